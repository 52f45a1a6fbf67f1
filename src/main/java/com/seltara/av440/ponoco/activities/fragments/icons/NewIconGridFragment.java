/*
 * Shows the new icons from DataModule in a grid, and a tap shows a readable name taken from the
 * new_icons string array. onCreateView binds the grid and text views, and onActivityCreated starts
 * LoadIcons. Its onPostExecute calls init on the main thread, which sets the action bar title and
 * builds the adapter over the loaded list.
 */
package com.seltara.av440.ponoco.activities.fragments.icons;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.BaseFragment;
import com.seltara.av440.ponoco.helpers.aLog;
import com.seltara.av440.ponoco.module.DataModule;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

import java.util.ArrayList;

public class NewIconGridFragment extends BaseFragment {

    public static String TAG = NewIconGridFragment.class.getSimpleName();

    @InjectView(R.id.icon_grid) GridView gridview;
    @InjectView(R.id.whats_new_text) RobotoLightTextView mText;

    private ArrayList<Integer> icons;
    private int iconSize = 200;

    public static NewIconGridFragment newInstance(){
        return new NewIconGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.whats_new_fragment, container, false);
        ButterKnife.inject(this, mView);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new LoadIcons().execute();
    }

    private void init(){
        try {
            // If setting the title fails, the failure is logged and the grid is still built.
            getSupportActionBar().setTitle("What's New");
        }
        catch (Exception ex){
            aLog.w(TAG, ex.getMessage());
        }

        new DataModule(getActivity());
        initGrid();
    }



    private void initGrid(){

        // Runs only after LoadIcons has assigned icons, so the adapter never sees the list before
        // the load finishes.
        gridview.setAdapter(new IconAdapter(getActivity().getApplicationContext(), icons));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The name comes from new_icons by position, not from the adapter's ids, so that
                // array must list the same icons in the same order. A position past its end throws
                // ArrayIndexOutOfBoundsException.
                String[] appName = getResources().getStringArray(R.array.new_icons);
                Toast.makeText(getActivity(), parseAppName(appName[position]), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same rule as the all-icons grid: it drops the first five characters and turns underscores
     * into spaces, so "abcdefoo_bar" reads "foo bar", and shorter names throw.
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

    public class LoadIcons extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The background thread only fetches the list; views are touched in onPostExecute.
            icons = DataModule.getNewIcons();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after icons has been assigned; a fragment that has already
            // left its activity builds nothing.
            if (isAdded()) {
                init();
            }
        }
    }

}
