/*
 * Pairs the KK entry with an intent asking that launcher to apply this app's icons.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

import com.seltara.av440.ponoco.R;

public class KK extends BaseLauncher {

    public KK(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=com.kk.launcher&hl=en");
    }

    @Override
    public Intent onIntentGenerated(Context context) {
        Intent intent = new Intent(Launchers.APPLY_KK_ICON_THEME);
        intent.putExtra(Launchers.EXTRA_PACKAGE_NAME_KK, context.getPackageName());
        intent.putExtra(Launchers.EXTRA_NAME_KK, context.getString(R.string.app_name));
        return intent;
    }
}
