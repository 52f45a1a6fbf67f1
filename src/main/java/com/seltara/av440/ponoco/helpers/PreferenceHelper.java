package com.seltara.av440.ponoco.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.seltara.av440.ponoco.R;

public class PreferenceHelper {

    public static String TAG = PreferenceHelper.class.getSimpleName();

    /**
     * All values here share one private preferences file.
     */
    private static String PREF_NAME = "com.seltara.av440.ponoco";
    private static String NEW_KEY = "NEW_WALL_KEY";

    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes a newer json object to the cache under the given key.
     * @param context
     * @param key
     * @param json
     */
    public static void writeNewJson(Context context, String key, String json){
        SharedPreferences sp = getPreferences(context);
        // apply writes to disk asynchronously, but a read in this process right afterwards already
        // sees the new value. A null json removes the key.
        sp.edit().putString(key, json).apply();
        Log.w(TAG, "New blink source written to cache as json");
    }

    /**
     * Returns the cached json from the manifest, or the manifest url if nothing is cached.
     * @param context
     * @return
     */
    public static String getCachedJson(Context context, String KEY) {
        Log.w(TAG, "Cached JSON returned");
        // The fallback is the manifest URL, not JSON, so callers that parse the result must handle
        // that failure.
        return getPreferences(context).getString(KEY, context.getString(R.string.config_wallpaper_manifest_url));
    }

    /**
     * Writes new walls to a tagged root. Used to persist new wallpapers between instances.
     * @param context
     * @param json
     */
    public static void writeNewWallsJson(Context context, String json){
        SharedPreferences sp = getPreferences(context);

        sp.edit().putString(NEW_KEY, json).apply();

        Log.w(TAG, "New walls written as json");
    }

    /**
     * Returns new walls but only if they are present, otherwise an empty string.
     */
    public static String getNewWallsJson(Context c) {
        Log.w(TAG, "New walls json returned");
        // Returns an empty string when absent; callers must check for it before parsing.
        return getPreferences(c).getString(NEW_KEY, "");

    }

}
