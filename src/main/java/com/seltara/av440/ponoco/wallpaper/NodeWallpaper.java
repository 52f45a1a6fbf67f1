/*
 * Holds one wallpaper's name, image links, author and new or local flags as one serializable
 * value.
 */
package com.seltara.av440.ponoco.wallpaper;

import java.io.Serializable;

public class NodeWallpaper implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String url;
    public String thumbUrl;
    public String author;
    public boolean isNew;
    public boolean isLocal;
    /**
     * Static, so it is not written when an instance is serialized.
     */
    public static String NODE_SERIALIZE = "NODE_WALLPAPER";

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
