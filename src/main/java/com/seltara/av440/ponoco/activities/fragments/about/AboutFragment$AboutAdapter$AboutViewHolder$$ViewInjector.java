/*
 * Binds the title, subtitle and clickable parent layout of an about-list person row into its
 * holder; reset nulls all three fields.
 */
package com.seltara.av440.ponoco.activities.fragments.about;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

public class AboutFragment$AboutAdapter$AboutViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AboutFragment.AboutAdapter.AboutViewHolder target, Object source) {
    View view;
    // Each lookup throws if its id is absent, and each cast assumes the view under that id has the
    // field's type.
    view = finder.findRequiredView(source, R.id.about_title, "field 'mTitle'");
    target.mTitle = (RobotoLightTextView) view;
    view = finder.findRequiredView(source, R.id.about_sub, "field 'mSub'");
    target.mSub = (RobotoLightTextView) view;
    view = finder.findRequiredView(source, R.id.about_list_parent, "field 'mParent'");
    target.mParent = (RelativeLayout) view;
  }

  public static void reset(AboutFragment.AboutAdapter.AboutViewHolder target) {
    target.mTitle = null;
    target.mSub = null;
    target.mParent = null;
  }
}
