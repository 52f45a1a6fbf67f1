/*
 * Holds one drawer row: its title, optional icon text and target class, plus two flags that decide
 * the row type. Only the three-argument constructor sets isItem, and only the boolean constructor
 * can set isHeader; the others leave both flags false.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

public class DrawerItem {

    public String title;
    public String icon;
    public Class clss;

    public boolean isHeader = false;
    public boolean isItem = false;

    public DrawerItem(String title){
        this.title = title;
    }

    public DrawerItem(String title, Class clss){
        this.title = title;
        this.clss = clss;
    }

    public DrawerItem(String title, String icon, Class clss){
        this.title = title;
        this.icon = icon;
        this.clss = clss;

        isItem = true;
    }

    public DrawerItem(boolean isHeader, String title, String icon){
        this.isHeader = isHeader;
        this.title = title;
        this.icon = icon;
    }
}
