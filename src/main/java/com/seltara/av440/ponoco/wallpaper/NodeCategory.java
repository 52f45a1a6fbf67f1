/*
 * Holds a named category and its list of wallpaper entries as one serializable value.
 */
package com.seltara.av440.ponoco.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    public static String TAG = "NodeCategory";
    /**
     * Starts null, since nothing in this class creates the list.
     */
    public ArrayList<NodeWallpaper> wallpaperList;
    public String name;

    public void setName (String mName){
        this.name = mName;
    }

    public String getName (){
        return this.name;
    }
}
