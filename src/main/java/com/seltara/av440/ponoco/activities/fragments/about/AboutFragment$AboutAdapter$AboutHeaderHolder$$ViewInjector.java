/*
 * Binds the header text view of an about-list header row into its holder, and reset nulls it
 * again.
 */
package com.seltara.av440.ponoco.activities.fragments.about;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class AboutFragment$AboutAdapter$AboutHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AboutFragment.AboutAdapter.AboutHeaderHolder target, Object source) {
    View view;
    // A required lookup throws if the layout lacks this id, so a missing view shows up at bind
    // time.
    view = finder.findRequiredView(source, R.id.about_header, "field 'mHeader'");
    target.mHeader = (TextView) view;
  }

  public static void reset(AboutFragment.AboutAdapter.AboutHeaderHolder target) {
    target.mHeader = null;
  }
}
