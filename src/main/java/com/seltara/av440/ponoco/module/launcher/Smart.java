/*
 * Pairs the Smart entry with an intent asking that launcher to set a theme.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public class Smart extends BaseLauncher {

    public Smart(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=ginlemon.flowerfree&hl=en");
    }

    @Override
    public Intent onIntentGenerated(Context context) {

        Intent intent = new Intent(Launchers.SMART_ACTION);
        intent.putExtra(Launchers.SMART_EXTRA_PACKAGE_KEY, Launchers.SMART_EXTRA_PACKAGE);
        return intent;
    }
}
