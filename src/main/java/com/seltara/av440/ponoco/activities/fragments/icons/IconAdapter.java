/*
 * Feeds a GridView with drawable resource ids, one cell per id, and loads each into an ImageView
 * with Picasso. Cells are inflated from icon_item once and then recycled, with an IconViewHolder
 * stored in each view's tag. The list-taking constructor, which both grid fragments use, keeps the
 * given list and the inflater that getView reads. loadIcons and addIcons build a separate mThumbs
 * list from a string array of drawable names.
 */
package com.seltara.av440.ponoco.activities.fragments.icons;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.seltara.av440.ponoco.R;

import java.util.ArrayList;

public class IconAdapter extends BaseAdapter{

    public static String TAG = IconAdapter.class.getSimpleName();

    private int mIconSize;
    private int mIconResVal;
    private boolean mIsIcons;


    private LayoutInflater mInflater;

    private Context mContext;
    private ArrayList<Integer> mThumbs;
    private ArrayList<Integer> thumbs;

    public class IconViewHolder {

        @InjectView(R.id.thumb_icon) ImageView mIcon;

        public IconViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    public IconAdapter(Context c, int iconsize, int iconResVal) {
        mContext = c;
        mIconSize = iconsize;
        mIconResVal = iconResVal;
    }

    public IconAdapter(Context context, ArrayList<Integer> icons){
        this.mContext = context;
        this.thumbs = icons;
        mInflater = LayoutInflater.from(mContext);
    }



    @Override
    public int getCount() {
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, while getItemId just uses the position.
        return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IconViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.icon_item, parent, false);
            holder = new IconViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (IconViewHolder) convertView.getTag();

        }

        // Picasso loads the resource id scaled to fit the ImageView. It shows transparency while
        // loading and the dark system color if loading fails, and for a recycled cell it replaces
        // the earlier request for the same ImageView.
        Picasso.with(mContext)
                .load(thumbs.get(position))
                .fit()
                .placeholder(android.R.color.transparent)
                .error(android.R.color.background_dark)
                .into(holder.mIcon);

        return convertView;
    }

    private void loadIcons(){
        // Starts from an empty list on each call, so repeated calls do not add duplicates.
        mThumbs = new ArrayList<>();

        Resources resources = mContext.getResources();
        String packageName = mContext.getPackageName();

        addIcons(resources, packageName, mIconResVal);
    }

    private void addIcons(Resources resources, String packageName, int list){

        String[] extras = resources.getStringArray(list);

        for (String extra:extras) {
            // Each name becomes a drawable id in the app's package; a name with no such drawable
            // gives 0 and is skipped.
            int res = resources.getIdentifier(extra, "drawable", packageName);

            if (res != 0){
                int thumbRes = resources.getIdentifier(extra, "drawable", packageName);

                if (thumbRes != 0) {
                    mThumbs.add(thumbRes);
                    Log.w(TAG, "Extra: " + extra);
                }
            }
        }
    }

}
