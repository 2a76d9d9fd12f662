/*
 * Shows one settings pane as a vertical list of GridSpanItems supplied in the "settings_data"
 * argument. SettingsDetailAdapter picks a row layout and view holder from each item's type. A
 * click on a play-option row (type 1) moves the selected flag to that row, saves its value through
 * AppPreferences.setClarity, and updates the adapter's selected and focus positions. selectedValue
 * starts as the stored clarity and is shown on every play row when it binds.
 */
package com.valritix.tv.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.api.MiscApi;
import com.valritix.tv.databinding.SettingsCheckBinding;
import com.valritix.tv.databinding.SettingsPlayBinding;
import com.valritix.tv.databinding.TitleSummaryBinding;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;

public class SettingsDetailFragment extends BaseFragment {

    /**
     * Unchecked list read from the fragment arguments in initView. It is passed to the adapter
     * as-is, so the adapter works on this same list.
     */
    private ArrayList<BaseListAdapter.GridSpanItem> settingsData;

    /**
     * Maps GridSpanItem.type to a row: 0 is a title and summary, 1 is a selectable play option, 2
     * is the about row, and any other value is the check row.
     */
    public class SettingsDetailAdapter extends BaseListAdapter {

        public class TitleViewHolder extends BaseBindingViewHolder {
            public TitleViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
                // Every adapter item must be a GridSpanItem, otherwise this cast throws.
                GridSpanItem item = (GridSpanItem) SettingsDetailAdapter.this.getItem(position);
                TitleSummaryBinding binding = (TitleSummaryBinding) getBinding();
                binding.setInfo(item);
                getBinding().executePendingBindings();
            }
        }

        public class PlayViewHolder extends BaseBindingViewHolder {

            public PlayViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
                GridSpanItem item = (GridSpanItem) SettingsDetailAdapter.this.getItem(position);
                SettingsPlayBinding binding = (SettingsPlayBinding) getBinding();
                binding.setInfo(item);
                // Every play row shows the same selectedValue, read when the row binds, so rows
                // bound after a click show the newly chosen value.
                binding.setTitle(selectedValue);
                // Highlights only the row at the adapter's selected position. Focus is requested
                // only for the focus position, so after a click focus stays on the clicked row
                // when it is rebound.
                binding.getRoot().setSelected(SettingsDetailAdapter.this.getSelectedPosition() == position);
                if (SettingsDetailAdapter.this.getFocusPosition() == position) {
                    binding.getRoot().requestFocus();
                }
                getBinding().executePendingBindings();
            }
        }

        public class AboutViewHolder extends BaseBindingViewHolder {

            public AboutViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
            }
        }

        public class CheckViewHolder extends BaseBindingViewHolder {
            public CheckViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(int position) {
                GridSpanItem item = (GridSpanItem) SettingsDetailAdapter.this.getItem(position);
                SettingsCheckBinding binding = (SettingsCheckBinding) getBinding();
                binding.setInfo(item);
                // Replacing the listener on each bind keeps a recycled holder from firing for an
                // old row. A click starts the version check through checkVersion.
                binding.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkVersion();
                    }
                });
                getBinding().executePendingBindings();
            }
        }

        @Override
        public int getItemViewType(int position) {
            GridSpanItem item = (GridSpanItem) getItem(position);
            // Returns the item's type unchanged, so createItemHolder receives the same value.
            return item.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Falls through to the check layout for any type other than 0, 1 or 2. For example,
            // type 3 from the settings menu's check pane lands here.
            if (viewType == 0) {
                return new TitleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_title_summary, parent, false));
            } else if (viewType == 1) {
                return new PlayViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_settings_play, parent, false));
            } else if (viewType == 2) {
                return new AboutViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_settings_about, parent, false));
            } else {
                return new CheckViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_settings_check, parent, false));
            }
        }
    }

    BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Rows whose type is not 1 ignore clicks here. Check rows handle their clicks through
            // their own listener.
            BaseListAdapter.GridSpanItem gridSpanItem = (BaseListAdapter.GridSpanItem) adapter.getItem(position);
            if (gridSpanItem.type == 1) {
                // Clears the flag on the previously selected row first, so at most one option row
                // carries selected = 1. The null check skips this step when getItem returns
                // nothing for that position.
                int selectedPosition = adapter.getSelectedPosition();
                BaseListAdapter.GridSpanItem selectItem = (BaseListAdapter.GridSpanItem) adapter.getItem(selectedPosition);
                if (selectItem != null) {
                    selectItem.selected = 0;
                }
                // Example: with rows [title, A, B, C, D], the selected position at 2 and a click
                // at position 4, row 2 gets selected = 0, D's value is saved and copied into
                // selectedValue, row 4 gets selected = 1, and both adapter positions become 4.
                AppPreferences.setClarity(gridSpanItem.value);
                selectedValue = gridSpanItem.value;
                gridSpanItem.selected = 1;
                adapter.setSelectedPosition(position);
                adapter.setFocusPosition(position);
            }
        }
    };

    private SettingsDetailAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Clarity value shown on play rows. It is set from AppPreferences in initView and replaced on
     * each option click.
     */
    private String selectedValue;

    private void checkVersion(){
        // The activity is passed as context together with the flag true, and the rest is left to
        // MiscApi.
        MiscApi.checkVersion(getActivity(), true);
    }


    @BindView(R.id.detail_recycler_view)
    TvRecyclerView mDetailRecyclerView;

    @Override
    public void initView(View view) {
        // Requires arguments holding a serializable list under "settings_data", as showDetail in
        // the settings menu puts there. Without arguments, getArguments returns null and this line
        // throws.
        settingsData = (ArrayList<BaseListAdapter.GridSpanItem>) getArguments().getSerializable("settings_data");
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new SettingsDetailAdapter();
        mDetailRecyclerView.setLayoutManager(layoutManager);
        mDetailRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setData(settingsData);
        // Read after setData, so it has to be set before rows are laid out and bound for play rows
        // to show it.
        selectedValue = AppPreferences.getClarity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings_detail;
    }
}
