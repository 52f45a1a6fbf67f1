/*
 * Callback the drawer fragment calls with the tapped DrawerItem, and its host activity must
 * implement it.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

public interface OnDrawerItemSelectedListener {
    void onDrawerItemSelected(DrawerItem item);
}
