/*
 * Mutable row model carrying a title, subtitle and image resource id, plus an optional expanded
 * flag, color and ligature text that are supplied either by the matching constructor or by
 * setters.
 */
package com.seltara.av440.ponoco.module;

public class ListItem {
    private String mTitle;
    private String mSubtitle;
    private int mImage;
    /**
     * Stays false unless the constructor that takes a boolean sets it; setExpanded lets a row
     * toggle it later.
     */
    private boolean isExpanded = false;
    /**
     * Stays 0 unless the five-argument constructor or setmColor supplies a color.
     */
    private int mColor = 0;
    /**
     * Stays null unless the five-argument constructor or setmLigature supplies it.
     */
    private String mLigature;


    /**
     * Leaves color at 0, ligature null and expanded false.
     */
    public ListItem(String title, String subTitle, int image){
        this.mTitle = title;
        this.mSubtitle = subTitle;
        this.mImage = image;
    }

    public ListItem(String title, String subTitle, int image, int color, String ligature){
        this.mTitle = title;
        this.mSubtitle = subTitle;
        this.mImage = image;
        this.mColor = color;
        this.mLigature = ligature;
    }

    public ListItem(String title, String subTitle, int image, boolean isExpanded){
        this.mTitle = title;
        this.mSubtitle = subTitle;
        this.mImage = image;
        this.isExpanded = isExpanded;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmSubtitle() {
        return mSubtitle;
    }

    public void setmSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    public int getmImage() {
        return mImage;
    }

    public void setmImage(int mImage) {
        this.mImage = mImage;
    }

    public boolean isExpanded(){return isExpanded;}

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int color){
        this.mColor = color;
    }
    public void setExpanded(boolean isExpanded){this.isExpanded = isExpanded;}

    public String getmLigature() {
        return mLigature;
    }

    public void setmLigature(String mLigature) {
        this.mLigature = mLigature;
    }
}
