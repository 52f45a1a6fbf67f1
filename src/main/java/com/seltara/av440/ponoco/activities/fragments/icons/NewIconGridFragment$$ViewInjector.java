/*
 * Binds NewIconGridFragment's grid and text fields to the icon_grid and whats_new_text views in
 * its inflated view, and clears both in reset.
 */
package com.seltara.av440.ponoco.activities.fragments.icons;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

public class NewIconGridFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.seltara.av440.ponoco.activities.fragments.icons.NewIconGridFragment target, Object source) {
    View view;
    // A missing id throws from findRequiredView, and the casts require whats_new_fragment to use
    // these view types.
    view = finder.findRequiredView(source, R.id.icon_grid, "field 'gridview'");
    target.gridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.whats_new_text, "field 'mText'");
    target.mText = (RobotoLightTextView) view;
  }

  public static void reset(com.seltara.av440.ponoco.activities.fragments.icons.NewIconGridFragment target) {
    target.gridview = null;
    target.mText = null;
  }
}
