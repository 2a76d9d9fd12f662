/*
 * Shows a two-column playback menu. In the left column, position 0 picks sources and any other
 * position picks stream clarities; the right column lists the options for that choice. initView
 * reads the sources, the current play info, the streams and the clarity from the fragment
 * arguments, then fills the right column with sources. Selecting a left entry rebuilds the right
 * column and preselects the current source or clarity, and clicking a right entry reports it to
 * the VideoDetailListener. Left and right keys move focus between the columns, and each column
 * slides with its selection via shiftMenuItem.
 */
package com.valritix.tv.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valritix.tv.R;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.data.model.StreamVideoMd;
import com.valritix.tv.data.model.ThirdStreamMd;
import com.valritix.tv.databinding.ItemVideoPlayMenuBinding;
import com.valritix.tv.util.AppConstants;
import com.valritix.tv.widget.FocusHelper;
import com.valritix.tv.widget.VideoDetailListener;
import com.valritix.tv.widgetlib.widget.OnChooseKeyListener;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频播放菜单
 *
 */

public class VideoPlayMenuFragment extends BaseFragment {
    @BindView(R.id.video_menu_detail_tips)
    View mDetailTips;
    @BindView(R.id.video_menu_type_tips)
    View mTypeTips;
    @BindView(R.id.video_menu_type)
    TvChooseLinearLayout mVideoMenuType;
    @BindView(R.id.video_menu_detail)
    TvChooseLinearLayout mVideoMenuDetail;
    @BindView(R.id.menu_source)
    View mVideoMenuSource;
    @BindView(R.id.menu_ratio)
    View mVideoMenuRatio;
    /**
     * Receives the chosen source or stream; while it is null, clicks are ignored.
     */
    private VideoDetailListener playListener;
    private ArrayList<SourceInfoMd> sourceList;
    /**
     * Raw stream models from the arguments; populateStreamMenu treats them as StreamVideoMd or
     * ThirdStreamMd depending on the first element.
     */
    private ArrayList streamList;
    private SourceInfoMd playInfo;
    private String clarity;
    /**
     * Last selected position of each column; -1 means none yet, so the first selection does not
     * animate.
     */
    private int lastTypePos = -1;
    private int lastDetailPos = -1;
    /**
     * Index to preselect in each list. It keeps its value from the previous fill when no entry
     * matches the current source or clarity.
     */
    private int sourcePos = 0;
    private int clarityPos = 1;
    /**
     * Stream models in the same order as the rows of the right column while streams are shown, so
     * a click position indexes it directly.
     */
    private ArrayList menuItems;

    /**
     * Sets no arguments; the caller must supply the bundle that initView reads, or getArguments
     * returns null there.
     */
    public static VideoPlayMenuFragment newInstance() {

        return new VideoPlayMenuFragment();
    }

