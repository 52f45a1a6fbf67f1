/*
 * Binds the about fragment's recycler view from its inflated layout into the mRecycler field, and
 * reset clears that field so the view is no longer held.
 */
package com.seltara.av440.ponoco.activities.fragments.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;

public class AboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AboutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_reycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) view;
  }

  public static void reset(AboutFragment target) {
    target.mRecycler = null;
  }
}
