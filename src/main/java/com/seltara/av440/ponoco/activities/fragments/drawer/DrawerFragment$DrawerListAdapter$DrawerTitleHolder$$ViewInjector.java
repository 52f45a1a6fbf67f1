/*
 * Binds a drawer item row holder's title and icon fields to the drawer_item_title and
 * drawer_item_icon views in the row, and nulls both in reset so the holder stops referencing them.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

import android.view.View;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.views.MaterialIconTextView;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

public class DrawerFragment$DrawerListAdapter$DrawerTitleHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment.DrawerListAdapter.DrawerTitleHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_item_title, "field 'title'");
    // The casts require these ids in drawer_list_item to be the custom text views, and a missing
    // id throws before any cast.
    target.title = (RobotoLightTextView) view;
    view = finder.findRequiredView(source, R.id.drawer_item_icon, "field 'icon'");
    target.icon = (MaterialIconTextView) view;
  }

  public static void reset(com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment.DrawerListAdapter.DrawerTitleHolder target) {
    target.title = null;
    target.icon = null;
  }
}
