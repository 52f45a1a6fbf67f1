/*
 * Pairs the Apex entry with an intent asking that launcher to set this app as its theme.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public class Apex extends BaseLauncher {

    public Apex(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=com.anddoes.launcher&hl=en");
    }

    @Override
    public Intent onIntentGenerated(Context context) {
        Intent intent = new Intent(Launchers.APEX_ACTION_SET_THEME);
        intent.putExtra(Launchers.APEX_EXTRA_PACKAGE_NAME, context.getPackageName());
        return intent;
    }
}
