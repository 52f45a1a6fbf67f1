/*
 * Applies the icon pack by opening a launcher through its own launch intent, falling back to the
 * launcher's Play Store page when it is not installed.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltara.av440.ponoco.utils.Utils;

public class Action extends BaseLauncher {

    public Action(String name, int icon){
        super(name, icon, "https://play.google.com/store/apps/details?id=com.actionlauncher.playstore&hl=en");
    }

    @Override
    public Intent onIntentGenerated(Context context) {
        Intent alIntent = context.getPackageManager()
                .getLaunchIntentForPackage("com.actionlauncher.playstore");
        if (alIntent != null) {
            alIntent.putExtra(Launchers.ACTION_ACTION, context.getPackageName());
        } else {
            alIntent = new Intent(Intent.ACTION_VIEW);
            alIntent.setData(Uri.parse("market://details?id=com.actionlauncher.playstore"));
            Utils.popToast(context, "Launching Play Store...");
        }
        return alIntent;
    }
}
