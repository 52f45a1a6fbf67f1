/*
 * Connects DrawerFragment's mList field to the drawer_list ListView inside a source view, and
 * clears the field again in reset.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class DrawerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.drawer_list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment target) {
    target.mList = null;
  }
}
