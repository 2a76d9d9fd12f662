/*
 * Shows a video's synopsis inside a scroll view that grows when focused and shrinks back when
 * focus leaves. initView must run first: it sets the two height limits from the screen size, binds
 * the DetailVideoInfoMd passed in the arguments, and scales the scroll view's right margin. Each
 * focus change sets the text's line limit and then calls toggleIntroExpand. That method waits for
 * the text view's animation to end, measures the layout, resizes the scroll view, and tells the
 * parent VideoDetailFragment the view pager height and whether to animate the header.
 */
package com.valritix.tv.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnFocusChange;

import com.valritix.tv.R;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.databinding.VideoDetailIntroBinding;
import com.valritix.tv.widget.FocusHelper;
import com.valritix.tv.widgetlib.util.ScreenScaler;

/**
 * 电影简介
 */
public class VideoDetailIntroFragment extends BaseFragment {

    @BindView(R.id.video_detail_info_scroll)
    ScrollView mScrollView;
    @BindView(R.id.video_detail_info_scroll_text)
    TextView mScrollTextView;
    private DetailVideoInfoMd detailInfo;
    /**
     * View pager height while the synopsis is collapsed: half the screen height in pixels.
     * Assigned in initView.
     */
    private int collapsedHeight;
    /**
     * Largest height the pager may take when expanded. On a 1080 pixel tall screen it is
     * (int)(1.3333f * 540) = 719.
     */
    private int expandedHeight;

    private void setScrollViewHeight(int height) {
        // The cast requires the scroll view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        layoutParams.height = height;
        mScrollView.setLayoutParams(layoutParams);
    }

    private void toggleIntroExpand(final boolean expand) {
        FocusHelper.doOnAnimationEnd(mScrollTextView, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                final VideoDetailFragment mainFragment = findFragment(VideoDetailFragment.class);

                // The work is deferred through FocusHelper.doOnAnimationEnd, so these measurements
                // are read only when the text view's animation has ended.
                final int scrollViewTopY = (int) mScrollView.getY();
                final int scrollViewTopMargin = ((LinearLayout.LayoutParams) mScrollView.getLayoutParams()).topMargin;
                final int scrollViewBottomMargin = ((LinearLayout.LayoutParams) mScrollView.getLayoutParams()).bottomMargin;

                final int scrollTextVerticalSpacing = mScrollTextView.getPaddingTop() + mScrollTextView
                        .getPaddingBottom();
                final int textHeight = mScrollTextView.getHeight();
                // Total height the intro needs, from the scroll view's Y position through the text
                // and padding to the bottom margin. For example, Y 100, margins 20 and 20, text
                // 400 and padding 10 give 550.
                final int mainViewHeight = scrollViewTopY + scrollViewTopMargin + textHeight +
                        scrollTextVerticalSpacing + scrollViewBottomMargin;

                if (expand) {
                    if (mainViewHeight >= expandedHeight) {
                        // Content taller than the expanded limit is capped, and the scroll view
                        // scrolls the rest.
                        int newHeight = expandedHeight - scrollViewTopY - scrollViewBottomMargin -
                                scrollViewTopMargin; // 高度 = 最大高度 - scrollViewTopY - 间距
                        setScrollViewHeight(newHeight);
                        mainFragment.setViewPagerHeight(expandedHeight);
                    } else {
                        // Content that fits gets a scroll view exactly as tall as the text plus
                        // its padding. With the example numbers: 550 − 100 − 20 − 20 = 410. Since
                        // 550 is over the collapsed 540, the pager still takes the expanded
                        // height.
                        int newHeight = mainViewHeight - scrollViewTopY - scrollViewBottomMargin -
                                scrollViewTopMargin; // 高度 = 视图总高度 - scrollViewTopY - 间距
                        setScrollViewHeight(newHeight);
                        if (mainViewHeight > collapsedHeight) {
                            mainFragment.setViewPagerHeight(expandedHeight);
                        } else {
                            mainFragment.setViewPagerHeight(collapsedHeight);
                        }
                    }
                } else {
                    // When collapsing, the text height is read after onFocusChange has limited it
                    // to 3 lines.
                    setScrollViewHeight(textHeight + scrollTextVerticalSpacing);
                    mainFragment.setViewPagerHeight(collapsedHeight);
                }
                mainFragment.animateHeader(expand);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail_intro;
    }

    @Override
    public void initView(View contentView) {
        //使控件同比例缩放
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        int rightMargin = layoutParams.rightMargin;
        layoutParams.rightMargin = ScreenScaler.getInstance().scaleWidth(getActivity(), rightMargin);
        mScrollView.setLayoutParams(layoutParams);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        collapsedHeight = metrics.heightPixels / 2;
        expandedHeight = (int) (1.3333f * collapsedHeight);
        // The "video_detail_data" argument must hold a serialized DetailVideoInfoMd.
        detailInfo = (DetailVideoInfoMd) getArguments().getSerializable("video_detail_data");
        VideoDetailIntroBinding binding = (VideoDetailIntroBinding) getBinding();
        binding.setInfo(detailInfo);
        // Pressing up from the synopsis moves focus to the play button.
        mScrollView.setNextFocusUpId(R.id.btn_play);
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @OnFocusChange(R.id.video_detail_info_scroll)
    void onFocusChange(View focusView, boolean focused) {
        if (focused) {
            // Focus nearly lifts the line limit, and losing it restores 3 lines. toggleIntroExpand
            // then resizes the views around the new text.
            mScrollTextView.setMaxLines(100);
        } else {
            mScrollTextView.setMaxLines(3);
        }
        toggleIntroExpand(focused);
    }

}
