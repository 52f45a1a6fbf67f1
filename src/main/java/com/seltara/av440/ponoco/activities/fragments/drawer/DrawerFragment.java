/*
 * Shows the navigation drawer as a list built from DataModule.getDrawerItems() and passes taps on
 * to the hosting activity. onAttach captures the activity as the listener, onCreateView inflates
 * the layout and binds mList, and onActivityCreated then calls init, which attaches the adapter
 * and a click handler that calls the listener. The inner adapter picks a row layout from each
 * item's flags and recycles rows through holder objects kept in each view's tag. onDetach clears
 * the listener so the fragment stops referring to the activity.
 */
package com.seltara.av440.ponoco.activities.fragments.drawer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.BaseFragment;
import com.seltara.av440.ponoco.module.DataModule;
import com.seltara.av440.ponoco.views.MaterialIconTextView;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

import java.util.ArrayList;

public class DrawerFragment extends BaseFragment {

    public static String TAG = DrawerFragment.class.getSimpleName();

    @InjectView(R.id.drawer_list) ListView mList;

    /**
     * Holds the hosting activity between onAttach and onDetach, and is null outside that window.
     */
    private OnDrawerItemSelectedListener mDrawerListener;

    public static DrawerFragment newInstance(){
        return new DrawerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_fragment, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement OnDrawerItemSelectedListener, or this cast throws
        // ClassCastException when the fragment attaches.
        mDrawerListener = (OnDrawerItemSelectedListener)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDrawerListener = null;
    }

    private void init(){
        // The adapter gets one list from DataModule, but the click handler below fetches the list
        // again and reads it by position, so both calls must return the items in the same order.
        DrawerListAdapter adapter = new DrawerListAdapter(getActivity(), DataModule.getDrawerItems());
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is ignored, so the first row never reaches the listener, and any
                // other position i passes on the i-th drawer item.
                if (i != 0){
                    mDrawerListener.onDrawerItemSelected(DataModule.getDrawerItems().get(i));
                }

            }
        });
    }

    public class DrawerListAdapter extends BaseAdapter{

        private Context context;
        private ArrayList<DrawerItem> items;
        private LayoutInflater inflater;

        public DrawerListAdapter(Context context, ArrayList<DrawerItem> items){
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DrawerItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids come from the title's hash, so two items with the same title share an id, and a
            // null title throws NullPointerException.
            return items.get(i).title.hashCode();
        }

        @Override
        public int getViewTypeCount() {
            // Must stay above every value getItemViewType returns (0, 1 or 2), because ListView
            // sizes its recycled-view pools from this count.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            DrawerItem item = getItem(position);
            // header, regular item and settings entry each use their own layout
            if (item.isHeader){
                return 0;
            }
            // isHeader is checked before isItem, so an item with both flags is type 0. Items built
            // with the one- or two-argument DrawerItem constructors have both flags false and so
            // are type 2.
            return item.isItem ? 1 : 2;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DrawerItem item = getItem(i);

            // ListView only hands back a recycled view whose type matches this position, so the
            // tag read in each branch is the matching holder class.
            if (item.isHeader){

                DrawerHeaderHolder holder;

                if (view != null){
                    holder = (DrawerHeaderHolder)view.getTag();
                }
                else {
                    view = inflater.inflate(R.layout.drawer_header_item, viewGroup, false);
                    holder = new DrawerHeaderHolder(view);

                    view.setTag(holder);
                }
            }

            else if (item.isItem){

                DrawerTitleHolder holder;

                if (view != null){
                    holder = (DrawerTitleHolder)view.getTag();
                }
                else {
                    view = inflater.inflate(R.layout.drawer_list_item, viewGroup, false);
                    holder = new DrawerTitleHolder(view);

                    view.setTag(holder);

                }

                // Title and icon are set again on every call, because a recycled row still shows
                // the previous item's text.
                holder.title.setText(item.title);
                holder.icon.setText(item.icon);

            }

            else {

                DrawerSettingsHolder holder;

                if (view != null){
                    holder = (DrawerSettingsHolder)view.getTag();
                }
                else {
                    view = inflater.inflate(R.layout.drawer_settings_item, viewGroup, false);
                    holder = new DrawerSettingsHolder(view);
                    view.setTag(holder);
                }

                // Settings rows show only the title, and icon and clss are not read here.
                holder.mSetting.setText(item.title);

            }

            return view;
        }

        public class DrawerTitleHolder{
            @InjectView(R.id.drawer_item_icon) MaterialIconTextView icon;
            @InjectView(R.id.drawer_item_title) RobotoLightTextView title;

            public DrawerTitleHolder(View view){
                ButterKnife.inject(this, view);
            }
        }

        public class DrawerHeaderHolder{
            @InjectView(R.id.drawer_header_title) RobotoLightTextView mHeader;
            @InjectView(R.id.drawer_header_bg) RelativeLayout mLayout;

            public DrawerHeaderHolder(View view){
                ButterKnife.inject(this, view);
            }
        }

        public class DrawerSettingsHolder{
            @InjectView(R.id.settings_text) TextView mSetting;

            public DrawerSettingsHolder(View view){
                ButterKnife.inject(this, view);
            }
        }
    }
}
