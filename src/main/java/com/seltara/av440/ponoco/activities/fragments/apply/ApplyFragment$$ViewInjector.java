/*
 * Binds the apply screen's list view from its inflated layout into mList; reset clears the field
 * so the view is no longer kept.
 */
package com.seltara.av440.ponoco.activities.fragments.apply;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class ApplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ApplyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applyList, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(ApplyFragment target) {
    target.mList = null;
  }
}
