/*
 * Points a settings row holder's mSetting at the settings_text view found in the row view, and
 * clears it in reset.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class DrawerFragment$DrawerListAdapter$DrawerSettingsHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment.DrawerListAdapter.DrawerSettingsHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_text, "field 'mSetting'");
    // The cast fails if settings_text in drawer_settings_item is not a TextView, and a missing id
    // makes findRequiredView throw before the cast.
    target.mSetting = (TextView) view;
  }

  public static void reset(com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment.DrawerListAdapter.DrawerSettingsHolder target) {
    target.mSetting = null;
  }
}
