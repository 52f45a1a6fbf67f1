package com.seltara.av440.ponoco.activities.fragments.walls;

import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;

/**
 * Implemented by the context given to WallGridAdapter, which casts to it.
 */
public interface OnPopupMenuListener {

    /**
     *
     * @param wall NodeWallpaper object the menu selection applies to.
     * @param response Menu selected
     */
    public void onPopupMenuSelected(NodeWallpaper wall, int response);
}
