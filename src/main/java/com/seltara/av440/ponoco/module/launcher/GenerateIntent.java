/*
 * Single-method contract that turns a Context into the Intent that asks a launcher to apply this
 * icon pack.
 */
package com.seltara.av440.ponoco.module.launcher;

import android.content.Context;
import android.content.Intent;

public interface GenerateIntent {

    public Intent onIntentGenerated(Context context);
}
