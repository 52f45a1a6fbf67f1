/*
 * Shows no screen: onCreate hands IntentHelper a store link built from this app's package name,
 * then finishes at once.
 */
package com.seltara.av440.ponoco.activities;

import android.app.Activity;
import android.os.Bundle;

import com.seltara.av440.ponoco.helpers.IntentHelper;

/**
 * Opens this app's store page and finishes.
 */
public class EmptyRateAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentHelper.startViewIntent(this, "market://details?id=" + getPackageName());
        finish();
    }
}
