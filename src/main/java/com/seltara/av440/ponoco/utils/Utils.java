/*
 * Shows a short Android toast message through one static helper that needs no instance.
 */
package com.seltara.av440.ponoco.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void popToast (Context mContext, String mToast){
        Toast.makeText(mContext, mToast, Toast.LENGTH_SHORT).show();
    }
}
