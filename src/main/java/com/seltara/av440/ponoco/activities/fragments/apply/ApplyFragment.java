/*
 * Shows a list of launchers on the apply screen and, when one is tapped, tries to start it,
 * falling back to its market link. Rows come from DataModule.getLaunchers(). The adapter recycles
 * card views through a holder stored in each view's tag and loads the icons with Picasso. The host
 * activity must implement OnApplyListener: onAttach stores it, each tap reports the position to it
 * first, and onDetach drops it.
 */
package com.seltara.av440.ponoco.activities.fragments.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.BaseFragment;
import com.seltara.av440.ponoco.module.DataModule;
import com.seltara.av440.ponoco.module.launcher.BaseLauncher;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

import java.util.ArrayList;

public class ApplyFragment extends BaseFragment {
    public static String TAG = ApplyFragment.class.getSimpleName();
    @InjectView(R.id.applyList)
    ListView mList;
    /**
     * Set in onAttach and cleared in onDetach, so it is only valid while the fragment is attached.
     */
    private OnApplyListener mListener;

    public static ApplyFragment newInstance() {
        return new ApplyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.apply_frag, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getSupportActionBar().setTitle("Apply");
        initList();
    }

    private void initList() {
        // Adapter position i matches index i in getLaunchers(), which the click handler relies on
        // when it looks the launcher up again.
        LauncherAdapter mAdapter = new LauncherAdapter(getActivity(), DataModule.getLaunchers());
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener hears about the selection before any launch attempt, so it is told
                // even when the launch falls back to the market.
                mListener.onApplySelected(position);
                try {
                    // Any exception here, whether from building the intent or from startActivity,
                    // drops into the market fallback.
                    Intent intent = DataModule.getLaunchers().get(position).onIntentGenerated(getActivity());
                    // setFlags replaces any flags the launcher put on the intent with
                    // FLAG_ACTIVITY_NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    // Launcher not installed: open its store page instead
                    Log.w(TAG, e.getCause());
                    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(DataModule.getLaunchers().get(position).market));
                    market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(market);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnApplyListener or this cast throws ClassCastException; after
        // super.onAttach, getActivity() already returns the passed activity.
        mListener = (OnApplyListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        returnTheme(R.color.red);
    }

    public interface OnApplyListener {
        public void onApplySelected(int position);
    }

    public class LauncherAdapter extends BaseAdapter {
        private ArrayList<BaseLauncher> mLaunchers;

        private Context mContext;
        private LayoutInflater mInflater;

        public LauncherAdapter(Context context, ArrayList<BaseLauncher> launchers) {
            this.mContext = context;
            this.mLaunchers = launchers;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mLaunchers.size();
        }

        @Override
        public BaseLauncher getItem(int position) {
            return mLaunchers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the hashCode of the launcher's name, so two launchers with the same
            // name share an id.
            return getItem(position).name.hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BaseLauncher item = getItem(position);
            CardItemHolder holder;
            // A recycled view already carries its CardItemHolder in its tag, so only new views are
            // inflated and bound, and every view is then refilled below.
            if (convertView != null) {
                holder = (CardItemHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.card_list_item, parent, false);
                holder = new CardItemHolder(convertView);
                convertView.setTag(holder);
            }


            holder.cardTitle.setText(item.name);
            // A transparent placeholder and error drawable keep a recycled card from showing the
            // previous launcher's icon while loading or after a failed load.
            Picasso.with(mContext).load(item.icon).placeholder(android.R.color.transparent).error(android.R.color.transparent).into(holder.cardImage);
            return convertView;
        }

        public class CardItemHolder {
            @InjectView(R.id.card_image)
            ImageView cardImage;
            @InjectView(R.id.card_title_text)
            RobotoLightTextView cardTitle;

            public CardItemHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }


}
