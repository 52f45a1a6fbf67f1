/*
 * Shows the about screen: a vertical list that mixes section headers with person rows, and each
 * person row opens that person's link when tapped. The fragment inflates its layout and binds the
 * recycler in onCreateView. Once the activity exists, it sets the title and attaches an adapter
 * that reads its rows from DataModule.getAbouts(). The adapter uses each row's layout id as its
 * view type, so holder creation and binding both branch on the same isHeader flag.
 */
package com.seltara.av440.ponoco.activities.fragments.about;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltara.av440.ponoco.R;
import com.seltara.av440.ponoco.activities.fragments.BaseFragment;
import com.seltara.av440.ponoco.helpers.IntentHelper;
import com.seltara.av440.ponoco.module.DataModule;
import com.seltara.av440.ponoco.views.RobotoLightTextView;

import java.util.ArrayList;

public class AboutFragment extends BaseFragment {
    public static final String TAG = AboutFragment.class.getSimpleName();
    /**
     * Filled by ButterKnife.inject in onCreateView and stays null until then.
     */
    @InjectView(R.id.about_reycler)
    RecyclerView mRecycler;

    public AboutFragment() {
    }

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs mRecycler, which onCreateView has already bound by the time this callback
        // runs.
        init();
    }

    private void init() {
        // A LinearLayoutManager lays the rows out in a single vertical column.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        initActionBar();
        initRecycler();
    }


    private void initActionBar() {
        getSupportActionBar().setTitle("About");
    }

    private void initRecycler() {
        AboutAdapter adapter = new AboutAdapter();
        mRecycler.setAdapter(adapter);
    }

    public class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Captured when initRecycler builds the adapter, while the fragment is attached, and used
         * to inflate every row.
         */
        private Context mContext = getActivity();
        /**
         * The row list is read once, when the adapter is created, and every callback below indexes
         * it directly by position.
         */
        private ArrayList<AboutItem> items = DataModule.getAbouts();

        @Override
        public int getItemViewType(int position) {
            // The layout resource id doubles as the view type: for example, a header row yields
            // about_header_item, which onCreateViewHolder then inflates directly.
            return items.get(position).isHeader ? R.layout.about_header_item : R.layout.about_list_item;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View returnView;
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                case R.layout.about_header_item:
                    returnView = LayoutInflater.from(mContext).inflate(type, viewGroup, false);
                    holder = new AboutHeaderHolder(returnView);
                    break;

                case R.layout.about_list_item:
                    returnView = LayoutInflater.from(mContext).inflate(type, viewGroup, false);
                    holder = new AboutViewHolder(returnView);

                    break;
            }
            // Any type other than the two layouts would leave holder null, but getItemViewType
            // only produces those two.
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AboutItem item = items.get(i);
            // The cast follows the same isHeader flag that chose the view type, so each row gets
            // the holder that was built for its layout.
            if (item.isHeader) {
                ((AboutHeaderHolder) holder).mHeader.setText(item.title);
            } else {
                AboutViewHolder vH = (AboutViewHolder) holder;
                // Rows made with the Person constructor have isHeader false, so they land here
                // with person set.
                vH.mTitle.setText(item.person.firstAndLast);
                vH.mSub.setText(item.person.action);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class AboutViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.about_title)
            RobotoLightTextView mTitle;
            @InjectView(R.id.about_sub)
            RobotoLightTextView mSub;
            @InjectView(R.id.about_list_parent)
            RelativeLayout mParent;

            /**
             * Creates a ViewHolder instance for the given view that is the top level View in the
             * views delivered by onCreateViewHolder.
             */
            public AboutViewHolder(View v) {
                super(v);
                ButterKnife.inject(this, v);
                // At tap time, the row's current position picks the item, and IntentHelper opens
                // that person's url from the host activity.
                mParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.startViewIntent(getActivity(), items.get(getPosition()).person.url);
                    }
                });
            }
        }

        public class AboutHeaderHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.about_header)
            TextView mHeader;

            /**
             * Creates a ViewHolder instance for the given view that is the top level View in the
             * views delivered by onCreateViewHolder.
             */
            public AboutHeaderHolder(View v) {
                super(v);
                ButterKnife.inject(this, v);
            }
        }
    }


}
