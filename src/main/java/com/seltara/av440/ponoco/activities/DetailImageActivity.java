/*
 * Shows one wallpaper category as a swipeable pager. onCreate reads the serialized category from
 * the NODE_WALL extra, gives it to the pager adapter and moves to the INDEX page, or page 0 when
 * INDEX is absent. The adapter reports photo taps back through onTapped. Menu choices go to
 * IntentHelper with the wallpaper of the page shown at that moment, so onCreate must set both
 * mAdapter and mPager before either callback can run.
 */
package com.seltara.av440.ponoco.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.walls.ImageViewPagerAdapter;
import com.seltara.av440.ponoco.activities.fragments.walls.OnImageTappedListener;
import com.seltara.av440.ponoco.helpers.IntentHelper;
import com.seltara.av440.ponoco.wallpaper.NodeCategory;

/**
 * Pages through one category's wallpapers, opened at INDEX. A photo tap shows or hides the action
 * bar; the menu downloads or sets the wallpaper on screen.
 */
public class DetailImageActivity extends ActionBarActivity implements OnImageTappedListener {

    private ViewPager mPager;
    private ImageViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        NodeCategory category = (NodeCategory) getIntent().getSerializableExtra("NODE_WALL");
        mAdapter = new ImageViewPagerAdapter(category, this);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // Called after setAdapter, so the pager already knows its pages when it receives the
        // starting index.
        mPager.setCurrentItem(getIntent().getIntExtra("INDEX", 0));
        getSupportActionBar().setTitle(category.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The wallpaper is looked up when the item is clicked, so after a swipe the menu acts on
        // the page now visible. When IntentHelper returns false, the default handling runs.
        return IntentHelper.startWallMenuIntent(this, mAdapter.getWall(mPager.getCurrentItem()), item.getItemId())
                || super.onOptionsItemSelected(item);
    }

    @Override
    public void onTapped() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar.isShowing()) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }
}
