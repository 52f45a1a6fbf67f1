/*
 * Writes a warning only when logging is on and neither the tag nor the message is null.
 */
package com.seltara.av440.ponoco.helpers;

import android.util.Log;

public class aLog {

    public static void w(String TAG, String msg){
        if (TAG == null || msg == null) return;

        if (Constants.LOGGING){
            Log.w(TAG, msg);
        }
    }
}
