/*
 * Pairs the Nova entry with an intent aimed only at that launcher, asking it to apply this app's
 * icons.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public class Nova extends BaseLauncher {

    public Nova(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=com.teslacoilsw.launcher&hl=en");
    }

    @Override
    public Intent onIntentGenerated(Context context) {
        Intent intent = new Intent(Launchers.NOVA_ACTION_APPLY_ICON_THEME);
        intent.setPackage(Launchers.NOVA_PACKAGE);
        intent.putExtra(Launchers.NOVA_EXTRA_ICON_THEME_TYPE, "GO");
        intent.putExtra(Launchers.NOVA_EXTRA_ICON_THEME_PACKAGE, context.getPackageName());
        return intent;
    }
}
