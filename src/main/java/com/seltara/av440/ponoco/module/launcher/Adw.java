/*
 * Pairs the ADW entry with an intent asking that launcher to set this app as its theme.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public class Adw extends BaseLauncher {

    public Adw(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=org.adw.launcher&hl=en");
    }

    @Override
    public Intent onIntentGenerated(Context context) {
        Intent intent = new Intent(Launchers.ADW_ACTION);
        intent.putExtra(Launchers.ADW_EXTRA_PACKAGE, context.getPackageName());

            return intent;
    }
}