    /**
     * The left column's selection decides how the clicked row index is read: against sourceList
     * for position 0, against menuItems otherwise. Both rely on the rows having been added in list
     * order.
     */
    TvChooseLinearLayout.OnItemClickListener detailItemClickListener = new TvChooseLinearLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int i) {
            if (mVideoMenuType.getSelectPos() == 0) {
                SourceInfoMd sourceInfoMd = sourceList.get(i);
                if (playListener != null) {
                    playListener.onSourceSelected(sourceInfoMd);
                }
            } else {
                Object o = menuItems.get(i);
                if (playListener != null)
                    playListener.onStreamSelected(o);
            }
        }
    };

    TvChooseLinearLayout.OnItemSelectedListener typeSelectedListener = new TvChooseLinearLayout.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View view, int i) {
            // The first call (lastTypePos -1) only records the position. Later changes rebuild the
            // right column and slide the left column by the position difference.
            if (lastTypePos != i && lastTypePos != -1) {
                if (i == 0) {

                    showSourceMenu();

                } else {

                    showStreamMenu();

                }
                shiftMenuItem(mVideoMenuType, lastTypePos - i);
            }
            lastTypePos = i;
        }
    };

    /**
     * Slides a column vertically by diff rows. The tag holds the target Y of an animation still
     * running; snapping to it first keeps quick key presses from starting at a midway Y and
     * drifting.
     */
    private void shiftMenuItem(final View view, int diff) {
        Object tag = view.getTag();
        if (tag != null) {
            view.setY((Integer) tag);
        }

        // One row step is the height of the ratio item plus the shared bottom margin. Example: a
        // height of 60 and a margin of 20 give 80, and moving from row 0 to row 2 (diff -2) ends
        // 160 pixels higher.
        int shiftHeight = mVideoMenuRatio.getHeight()
                         + getResources().getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
        int startY = (int) view.getY();
        int endY = startY + shiftHeight * diff;
        view.setTag(endY);
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(view, "Y", new float[]{startY, endY});

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared at the end so the next shift starts from the real position.
                view.setTag(null);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(150).start();
    }

    /**
     * Rebuilds the right column with one row per source, titled with its site name. sourcePos
     * becomes the index of the last source whose site equals the playing one's; playInfo and its
     * site must be non-null.
     */
    private void populateSourceMenu(ArrayList<SourceInfoMd> sourceList) {
        mVideoMenuDetail.removeAllViews();
        for (int i = 0; i < sourceList.size(); i++) {
            SourceInfoMd sourceInfoMd = sourceList.get(i);
            if (playInfo.getSite().equals(sourceInfoMd.getSite())) {
                sourcePos = i;
            }
            ItemVideoPlayMenuBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(getContext()), R.layout.item_video_play_menu, mVideoMenuDetail, false);
            binding.setTitle(sourceInfoMd.getSiteName());
            LinearLayout.LayoutParams menuParam = new LinearLayout.LayoutParams(binding.getRoot()
                    .getLayoutParams());
            menuParam.bottomMargin = getResources()
                    .getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
            mVideoMenuDetail.addView(binding.getRoot(), menuParam);
        }
    }

    private void showSourceMenu() {
        populateSourceMenu(sourceList);
        // Selection and focus are applied in FocusHelper's animation-end callback rather than at
        // once, and focus then returns to the left column.
        FocusHelper.doOnAnimationEnd(mVideoMenuDetail, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                mVideoMenuDetail.selectPosition(sourcePos);
                focusTypeMenu();
            }
        });
    }

    /**
     * Rebuilds the right column and menuItems from the stream list, ordered by the clarity arrays
     * in AppConstants rather than by input order. A null or empty list leaves both empty.
     */
    private void populateStreamMenu(ArrayList streamVideoList) {
        mVideoMenuDetail.removeAllViews();
        menuItems.clear();
        if (streamVideoList == null || streamVideoList.size() <= 0)
            return;

        // The first element's class decides how the whole list is cast, so the list is expected to
        // hold one model type throughout.
        if (streamVideoList.get(0) instanceof StreamVideoMd) {
            HashMap<String, StreamVideoMd> streamHashMap = new HashMap<>();
            for (int i = 0; i < streamVideoList.size(); i++) {
                StreamVideoMd streamVideoMd = (StreamVideoMd) streamVideoList.get(i);
                String level = streamVideoMd.getVtype();
                // Keyed by vtype; with duplicate keys, the later entry wins.
                streamHashMap.put(level, streamVideoMd);
            }


            // Only codes present in the map get rows. Example: if just the second and fourth codes
            // are present, menuItems has two entries, and if clarity matches the fourth code,
            // clarityPos becomes 1.
            for (int i = 0; i < AppConstants.clarityCodes.length; i++) {
                String code = AppConstants.clarityCodes[i];
                StreamVideoMd streamVideoMd = streamHashMap.get(code);
                if (streamVideoMd != null) {
                    menuItems.add(streamVideoMd);
                    if (streamVideoMd.getVtype().equals(clarity)) {
                        clarityPos = menuItems.size() - 1;
                    }
                    ItemVideoPlayMenuBinding binding = DataBindingUtil
                            .inflate(LayoutInflater.from(getContext()), R.layout.item_video_play_menu, mVideoMenuDetail, false);
                    binding.setTitle(getString(AppConstants.clarityTitleByCode.get(streamVideoMd.getVtype())));
                    LinearLayout.LayoutParams menuParam = new LinearLayout.LayoutParams(binding.getRoot()
                            .getLayoutParams());
                    menuParam.bottomMargin = getResources()
                            .getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
                    mVideoMenuDetail.addView(binding.getRoot(), menuParam);
                }
            }


        } else {
            HashMap<String, ThirdStreamMd> streamHashMap = new HashMap<>();
            for (int i = 0; i < streamVideoList.size(); i++) {
                ThirdStreamMd thirdStreamMd = (ThirdStreamMd) streamVideoList.get(i);
                String format = thirdStreamMd.getOsType();
                // Only entries whose OS type is ANDROID are kept, keyed by request format.
                if (format.equals("ANDROID")) {
                    streamHashMap.put(thirdStreamMd.getRequestFormat(), thirdStreamMd);
                }
            }
            // Same ordering rule as above, using clarityNames and the level title table.
            for (int i = 0; i < AppConstants.clarityNames.length; i++) {
                String clarityName = AppConstants.clarityNames[i];
                ThirdStreamMd thirdStreamMd = streamHashMap.get(clarityName);
                if (thirdStreamMd != null) {
                    menuItems.add(thirdStreamMd);
                    if (thirdStreamMd.getRequestFormat().equals(clarity)) {
                        this.clarityPos = menuItems.size() - 1;
                    }
                    ItemVideoPlayMenuBinding binding = DataBindingUtil
                            .inflate(LayoutInflater.from(getContext()), R.layout.item_video_play_menu, mVideoMenuDetail, false);
                    binding.setTitle(getString(AppConstants.clarityTitleByLevel.get(thirdStreamMd.getRequestFormat())));
                    LinearLayout.LayoutParams menuParam = new LinearLayout.LayoutParams(binding.getRoot()
                            .getLayoutParams());
                    menuParam.bottomMargin = getResources()
                            .getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
                    mVideoMenuDetail.addView(binding.getRoot(), menuParam);
                }
            }


        }
    }

    /**
     * Works like showSourceMenu, but preselects clarityPos.
     */
    private void showStreamMenu() {
        populateStreamMenu(streamList);
        FocusHelper.doOnAnimationEnd(mVideoMenuDetail, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                mVideoMenuDetail.selectPosition(clarityPos);
                focusTypeMenu();
            }
        });
    }

    TvChooseLinearLayout.OnItemSelectedListener detailSelectedListener = new TvChooseLinearLayout
            .OnItemSelectedListener() {
        @Override
        public void onItemSelected(View view, int i) {
            // Once a previous position exists, the right column slides against the selection move.
            if (lastDetailPos != i && lastDetailPos != -1) {
                shiftMenuItem(mVideoMenuDetail, lastDetailPos - i);
            }
            lastDetailPos = i;
        }
    };

    /**
     * Left column keys: right moves focus to the details, left is consumed with no effect, and up
     * and down are not consumed here.
     */
    OnChooseKeyListener typeKeyListener = new OnChooseKeyListener() {
        @Override
        public View getDefaultFocusView() {
            return null;
        }

        @Override
        public boolean onLeftKey(View view) {
            return true;
        }

        @Override
        public boolean onRightKey(View view) {
            focusDetailMenu();
            return true;
        }

        @Override
        public boolean onUpKey(View view) {
            return false;
        }

        @Override
        public boolean onDownKey(View view) {
            return false;
        }
    };

    /**
     * Right column keys: left returns focus to the left column, right is consumed with no effect,
     * and up and down are not consumed here.
     */
    OnChooseKeyListener detailKeyListener = new OnChooseKeyListener() {
        @Override
        public View getDefaultFocusView() {
            return null;
        }

        @Override
        public boolean onLeftKey(View view) {
            focusTypeMenu();
            return true;
        }

        @Override
        public boolean onRightKey(View view) {
            return true;
        }

        @Override
        public boolean onUpKey(View view) {
            return false;
        }

        @Override
        public boolean onDownKey(View view) {
            return false;
        }
    };

    /**
     * Marks the left column's hint as active and refocuses its selected row.
     */
    private void focusTypeMenu() {
        mDetailTips.setEnabled(false);
        mTypeTips.setEnabled(true);
        mVideoMenuType.requestSelectedFocus();
    }

    private void focusDetailMenu() {
        mDetailTips.setEnabled(true);
        mTypeTips.setEnabled(false);
        mVideoMenuDetail.requestSelectedFocus();
    }

    /**
     * menuItems must exist before any stream fill, because populateStreamMenu clears it. Selecting
     * 0 first makes sources the active choice, matching the source list that showSourceMenu puts
     * in the right column.
     */
    @Override
    public void initView(View view) {
        sourceList = (ArrayList<SourceInfoMd>) getArguments().getSerializable
                ("video_source_info");
        playInfo = (SourceInfoMd) getArguments().getSerializable("video_play_info");
        streamList = (ArrayList) getArguments().getSerializable("video_stream");
        clarity = getArguments().getString("video_clarity");
        mVideoMenuType.setOnItemSelectedListener(typeSelectedListener);
        mVideoMenuType.setOnChooseKeyListenerListener(typeKeyListener);
        mVideoMenuType.selectPosition(0);
        mVideoMenuDetail.setOnItemSelectedListener(detailSelectedListener);
        mVideoMenuDetail.setOnChooseKeyListenerListener(detailKeyListener);
        mVideoMenuDetail.setOnItemClickListener(detailItemClickListener);
        menuItems = new ArrayList();
        showSourceMenu();
    }

    /**
     * Can be set at any time; each click checks for null.
     */
    public void setPlayListener(VideoDetailListener listener) {
        this.playListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_menu;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
