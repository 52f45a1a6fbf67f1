/*
 * Reads the manifest JSON cached under the app name, parses it into categories and broadcasts them
 * with LOAD_CACHE_FILTER. onHandleIntent starts LoadFromCache. The task's background step fills
 * the service's mCategories field, and its post step sends that list. The list stays null when
 * there is no cache or parsing fails, so receivers get a null extra in that case.
 */
package com.seltara.av440.ponoco.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.helpers.PreferenceHelper;
import com.seltara.av440.ponoco.wallpaper.ManifestParser;
import com.seltara.av440.ponoco.wallpaper.NodeCategory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadFromCacheService extends IntentService{
    public static String TAG = LoadFromCacheService.class.getSimpleName();
    /**
     * Action string that receivers register for to get the cached categories.
     */
    public static String LOAD_CACHE_FILTER = "com.knok.behang.LoadFromCache";
    private String source;

    /**
     * Written by the task's background step and read by its post step.
     */
    private ArrayList<NodeCategory> mCategories;

    public LoadFromCacheService() {
        super("LoadFromCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        source = getApplicationContext().getString(R.string.app_name);
        new LoadFromCache().execute();
    }

    public class LoadFromCache extends AsyncTask<Void, Void, Void>{
        JSONObject jsonObject;
        String json = null;

        @Override
        protected Void doInBackground(Void... voids) {

            json = PreferenceHelper.getCachedJson(getApplicationContext(), getApplicationContext().getString(R.string.app_name));
            // A missing or empty cache skips parsing and leaves mCategories unchanged.
            if (json != null && json.length() > 0){
                try{
                    jsonObject = new JSONObject(json);
                    ManifestParser mParser = new ManifestParser();
                    mCategories = mParser.getResults(jsonObject);
                }
                catch (JSONException e){
                    Log.w(TAG, e.getMessage());
                    // A parse error clears the field, so the broadcast carries null rather than an
                    // earlier list.
                    mCategories = null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            sendResults(mCategories);
            Log.w(TAG, "Sending back Cached json");
        }

        private void sendResults (ArrayList<NodeCategory> categories){
            Intent newSourceIntent = new Intent(LOAD_CACHE_FILTER);
            // The list, possibly null, travels under the NodeCategory.TAG key.
            newSourceIntent.putExtra(NodeCategory.TAG, categories);
            sendBroadcast(newSourceIntent);
        }
    }
}
