/*
 * Binds the video detail screen to four inputs: a DetailVideoInfoMd, a play-button label, a
 * favorite-button label and a HistoryMd. Each setter stores its value, sets its own bit in
 * dirtyFlags under a lock, notifies listeners and requests a rebind. executeBindings then
 * snapshots the mask and refreshes only the views whose inputs changed. The full-rebind bit 0x10
 * is part of every test, so the first pass after construction fills all views. Null or empty
 * inputs fall back to fixed text: a missing rating shows "0.0", and a null label shows a string
 * resource.
 */
package com.valritix.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class VideoDetailBinding extends android.databinding.ViewDataBinding  {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Assigns slots 9 to 20 to views located by id. They follow the nine tagged views in slots 0
     * to 8, where slot 0 is the MultiStateView root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(com.valritix.tv.R.id.scroll_content, 9);
        viewIdMap.put(com.valritix.tv.R.id.main_content, 10);
        viewIdMap.put(com.valritix.tv.R.id.video_detail_header, 11);
        viewIdMap.put(com.valritix.tv.R.id.video_summary, 12);
        viewIdMap.put(com.valritix.tv.R.id.video_summary_title, 13);
        viewIdMap.put(com.valritix.tv.R.id.video_summary_rating, 14);
        viewIdMap.put(com.valritix.tv.R.id.operator_view, 15);
        viewIdMap.put(com.valritix.tv.R.id.btn_play, 16);
        viewIdMap.put(com.valritix.tv.R.id.btn_choose, 17);
        viewIdMap.put(com.valritix.tv.R.id.btn_recommend, 18);
        viewIdMap.put(com.valritix.tv.R.id.btn_favorite, 19);
        viewIdMap.put(com.valritix.tv.R.id.view_pager, 20);
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView poster;
    public final android.widget.LinearLayout chooseButton;
    public final android.widget.LinearLayout favoriteButton;
    public final android.widget.LinearLayout playButton;
    public final android.widget.LinearLayout recommendButton;
    public final android.widget.LinearLayout mainContent;
    private final com.valritix.tv.widget.PercentTextView name;
    private final com.valritix.tv.widget.PercentTextView info;
    private final com.valritix.tv.widget.PercentTextView playText;
    private final com.valritix.tv.widget.PercentTextView favoriteText;
    public final com.kennyc.view.MultiStateView stateView;
    public final com.valritix.tv.widgetlib.widget.TvChooseLinearLayout operatorView;
    public final com.iarcuschin.simpleratingbar.SimpleRatingBar ratingBar;
    public final com.valritix.tv.widget.NoneScrollView scrollContent;
    public final android.support.percent.PercentRelativeLayout header;
    public final android.widget.ProgressBar progress;
    public final android.widget.FrameLayout summary;
    public final android.widget.LinearLayout ratingContainer;
    public final android.widget.LinearLayout titleContainer;
    public final com.valritix.tv.widget.PercentTextView ratingText;
    public final com.valritix.tv.widget.NoScrollViewPager viewPager;
    // variables
    private com.valritix.tv.data.model.DetailVideoInfoMd video;
    // dirty bits: 0x1 video, 0x2 playUrl, 0x4 favoriteLabel, 0x8 history, 0x10 full rebind
    private long dirtyFlags = -1;
    private String favoriteLabel;
    private com.valritix.tv.data.model.HistoryMd history;
    private String playUrl;

    public VideoDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 21 slots. Views with a binding tag have it cleared below, while the id-mapped
        // views keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewIdMap);
        this.poster = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.poster.setTag(null);
        this.chooseButton = (android.widget.LinearLayout) bindings[17];
        this.favoriteButton = (android.widget.LinearLayout) bindings[19];
        this.playButton = (android.widget.LinearLayout) bindings[16];
        this.recommendButton = (android.widget.LinearLayout) bindings[18];
        this.mainContent = (android.widget.LinearLayout) bindings[10];
        this.name = (com.valritix.tv.widget.PercentTextView) bindings[2];
        this.name.setTag(null);
        this.info = (com.valritix.tv.widget.PercentTextView) bindings[3];
        this.info.setTag(null);
        this.playText = (com.valritix.tv.widget.PercentTextView) bindings[6];
        this.playText.setTag(null);
        this.favoriteText = (com.valritix.tv.widget.PercentTextView) bindings[7];
        this.favoriteText.setTag(null);
        this.stateView = (com.kennyc.view.MultiStateView) bindings[0];
        this.stateView.setTag(null);
        this.operatorView = (com.valritix.tv.widgetlib.widget.TvChooseLinearLayout) bindings[15];
        this.ratingBar = (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[4];
        this.ratingBar.setTag(null);
        this.scrollContent = (com.valritix.tv.widget.NoneScrollView) bindings[9];
        this.header = (android.support.percent.PercentRelativeLayout) bindings[11];
        this.progress = (android.widget.ProgressBar) bindings[8];
        this.progress.setTag(null);
        this.summary = (android.widget.FrameLayout) bindings[12];
        this.ratingContainer = (android.widget.LinearLayout) bindings[14];
        this.titleContainer = (android.widget.LinearLayout) bindings[13];
        this.ratingText = (com.valritix.tv.widget.PercentTextView) bindings[5];
        this.ratingText.setTag(null);
        this.viewPager = (com.valritix.tv.widget.NoScrollViewPager) bindings[20];
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit alone, which selects every group in the
        // first pass.
        invalidateAll();
    }
    public static VideoDetailBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag, so a view from
        // another layout is never cast to this binding.
        if ("layout/fragment_video_detail_0".equals(root.getTag())) {
            return new VideoDetailBinding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    public void setVideo(com.valritix.tv.data.model.DetailVideoInfoMd video) {
        this.video = video;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 12, the id that setVariable routes to setVideo.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHistory(com.valritix.tv.data.model.HistoryMd history) {
        this.history = history;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Bit 0x8 is tested only by the history progress update.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        // Bit 0x2 is tested only by the playText update.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the four ids this layout declares and false for any other, so a caller
        // can tell whether the variable was taken. A value of the wrong type fails in the cast.
        switch(variableId) {
            case 12 :
                setVideo((com.valritix.tv.data.model.DetailVideoInfoMd) variable);
                return true;
            case 21 :
                setHistory((com.valritix.tv.data.model.HistoryMd) variable);
                return true;
            case 27 :
                setPlayUrl((String) variable);
                return true;
            case 18 :
                setFavoriteLabel((String) variable);
                return true;
        }
        return false;
    }

    public void setFavoriteLabel(String favoriteLabel) {
        this.favoriteLabel = favoriteLabel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        // Bit 0x4 is tested only by the favoriteText update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so no field change ever
        // marks this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so bits set by a setter after this point
        // start a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String videoPoster = null;
        java.lang.String videoName = null;
        boolean videoRatingIsEmpty = false;
        java.lang.String videoRating = null;
        boolean playUrlJavaLangObjectNullJavaLangObjectNull = false;
        java.lang.String playTextJavaLangStringPlay = null;
        boolean favoriteLabelJavaLangObjectNullJavaLangObjectNull = false;
        java.lang.String favoriteTextJavaLangStringBtnFavorite = null;
        java.lang.String videoRatingString0D0 = null;
        com.valritix.tv.data.model.DetailVideoInfoMd video = this.video;
        java.lang.String playUrl = this.playUrl;
        java.lang.String favoriteLabel = this.favoriteLabel;
        com.valritix.tv.data.model.HistoryMd history = this.history;

        // 0x11 is the video bit plus the full-rebind bit.
        if ((dirtyFlags & 0x11L) != 0) {
                // A null video leaves poster, name and rating null. isEmpty then reports true for
                // the null rating.
                if (video != null) {
                    // read video.poster
                    videoPoster = video.getPoster();
                    // read video.name
                    videoName = video.getName();
                    // read video.rating
                    videoRating = video.getRating();
                }

                // read TextUtils.isEmpty(video.rating)
                videoRatingIsEmpty = android.text.TextUtils.isEmpty(videoRating);
            // The extra bits 0x80 and above record which branch was taken. They change only the
            // local copy, never the field.
            if((dirtyFlags & 0x11L) != 0) {
                if(videoRatingIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Runs when playUrl changed or on a full rebind. For example, after setPlayUrl(null) the
        // mask is 0x2, 0x2 & 0x12 is nonzero, and the null test below chooses the play string
        // resource.
        if ((dirtyFlags & 0x12L) != 0) {

                // read playUrl == null
                playUrlJavaLangObjectNullJavaLangObjectNull = (playUrl) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(playUrlJavaLangObjectNullJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Same pattern for the favorite label, using mask 0x14 (label bit plus full rebind).
        if ((dirtyFlags & 0x14L) != 0) {

                // read favoriteLabel == null
                favoriteLabelJavaLangObjectNullJavaLangObjectNull = (favoriteLabel) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(favoriteLabelJavaLangObjectNullJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // playText shows R.string.play when playUrl is null, otherwise playUrl itself, including
        // an empty string.
        if ((dirtyFlags & 0x12L) != 0) {
            // read playUrl == null ? @string/play : playUrl
                playTextJavaLangStringPlay = playUrlJavaLangObjectNullJavaLangObjectNull ? playText.getResources().getString(com.valritix.tv.R.string.play) : playUrl;
        }
        // For example, a null or "" rating gives "0.0" for ratingText, while ratingBar below still
        // receives the raw rating.
        if ((dirtyFlags & 0x11L) != 0) {
            // read TextUtils.isEmpty(video.rating) ? "0.0" : video.rating
                videoRatingString0D0 = videoRatingIsEmpty ? "0.0" : videoRating;
        }
        // A null label falls back to R.string.btn_favorite; a non-null label, even empty, is shown
        // as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            // read favoriteLabel == null ? @string/btn_favorite : favoriteLabel
                favoriteTextJavaLangStringBtnFavorite = favoriteLabelJavaLangObjectNullJavaLangObjectNull ? favoriteText.getResources().getString(com.valritix.tv.R.string.btn_favorite) : favoriteLabel;
        }

        // All views are written after every value is computed. Each view is touched at most once
        // per pass, and only when its input bits are set.
        if ((dirtyFlags & 0x11L) != 0) {
            // The poster, subtitle and rating bar go through ViewBindings helpers, and the
            // subtitle helper receives the whole video, which may be null.
            com.valritix.tv.util.ViewBindings.loadPlaceholderImage(this.poster, videoPoster);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, videoName);
            com.valritix.tv.util.ViewBindings.setVideoSubtitle(this.info, video);
            com.valritix.tv.util.ViewBindings.setRatingBar(this.ratingBar, videoRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, videoRatingString0D0);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playText, playTextJavaLangStringPlay);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteText, favoriteTextJavaLangStringBtnFavorite);
        }
        // 0x18 is the history bit plus full rebind, so no other input triggers the progress
        // update.
        if ((dirtyFlags & 0x18L) != 0) {
            com.valritix.tv.util.ViewBindings.setHistoryProgress(this.progress, history);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the full-rebind bit, is waiting for a pass.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask instead of ORing into it, because the full-rebind bit alone
            // already selects every group in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
