/*
 * Fetches the wallpaper manifest from config_wallpaper_manifest_url, parses it into categories,
 * caches the raw JSON under the app name and broadcasts the result with
 * UPDATE_SERICE_INTENT_FILTER. LoadNewJson does the fetch and parse in the background. When that
 * leaves no categories, it falls back to parsing the cached JSON. onPostExecute sends whatever
 * mCategories then holds, which may be null.
 */
package com.seltara.av440.ponoco.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.helpers.PreferenceHelper;
import com.seltara.av440.ponoco.wallpaper.ManifestParser;
import com.seltara.av440.ponoco.wallpaper.NodeCategory;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateService extends IntentService {
    public static String TAG = UpdateService.class.getSimpleName();
    public static String UPDATE_SERICE_INTENT_FILTER = "com.seltara.av440.update.filter";
    private String source;
    private ArrayList<String> newUrls = new ArrayList<>();
    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read by the task as the request URL, so it must be set before the task starts.
        source = getApplicationContext().getString(R.string.config_wallpaper_manifest_url);
        new LoadNewJson().execute();
    }

    private void sendResults (ArrayList<NodeCategory> categories){
        Intent newSourceIntent = new Intent(UPDATE_SERICE_INTENT_FILTER);
        // Categories, possibly null, go under the NodeCategory.TAG key.
        newSourceIntent.putExtra(NodeCategory.TAG, categories);
        sendBroadcast(newSourceIntent);
    }

    public class LoadNewJson extends AsyncTask<Void, Void, Void>{
        private String json;
        private ArrayList<NodeCategory> mCategories;
        @Override
        protected Void doInBackground(Void... params) {
            OkHttpClient client = new OkHttpClient();
            try{
                Request request = new Request.Builder().url(source).build();
                Response response = client.newCall(request).execute();
                // Reads the whole body into memory; a body that is not JSON fails in the
                // JSONObject constructor and lands in the inner catch.
                json = response.body().string();
                ManifestParser parser = new ManifestParser();
                try{
                    // On success json keeps the fetched text, which is written to the cache
                    // further down.
                    mCategories = parser.getResults(new JSONObject(json));
                    Log.w(TAG, "New json parsed successfully");
                }
                catch (JSONException e){
                    Log.w(TAG, e.getMessage());
                    mCategories = null;
                }
            }
            catch (IOException e) {
                // On a network failure json stays null and mCategories stays null, which leads to
                // the cache fallback.
                Log.w(TAG, e.getMessage());
            }

            // Reached when the fetch or parse left no categories. Here the cached json is parsed,
            // and on success the task returns without writing the cache.
            if (mCategories == null){
                try{
                    ManifestParser parser = new ManifestParser();
                    // Parses the cached text with the same ManifestParser, so a cache of an
                    // earlier successful fetch yields the same categories again.
                    mCategories = parser.getResults(new JSONObject(PreferenceHelper.getCachedJson(getApplicationContext(), getApplicationContext().getString(R.string.app_name))));
                    return null;
                }
                catch (JSONException e){
                    Log.w(TAG, "Unable to read cached json. " + e.getMessage());
                }
            }
            // Reached after a successful fetch and parse, and also after both parses failed, when
            // json holds whatever the fetch returned, possibly null.
            PreferenceHelper.writeNewJson(getApplicationContext(), getApplicationContext().getString(R.string.app_name), json);
            Log.w(TAG, "Wrote got json to cache.");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sent in every case, so receivers also get a broadcast when no categories could be
            // loaded.
            sendResults(mCategories);
        }
    }
}
