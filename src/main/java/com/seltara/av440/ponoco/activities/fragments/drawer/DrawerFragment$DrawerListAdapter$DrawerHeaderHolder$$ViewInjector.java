/*
 * Fills a drawer header row holder with its title text view and background layout, both found by
 * id in the row view, and nulls both in reset. The holder's constructor reaches inject through
 * ButterKnife.inject.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

public class DrawerFragment$DrawerListAdapter$DrawerHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment.DrawerListAdapter.DrawerHeaderHolder target, Object source) {
    View view;
    // Each lookup throws if the row layout lacks the id, so drawer_header_item must contain both
    // views.
    view = finder.findRequiredView(source, R.id.drawer_header_title, "field 'mHeader'");
    target.mHeader = (RobotoLightTextView) view;
    view = finder.findRequiredView(source, R.id.drawer_header_bg, "field 'mLayout'");
    target.mLayout = (RelativeLayout) view;
  }

  public static void reset(com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment.DrawerListAdapter.DrawerHeaderHolder target) {
    target.mHeader = null;
    target.mLayout = null;
  }
}
