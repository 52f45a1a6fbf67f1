/*
 * Binds an icon grid cell holder's mIcon to the thumb_icon ImageView in the cell view and clears
 * it in reset; a missing id makes findRequiredView throw.
 */
package com.seltara.av440.ponoco.activities.fragments.icons;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class IconAdapter$IconViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltara.av440.ponoco.activities.fragments.icons.IconAdapter.IconViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thumb_icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
  }

  public static void reset(com.seltara.av440.ponoco.activities.fragments.icons.IconAdapter.IconViewHolder target) {
    target.mIcon = null;
  }
}
