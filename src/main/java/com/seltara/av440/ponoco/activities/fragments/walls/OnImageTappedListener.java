/*
 * Callback through which a host hears that a pager image was tapped.
 */
package com.seltara.av440.ponoco.activities.fragments.walls;

public interface OnImageTappedListener {
    public void onTapped();
}
