package com.seltara.av440.ponoco.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltara.av440.ponoco.R;

/**
 * Offers a share chooser with text naming the app and its store page, then finishes.
 */
public class EmptyShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, getString(R.string.share)));
        finish();
    }
}
