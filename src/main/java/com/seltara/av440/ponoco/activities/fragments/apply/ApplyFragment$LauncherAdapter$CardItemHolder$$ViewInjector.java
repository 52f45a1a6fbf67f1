/*
 * Binds a launcher card's icon image and title text into its holder, and reset nulls both fields.
 */
package com.seltara.av440.ponoco.activities.fragments.apply;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

public class ApplyFragment$LauncherAdapter$CardItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ApplyFragment.LauncherAdapter.CardItemHolder target, Object source) {
    View view;
    // Each lookup throws if the card layout lacks the id, and the casts assume those ids name an
    // ImageView and a RobotoLightTextView.
    view = finder.findRequiredView(source, R.id.card_image, "field 'cardImage'");
    target.cardImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.card_title_text, "field 'cardTitle'");
    target.cardTitle = (RobotoLightTextView) view;
  }

  public static void reset(ApplyFragment.LauncherAdapter.CardItemHolder target) {
    target.cardImage = null;
    target.cardTitle = null;
  }
}
