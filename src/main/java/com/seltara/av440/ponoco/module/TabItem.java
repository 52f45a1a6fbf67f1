/*
 * Holds one public Class reference for a tab, with no constructor or accessors.
 */
package com.seltara.av440.ponoco.module;

public class TabItem {

    public Class clss;
}
