/*
 * Base class for the app's fragments that lets subclasses reach the host activity's support action
 * bar, mainly to set screen titles.
 */
package com.seltara.av440.ponoco.activities.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

public class BaseFragment extends Fragment {
    public static String TAG = BaseFragment.class.getSimpleName();
    private Toolbar mainToolbar;

    public ActionBar getSupportActionBar() {
        // Assumes an ActionBarActivity host; any other host throws ClassCastException.
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    public void setTheme(int resource) {
    }

    public void returnTheme(int resource) {
    }
}
