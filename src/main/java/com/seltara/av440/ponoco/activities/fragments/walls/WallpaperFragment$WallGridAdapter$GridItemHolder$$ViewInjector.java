/*
 * Binds a grid cell holder's image field from the cell's views and requires the wall_image_view id
 * to be present. reset clears the field so the holder stops referencing that view.
 */
package com.seltara.av440.ponoco.activities.fragments.walls;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class WallpaperFragment$WallGridAdapter$GridItemHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WallpaperFragment.WallGridAdapter.GridItemHolder target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.wall_image_view, "field 'mImage'");
        target.mImage = ((ImageView)view);
    }

    public static void reset(WallpaperFragment.WallGridAdapter.GridItemHolder target)
    {
        target.mImage = null;
    }
}
