/*
 * Base for each launcher entry: it stores the display name, icon drawable id and store link that
 * the lists show, plus a default onIntentGenerated that returns null, which each subclass
 * overrides.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public class BaseLauncher implements GenerateIntent {

    public String name;
    public String market;
    public int icon;

    public BaseLauncher(String name, int icon, String market){

        this.name = name;
        this.icon = icon;
        this.market = market;
    }

    @Override
    public Intent onIntentGenerated(Context context) {
        return null;
    }
}
