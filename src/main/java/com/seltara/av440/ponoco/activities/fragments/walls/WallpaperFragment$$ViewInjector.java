/*
 * Binds WallpaperFragment's grid and hidden image fields from a view hierarchy, and throws through
 * findRequiredView if either id is missing. reset clears both fields so the fragment no longer
 * holds those views.
 */
package com.seltara.av440.ponoco.activities.fragments.walls;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class WallpaperFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WallpaperFragment target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.wall_grid, "field 'mGrid'");
        target.mGrid = ((GridView)view);
        view = finder.findRequiredView(source, R.id.hidden_image, "field 'mHidden'");
        target.mHidden = ((ImageView)view);
    }

    public static void reset(WallpaperFragment target)
    {
        target.mGrid = null;
        target.mHidden = null;
    }
}
