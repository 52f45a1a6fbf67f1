/*
 * Pairs the Aviate entry with an intent asking that launcher to set this app as its theme.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public class Aviate extends BaseLauncher {

    public Aviate(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=com.tul.aviate");
    }

    @Override
    public Intent onIntentGenerated(Context context) {

        Intent intent = new Intent(Launchers.ACTION_SET_AVIATE);
        intent.putExtra(Launchers.EXTRA_PACKAGE_NAME_AVIATE, context.getPackageName());

        return intent;
    }
}
