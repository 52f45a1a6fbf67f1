/*
 * Shows every icon from DataModule in a grid, with an action bar search box that narrows the grid
 * to drawables whose names contain the query. LoadIcons and SearchIcons each replace the shared
 * icons list on a background thread and then call initGrid. initGrid builds a new IconAdapter over
 * that list and shows a tapped icon's cleaned-up resource name. Closing the search view starts
 * LoadIcons again to restore the full list.
 */
package com.seltara.av440.ponoco.activities.fragments.icons;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.BaseFragment;
import com.seltara.av440.ponoco.module.DataModule;

import java.util.ArrayList;

public class AllIconGridFragment extends BaseFragment{

    public static String TAG = AllIconGridFragment.class.getSimpleName();

    private View mView;

    private ArrayList<Integer> icons;
    private int iconSize = 200;


    public static AllIconGridFragment newInstance(){
        return new AllIconGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.icon_grid_frag, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search view is never set up.
        setHasOptionsMenu(true);

        getSupportActionBar().setTitle("Icons");
        new LoadIcons().execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_all_icons, menu);

        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)menu.findItem(R.id.search_view).getActionView();
        // Ties the search view to the activity's searchable configuration; getSearchableInfo
        // returns null if the activity declares none.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Empty text starts nothing, so the grid keeps its icons. Any other text, on each
                // keystroke or on submit, starts a new SearchIcons that rebuilds the grid when it
                // finishes.
                if (!s.isEmpty() && s.length() > 0){
                    new SearchIcons(s).execute();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (!s.isEmpty() && s.length() > 0){
                    new SearchIcons(s).execute();
                }
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search reloads the full icon set, and returning false lets
                // SearchView clear and collapse as usual.
                new LoadIcons().execute();
                return false;
            }
        });
    }

    private void initGrid(){
        // The grid is looked up in the activity's view tree, so this fragment's view must already
        // be attached there.
        GridView gridview = (GridView) getActivity().findViewById(R.id.icon_grid);

        // Each call builds a new adapter over whatever list icons holds at that moment, so the
        // grid shows the result of the load or search that finished last.
        gridview.setAdapter(new IconAdapter(getActivity().getApplicationContext(), icons));
        Log.w(TAG, "All icons count: " + gridview.getAdapter().getCount());

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                String appName = getResources().getResourceEntryName(icons.get(position));
                Toast.makeText(getActivity(), parseAppName(appName), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Drops the first five characters of a resource name and turns underscores into spaces, so
     * "abcdefoo_bar" becomes "foo bar". A name shorter than five characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String parseAppName(String resName){
        String stripApps = resName.substring(5, resName.length());
        String appName = "";

        char[] appArrayName = stripApps.toCharArray();

        for (int i =0; i < appArrayName.length; i++){
            if (appArrayName[i] == '_'){
                appArrayName[i] = ' ';
            }
        }

        for (int x = 0; x < appArrayName.length; x++){
            appName+=appArrayName[x];
        }


        return appName;
    }

    public class LoadIcons extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread and only swaps the list; the grid is rebuilt in
            // onPostExecute on the main thread.
            icons = DataModule.getAllIcons();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fragment that has already left its activity has no grid to fill.
            if (isAdded()) {
                initGrid();
                Log.w(TAG, "Icons: " + icons.size());
            }
        }
    }

    public class SearchIcons extends AsyncTask<Void, Void, Void>{

        public String query = "";
        /**
         * Taken on the main thread when the search starts, so the background work does not need
         * the fragment to still be attached.
         */
        private Context mContext = getActivity().getApplicationContext();

        public SearchIcons(String query){
            this.query = query;
        }


        @Override
        protected Void doInBackground(Void... params) {

            // Searches the names in R.array.icon_pack, not the list that LoadIcons loaded.
            String[] extras = mContext.getResources().getStringArray(R.array.icon_pack);
            ArrayList<Integer> mThumbs = new ArrayList<>();

            for (String extra:extras) {

                // Matching is a case-sensitive substring test, so query "ab" keeps "xabc" but not
                // "xAbc".
                if (extra.contains(query)){
                    int res = mContext.getResources().getIdentifier(extra, "drawable", mContext.getPackageName());

                    // A name with no drawable of that name resolves to 0 and is left out, so the
                    // results can be fewer than the matching names.
                    if (res != 0){
                        int thumbRes = mContext.getResources().getIdentifier(extra, "drawable", mContext.getPackageName());

                        if (thumbRes != 0) {
                            mThumbs.add(thumbRes);
                        }
                    }
                }
            }

            // Replaces the shared list from the background thread, and onPostExecute then builds a
            // new adapter over it.
            icons = mThumbs;
            Log.w(TAG, "Results: " + icons.size());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isAdded()) {
                initGrid();
            }
        }
    }


}
