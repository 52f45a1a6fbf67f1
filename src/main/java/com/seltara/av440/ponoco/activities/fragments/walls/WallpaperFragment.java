/*
 * Shows the first wallpaper category as a grid of thumbnails once the manifest has been fetched
 * from the server or, failing that, read from the shared-preferences cache. onActivityCreated
 * starts LoadNewJson: its background step fills mCategories, and its onPostExecute calls initGrid
 * on the main thread, so the grid is wired only after loading ends. Tapping a cell opens
 * DetailImageActivity at that wallpaper. A long press shows a popup menu whose choice reaches the
 * host activity through OnPopupMenuListener, so the host must implement that interface.
 */
package com.seltara.av440.ponoco.activities.fragments.walls;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;
import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.DetailImageActivity;
import com.seltara.av440.ponoco.activities.fragments.BaseFragment;
import com.seltara.av440.ponoco.helpers.PreferenceHelper;
import com.seltara.av440.ponoco.helpers.aLog;
import com.seltara.av440.ponoco.wallpaper.ManifestParser;
import com.seltara.av440.ponoco.wallpaper.NodeCategory;
import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperFragment extends BaseFragment {

    public static String TAG = WallpaperFragment.class.getSimpleName();

    @InjectView(R.id.wall_grid) GridView mGrid;
    @InjectView(R.id.hidden_image) ImageView mHidden;
    /**
     * Filled by LoadNewJson in the background and read by initGrid and the adapter; only the first
     * category is ever shown.
     */
    private ArrayList<NodeCategory> mCategories;


    public WallpaperFragment() {
    }

    public static WallpaperFragment newInstance() {
        return new WallpaperFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wall_grid_frag, container, false);
        // Fills mGrid and mHidden from the inflated view; wall_grid_frag must contain both ids or
        // injection throws.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getSupportActionBar().setTitle("Wallpapers");

        // This runs on every activity creation, so each recreation fetches the manifest again.
        new LoadNewJson().execute();

    }

    /**
     * Must run only after mCategories holds at least one category, which onPostExecute checks,
     * because the adapter and both listeners index category 0.
     */
    private void initGrid() {
        final WallGridAdapter adapter = new WallGridAdapter(getActivity(), mCategories.get(0));
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent starter = new Intent(getActivity(), DetailImageActivity.class);
                // Passes the whole category with the tapped index, so the detail screen can open
                // at that wallpaper.
                starter.putExtra("NODE_WALL", mCategories.get(0));
                starter.putExtra("INDEX", position);
                startActivity(starter);
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The wallpaper menu pops up on the cell; the choice goes to the host.
                PopupMenu popup = new PopupMenu(getActivity(), view);
                popup.inflate(R.menu.menu_detail_image);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The listener is the host activity, cast in WallGridAdapter's
                        // constructor; position is final so the menu click acts on the cell that
                        // was pressed.
                        adapter.mPopupListener.onPopupMenuSelected(adapter.getItem(position), item.getItemId());
                        return true;
                    }
                });
                popup.show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Grid view adapter for displaying wallpaper.
     */
    public class WallGridAdapter extends BaseAdapter {

        private Context mContext;
        private NodeCategory mCategory;
        private LayoutInflater mInflater;
        private OnPopupMenuListener mPopupListener;

        public WallGridAdapter(Context context, NodeCategory category) {
            mContext = context;
            mCategory = category;
            mInflater = LayoutInflater.from(mContext);
            // Throws ClassCastException unless the context is an activity that implements
            // OnPopupMenuListener.
            mPopupListener = (OnPopupMenuListener) mContext;
        }

        @Override
        public int getCount() {
            return mCategory.wallpaperList.size();
        }

        @Override
        public NodeWallpaper getItem(int position) {
            return mCategory.wallpaperList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the url's hashCode, so wallpapers with the same url share an id.
            return mCategories.get(0).wallpaperList.get(position).url.hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            NodeWallpaper wall = mCategory.wallpaperList.get(position);
            GridItemHolder holder;
            // A recycled cell reuses the holder stored in its tag; a fresh cell is inflated and
            // tagged with a new holder, which avoids repeating the view lookup.
            if(convertView != null) {
                holder = (GridItemHolder) convertView.getTag();
            }else{
                convertView = mInflater.inflate(R.layout.wall_grid_item, parent, false);
                holder = new GridItemHolder(convertView);
                convertView.setTag(holder);
            }

            // Loading into the holder's image replaces any earlier Picasso request for that
            // recycled view, so fast scrolling does not leave a stale thumbnail. The cell is
            // transparent while loading and dark red if the load fails.
            Picasso.with(mContext)
                    .load(wall.thumbUrl)
                    .error(android.R.color.holo_red_dark)
                    .placeholder(android.R.color.transparent)
                    .into(holder.mImage);

            return convertView;
        }

        public class GridItemHolder {
            @InjectView(R.id.wall_image_view) ImageView mImage;

            public GridItemHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }


    /**
     * Loads the wallpaper manifest, falling back to the cached copy, and writes it to shared prefs.
     */
    public class LoadNewJson extends AsyncTask<Void, Void, Void> {

        /**
         * Raw manifest text from the server; it stays null if the request fails before the body is
         * read.
         */
        private String json;
        /**
         * Taken on the main thread when the load starts, so the background work does not need the
         * fragment to still be attached.
         */
        private Context mContext = getActivity().getApplicationContext();

        @Override
        protected Void doInBackground(Void... voids) {

            //Attempt to read newer json from server.
            OkHttpClient client = new OkHttpClient();
            try {
                Request request = new Request.Builder()
                        .url(mContext.getString(R.string.config_wallpaper_manifest_url))
                        .build();

                // This blocking call is allowed here because doInBackground runs off the main
                // thread.
                Response response = client.newCall(request).execute();
                json = response.body().string();

                ManifestParser parser = new ManifestParser();
                try {
                    mCategories = parser.getResults(new JSONObject(json));
                    Log.w(TAG, "New json parsed successfully");
                } catch (JSONException ex) {
                    Log.w(TAG, ex.getMessage());
                    // Clearing mCategories makes the cached copy below the source whenever the
                    // fresh text does not parse.
                    mCategories = null;
                }

            } catch (IOException ex) {
                Log.w(TAG, ex.getMessage());
            }

            // Reached after a network failure or a parse failure; the cached manifest is read
            // under the app-name key.
            if (mCategories == null){
                try{
                    ManifestParser parser = new ManifestParser();
                    mCategories = parser.getResults(new JSONObject(PreferenceHelper.getCachedJson(mContext, mContext.getString(R.string.app_name))));
                    // Returning here skips the write below, so a successful cache read never
                    // rewrites the cache.
                    return null;
                } catch (JSONException ex) {
                    Log.w(TAG, "Unable to read cached json. " + ex.getMessage());
                }
            }

            try {
                // Stores the fetched text under the app-name key, which is the same key the
                // fallback above reads.
                PreferenceHelper.writeNewJson(mContext, mContext.getString(R.string.app_name), json);
            }catch (Exception ex){
                // A failed write is only logged, so the load still finishes and onPostExecute
                // still runs.
                aLog.w(TAG, "error writing json");
            }
            Log.w(TAG, "Wrote got json to cache.");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the grid views can be touched here. With
            // no categories from the server or the cache, or once the fragment has left its
            // activity, no grid is built.
            if (isAdded() && mCategories != null && !mCategories.isEmpty()) {
                initGrid();
            }

        }
    }
}
