/*
 * Hosts the app's navigation: a DrawerLayout whose toggle drives the action bar's home button,
 * plus a drawer fragment and a content frame. On a fresh start onCreate places both fragments.
 * Drawer choices come back through onDrawerItemSelected, which decides by the item's class whether
 * to swap a fragment into the content frame or start an activity. Wallpaper popup-menu choices are
 * passed on to IntentHelper.
 */
package com.seltara.av440.ponoco.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.apply.ApplyFragment;
import com.seltara.av440.ponoco.activities.fragments.drawer.DrawerFragment;
import com.seltara.av440.ponoco.activities.fragments.drawer.DrawerItem;
import com.seltara.av440.ponoco.activities.fragments.drawer.OnDrawerItemSelectedListener;
import com.seltara.av440.ponoco.activities.fragments.icons.NewIconGridFragment;
import com.seltara.av440.ponoco.activities.fragments.walls.OnPopupMenuListener;
import com.seltara.av440.ponoco.helpers.IntentHelper;
import com.seltara.av440.ponoco.module.DataModule;
import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;

/**
 * The start: the drawer beside a content frame that first shows What's New.
 */
public class MainActivity extends ActionBarActivity implements OnDrawerItemSelectedListener,
        ApplyFragment.OnApplyListener, OnPopupMenuListener {

    public static String TAG = MainActivity.class.getSimpleName();

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataModule's static getters read this context, so it is built before any fragment.
        new DataModule(this);
        setContentView(R.layout.activity_main);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the listener and home-as-up are set, so the toggle's indicator
        // matches the drawer's current open or closed state.
        mDrawerToggle.syncState();

        // This runs only on a fresh start. After a recreation the fragment manager restores both
        // fragments, and replacing them again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawer_frame, DrawerFragment.newInstance())
                    .replace(R.id.content_frame, NewIconGridFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer, and every other item
        // falls through to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(DrawerItem item) {
        // The item's class decides the action. A Fragment subclass is built through
        // Class.newInstance and swapped into the content frame. Any other class is started as an
        // activity, which is how the rate, share and request rows work.
        if (Fragment.class.isAssignableFrom(item.clss)) {
            try {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, (Fragment) item.clss.newInstance())
                        .commit();
            } catch (Exception ex) {
                // A class that cannot be instantiated, for example one that is abstract or has no
                // accessible no-argument constructor, surfaces here as an IllegalStateException
                // naming that class.
                throw new IllegalStateException("Cannot open " + item.clss.getName(), ex);
            }
        } else {
            startActivity(new Intent(this, item.clss));
        }
        // Runs on both paths, so the drawer closes whether the user picked a screen or an
        // activity.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onApplySelected(int position) {
        // ApplyFragment starts the launcher itself.
    }

    @Override
    public void onPopupMenuSelected(NodeWallpaper wall, int response) {
        IntentHelper.startWallMenuIntent(this, wall, response);
    }
}
