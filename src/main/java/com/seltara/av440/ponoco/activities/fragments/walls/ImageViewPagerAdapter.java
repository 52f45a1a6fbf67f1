/*
 * Supplies a ViewPager with one zoomable, full-size image page for each wallpaper in a single
 * category, and passes taps on any image back to the hosting activity. The page count and each
 * page come from the category's wallpaper list, so a pager position is used directly as an index
 * into that list.
 */
package com.seltara.av440.ponoco.activities.fragments.walls;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.wallpaper.NodeCategory;
import com.seltara.av440.ponoco.wallpaper.NodeWallpaper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewPagerAdapter extends ViewPagerAdapter{

    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    private int index;
    private OnImageTappedListener lTap;
    private NodeCategory mCategory;

    public ImageViewPagerAdapter(NodeCategory category, Activity activity) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        // The activity must implement OnImageTappedListener; if it does not, this cast throws
        // ClassCastException when the adapter is built.
        lTap = (OnImageTappedListener) activity;
        mCategory = category;
    }

    @Override
    public int getCount() {
        return mCategory.wallpaperList.size();
    }

    @Override
    public View getView(int position, ViewPager pager){

        // The page is inflated without being attached (attachToRoot false); the pager is passed
        // only so the layout's params resolve.
        View view = mInflater.inflate(R.layout.single_image_item, pager, false);

        PhotoView image = (PhotoView) view.findViewById(R.id.pager_image);
        // Every image is scaled to fit inside 1000x800, keeping its aspect ratio, so memory per
        // page does not depend on the source size.
        Picasso.with(activity)
                .load(mCategory.wallpaperList.get(position).url)
                .resize(1000,800)
                .centerInside()
                .noFade()
                .into(image);


        image.setZoomable(true);
        // A tap anywhere on the photo is forwarded to the host, and the tap coordinates are
        // ignored.
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                lTap.onTapped();
            }
        });


        return view;
    }

    /**
     * pos must lie in 0..getCount()-1, or the list lookup throws.
     */
    public NodeWallpaper getWall(int pos) {
        return mCategory.wallpaperList.get(pos);
    }


}
