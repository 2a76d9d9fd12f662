/*
 * Turns model objects into view state for the TV screens: text, colors, backgrounds, icons,
 * ratings and placeholder images. Most text setters parse numeric strings from the models inside
 * try blocks, log any failure and leave the view as it was. The info-line setters for
 * recommendations, channel details, favorites, relations and topic details all route through
 * setVideoInfoText, which picks a score, variety, finished or ongoing format from the vt value and
 * the episode count. History views use setHistoryInfo and formatDuration instead, reading
 * millisecond play and duration times. Several icon and color setters map the same type codes (2,
 * 3, 4, 16) to channel-specific resources and fall back to the TV resource for anything else.
 */
package com.valritix.tv.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.percent.PercentFrameLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.valritix.tv.MyApplication;
import com.valritix.tv.R;
import com.valritix.tv.data.model.ChannelDetailItemMd;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.LiveHomeChannelMd;
import com.valritix.tv.data.model.RecItemMd;
import com.valritix.tv.data.model.RelationItemMd;
import com.valritix.tv.data.model.TopicDetailItemMd;
import com.valritix.tv.data.model.TopicItemMd;
import com.valritix.tv.widget.CoverView;
import com.valritix.tv.widget.PercentImageView;
import com.valritix.tv.widget.PercentTextView;
import com.valritix.tv.widgetlib.util.ScreenScaler;

import java.util.Formatter;
import java.util.Locale;

public class ViewBindings {

    /**
     * Takes milliseconds and drops the remainder below one second; 3725000 becomes 3725 s, so
     * "1:02:05", while 125000 becomes "02:05" because hours are shown only when above zero.
     */
    private static String formatDuration(int durationTime) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        long totalSeconds = durationTime / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static void setLiveChannelBackground(PercentFrameLayout percentFrameLayout, LiveHomeChannelMd md) {
        // Only the entrance type gets the entrance drawable; every other type falls through to the
        // favorite background.
        if (md.getType() == LiveHomeChannelMd.TYPE_LIVE_ENTRANCE) {
            percentFrameLayout.setBackgroundResource(R.drawable.ic_home_live_entrance_bg);
        } else {
            percentFrameLayout.setBackgroundResource(R.drawable.ic_home_live_favorite_bg);
        }
    }

    /**
     * Square items named with the localized history string get the history color; all other items,
     * including null, get the favorite color.
     */
    public static void setRecItemBackground(PercentFrameLayout percentFrameLayout, RecItemMd md) {
        if (isHistoryItem(md)) {
            percentFrameLayout.setBackgroundResource(R.color.item_home_history_bg);
        } else {
            percentFrameLayout.setBackgroundResource(R.color.item_home_favorite_bg);
        }
    }

    public static void bindImageResource(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    public static void setHotChannelBackground(ImageView view, LiveHomeChannelMd md) {
        // Index 1 and any index not listed keep this TV color default.
        int color = R.color.item_home_channel_tv_color;
        switch (md.getHotChannelIndex()) {
            case 0:
                color = R.color.item_home_channel_film_color;
                break;
            case 2:
                color = R.color.item_home_channel_carton_color;
                break;
            case 3:
                color = R.color.item_home_channel_variety_color;
                break;
            case 4:
                color = R.color.item_home_channel_documentary_color;
                break;
            case 5:
                color = R.color.item_home_channel_more;
                break;
        }
        view.setBackgroundResource(color);
    }

    /**
     * The string must hold a resource id as a decimal integer; on a parse failure the error is
     * logged and the background is left unchanged.
     */
    public static void bindRecBackgroundId(ImageView view, String id) {
        try {
            int value = Integer.valueOf(id);
            view.setBackgroundResource(value);
        } catch (Exception e) {
            LogUtils.d("setRecSquareBg value error:" + e);
        }
    }

    public static void bindRecItemLayout(LinearLayout layoutView, RecItemMd md) {
        String mdType = md.getType();
        // Subject items are hidden with alpha 0, so the layout still takes its space and its child
        // texts are not touched.
        if ("SUBJECT".equals(mdType)) {
            layoutView.setAlpha(0);
        } else {
            layoutView.setAlpha(1);
            // Stays 1 when vt is null or not numeric, which selects the ordinary subtitle.
            int vt = 1;
            try {
                vt = Integer.valueOf(md.getVt());
            } catch (Exception e) {
                // keep the default type
            }
            TextView nameText = layoutView.findViewById(R.id.name);
            TextView subNameText = layoutView.findViewById(R.id.sub_name);
            TextView infoText = layoutView.findViewById(R.id.info);

            nameText.setText(md.getName());
            subNameText.setText(md.getSubName());
            // For vt 4 the description replaces the subtitle just set above.
            if (vt == 4) {
                subNameText.setText(md.getDescription());
            }
            // The raw vt string is passed on, so the info line is parsed again and may fail on its
            // own even where vt fell back to 1 here.
            setVideoInfoText(infoText, md.getVt(), md.getIsEnd(), md.getNowEpisodes(), md.getRating());
        }
    }

    public static void setHistoryProgress(ProgressBar progressBar, HistoryMd md) {
        if (md == null) return;

        int playTime = md.getPlayTime();
        int durationTime = md.getDurationTime();
        // A zero duration returns early, which both avoids dividing by zero and leaves the
        // previous progress in place.
        if (durationTime == 0) return;

        // Progress is in thousandths; 30000 ms played of 120000 ms gives 250. The long multiply
        // keeps playTime * 1000 from overflowing int once play time passes about 2147483 ms.
        int percent = (int) (playTime * 1000L / durationTime);
        progressBar.setProgress(percent);
    }

    public static void setVideoSubtitle(TextView textView, DetailVideoInfoMd infoMd) {
        try {
            String nowEpisodes = infoMd.getEpisodes();
            // An episode count that is null, empty or "1" is treated as a single film and shows
            // the release year; an empty release date clears the text.
            if (nowEpisodes == null || nowEpisodes.equals("") || nowEpisodes.equals("1")) {
                textView.setText(TextUtils.isEmpty(infoMd.getReleaseDate()) ? "" : textView.getResources().getString(R.string.video_info_film_year_text, CommonUtil.getFirstSegment(infoMd.getReleaseDate())));
            } else {
                int nowEpisodesInt = Integer.parseInt(infoMd.getNowEpisodes());
                // Counts above 10000 use the variety update format instead of an episode count.
                if (nowEpisodesInt > 10000) {
                    textView.setText(textView.getResources().getString(R.string.video_info_variety_now_episode_update_text, nowEpisodesInt));
                } else {
                    // A null isEnd throws here; the catch logs it and leaves the text unchanged.
                    if (infoMd.getIsEnd().equals("1")) {
                        textView.setText(textView.getResources().getString(R.string.video_info_tv_over_episode_text, infoMd.getEpisodes()));
                    } else {
                        textView.setText(textView.getResources().getString(R.string.video_info_tv_now_episode_text, nowEpisodesInt));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("Set video sub title error:" + e);
        }
    }

    public static void setEpisodeTitle(TextView textView, DetailVideoInfoMd videoInfo, EpisodeMd episode) {
        try {
            int vt = videoInfo.getVt();
            // For vt 2 the title is hidden; other vt values never set visibility, so a view hidden
            // earlier stays hidden.
            if (vt == 2) {
                textView.setVisibility(View.GONE);
            } else {
                String aOrder = episode.getAorder();
                int orderNum = Integer.parseInt(aOrder);
                // An order above 10000 selects the variety wording; a non-numeric order throws and
                // leaves the text unchanged.
                if (orderNum > 10000) {
                    textView.setText(textView.getResources().getString(R.string.video_play_variety_now_episode_text, episode.getAorder()));
                } else {
                    textView.setText(textView.getResources().getString(R.string.video_play_now_episode_text, episode.getAorder()));
                }
            }
        } catch (Exception e) {
            LogUtils.e("Set video title error:" + e);
        }
    }

    public static void setRecItemInfo(TextView view, RecItemMd md) {
        String mdType = md.getType();
        if ("SUBJECT".equals(mdType)) {
            // Same alpha-based hiding as bindRecItemLayout, so subject items keep their slot.
            view.setAlpha(0);
        } else {
            view.setAlpha(1);
            setVideoInfoText(view, md.getVt(), md.getIsEnd(), md.getNowEpisodes(), md.getRating());
        }
    }

    /**
     * Chooses one of three formats: vt 2 shows the rating as a score, vt 4 shows the current
     * episode as a variety issue, and any other vt shows finished or ongoing episode text. A vt or
     * episode count that does not parse is logged, and because the content stays null the view
     * keeps whatever text it already had.
     */
    private static void setVideoInfoText(TextView infoText, String vt, String isEnd, String nowEpisodes, String rating) {
        String videoInfoContent = null;
        try {
            int vtValue = Integer.valueOf(vt);
            if (vtValue == 2) {
                videoInfoContent = infoText.getContext().getString(R.string.video_info_score_text, rating);
            } else if (vtValue == 4) {
                videoInfoContent = infoText.getContext().getString(R.string.video_info_variety_now_episode_text, nowEpisodes);
            } else {
                // Only the exact string "1" counts as finished; null or any other value is
                // ongoing.
                boolean over = "1".equals(isEnd);
                int nowEpNumValue = Integer.parseInt(nowEpisodes);
                if (over) {
                    // Above 10000 the count is shown in the variety format whether or not the show
                    // is finished; only counts up to 10000 reach the over or now formats.
                    if (nowEpNumValue > 10000) {
                        videoInfoContent = infoText.getResources().getString(R.string.video_info_variety_now_episode_text, nowEpisodes);
                    } else {
                        videoInfoContent = infoText.getContext().getString(R.string.video_info_tv_over_episode_text, nowEpisodes);
                    }
                } else {
                    if (nowEpNumValue > 10000) {
                        videoInfoContent = infoText.getResources().getString(R.string.video_info_variety_now_episode_text, nowEpisodes);
                    } else {
                        // The ongoing format receives the parsed int, while the other branches
                        // pass the original string.
                        videoInfoContent = infoText.getResources().getString(R.string.video_info_tv_now_episode_text, nowEpNumValue);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("Set video text info error:" + e);
        }
        if (!TextUtils.isEmpty(videoInfoContent)) {
            infoText.setText(videoInfoContent);
        }
    }

    /**
     * Sets a text placeholder showing the app name on a background color, then loads the cover
     * only when its URL is non-empty, so an empty cover leaves just the placeholder.
     */
    public static void loadPlaceholderImage(SimpleDraweeView areaImageView, String cover) {
        Resources res = areaImageView.getResources();
        int textSize = res.getDimensionPixelSize(R.dimen.video_detail_place_hold_text_size);
        // The text size dimension is scaled by ScreenScaler to match the current screen height.
        int size = ScreenScaler.getInstance().scaleHeight(areaImageView.getContext(), textSize);
        com.amulyakhare.textdrawable.TextDrawable placeholder = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig()
                .textColor(
                        areaImageView.getResources().getColor(R.color.place_holder_text_color)).fontSize(size)
                .endConfig().buildRect(areaImageView.getResources().getString(R.string.app_name), 0);
        placeholder.setPadding(1, 1, 1, 1);
        areaImageView.getHierarchy().setPlaceholderImage(placeholder);
        areaImageView.setBackgroundColor(areaImageView.getResources().getColor(R.color.place_holder_bg_color));

        if (!TextUtils.isEmpty(cover)) {
            LogUtils.d("fresco url:" + cover);
            areaImageView.setImageURI(Uri.parse(cover));
        }
    }

    public static void setRatingBar(SimpleRatingBar ratingBar, String rating) {
        try {
            float ratingValue = Float.valueOf(rating);
            // The input is halved to one decimal, so "8.6" becomes 4.3 and "7.5" becomes 3.7
            // because ties round down.
            ratingValue = NumberUtils.divideAndRound(ratingValue, 2);
            ratingBar.setRating(ratingValue);
            ratingBar.setFillColor(ratingBar.getResources().getColor(R.color.video_detail_rating_color));
            ratingBar.setBorderColor(ratingBar.getResources().getColor(R.color.video_detail_rating_color));
        } catch (Exception e) {
            // A missing or non-numeric rating switches to the empty color and a rating value of
            // 10.
            ratingBar.setFillColor(ratingBar.getResources().getColor(R.color.rating_empty_color));
            ratingBar.setBorderColor(ratingBar.getResources().getColor(R.color.rating_empty_color));
            ratingBar.setRating(5 * 2);
            LogUtils.d("Rating value error:" + e);
        }
    }

    public static void setTopLeftCorner(CoverView coverView, RecItemMd md) {
        try {
            // Only a showCorner of exactly 1 shows the corner; otherwise nothing is set or
            // cleared, so a reused view keeps its earlier corner.
            Boolean showFlag = md.getShowCorner() == 1 ? true : false;
            if (showFlag) {
                coverView.setTopLeftCoverText(md.getCornerTitle());
                TextView cornerText = coverView.findViewById(R.id.text_cover_top_left);
                // The text is set before the color is parsed, so an invalid color string leaves
                // the text shown with its previous background and logs the error.
                cornerText.setBackgroundColor(Color.parseColor(md.getCornerColor()));
            }
        } catch (Exception e) {
            LogUtils.d("setTopLeftCorner error:" + e);
        }
    }

    /**
     * The model is not read; every topic gets the same localized corner title.
     */
    public static void setTopicCorner(CoverView coverView, TopicItemMd md) {
        try {
            coverView.setTopLeftCoverText(coverView.getResources().getString(R.string.item_topic_title));
        } catch (Exception e) {
            LogUtils.d("setTopLeftCorner error:" + e);
        }
    }

    public static void setIconDrawable(PercentImageView iconView, Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public static void setCategoryIcon(PercentImageView iconView, String name) {
        int id = R.drawable.ic_category_recommend;
        if (name != null) {
            // Matching lowercases with the default locale; null or an unlisted name keeps the
            // recommend icon.
            switch (name.toLowerCase()) {
                case "discover":
                    id = R.drawable.ic_category_discover;
                    break;
                case "history":
                    id = R.drawable.ic_menu_history;
                    break;
                case "favorite":
                    id = R.drawable.ic_menu_favorite;
                    break;
                case "channel":
                    id = R.drawable.ic_category_channel;
                    break;
                case "live":
                    id = R.drawable.ic_category_live;
                    break;
                case "tool":
                    id = R.drawable.ic_category_tool;
                    break;
                case "settings_play":
                    id = R.drawable.ic_settings_menu_play;
                    break;
                case "setting_about":
                    id = R.drawable.ic_settings_menu_about;
                    break;
                case "setting_check":
                    id = R.drawable.ic_settings_menu_update;
                    break;
            }
        }
        iconView.setImageResource(id);
    }

    public static void setChannelDetailInfo(PercentTextView infoText, ChannelDetailItemMd md) {
        setVideoInfoText(infoText, md.getVt(), md.getIsEnd(), md.getNowEpisodes(), md.getRating());
    }

    public static void setEpisodeColor(PercentTextView itemView, EpisodeMd curEpisodeMd, EpisodeMd episode) {
        // Episodes are matched by porder string, so the current episode's porder must be non-null;
        // the match gets a fixed color and all others a selector.
        if (curEpisodeMd.getPorder().equals(episode.getPorder())) {
            itemView.setTextColor(itemView.getResources().getColor(R.color.color_menu_item_border));
        } else {
            itemView.setTextColor(itemView.getResources().getColorStateList(R.color.btn_video_play_episode_text_color_selector));
        }
    }

    public static void setEpisodeBackground(PercentTextView itemView, EpisodeMd item, HistoryMd curHistory) {
        // With no history the view is left unstyled.
        if (curHistory != null) {
            try {

                // Both values are parsed only as a check: a non-numeric episode count or porder
                // throws, skips the styling below and is logged.
                int nowEpisodes = Integer.parseInt(curHistory.getNowEpisodes());
                int curItemNum = Integer.parseInt(item.getPorder());
                // The choice rests only on isLatest, not on the parsed numbers.
                if (!curHistory.isLatest()) {
                    itemView.setBackgroundResource(R.drawable.btn_video_episode_over_bg_selector);
                    itemView.setTextColor(itemView.getResources().getColor(R.color.video_detail_episode_over_text_color));
                } else {
                    itemView.setBackgroundResource(R.drawable.btn_video_episode_bg_selector);
                    itemView.setTextColor(itemView.getResources().getColorStateList(R.color.btn_video_episode_text_color_selector));
                }
            } catch (Exception e) {
                LogUtils.d("Set episode over bg error:" + e);
            }
        }
    }

    public static void setFavoriteInfo(PercentTextView tvInfo, FavoriteMd item) {

        // The int vt is turned into a string so it can go through the shared string-based
        // formatter.
        setVideoInfoText(tvInfo, String.valueOf(item.getVt()), item.getIsEnd(), item.getNowEpisodes(), item.getRating());
    }

    /**
     * Writes the history info line from play and duration times in milliseconds and the episode
     * fields; a parse failure or null field is logged and the existing text stays.
     */
    public static void setHistoryInfo(PercentTextView infoText, HistoryMd item) {
        String videoInfoContent = null;
        try {
            int vtValue = item.getVt();
            if (vtValue == 2) {
                int duration = item.getDurationTime();
                int playDuration = item.getPlayTime();
                // A film counts as finished only when the play time equals the duration exactly;
                // otherwise the remainder is formatted, so 5400000 minus 1800000 ms reads
                // "1:00:00".
                if (duration == playDuration) {
                    videoInfoContent = infoText.getContext().getString(R.string.history_finish_text);
                } else {
                    videoInfoContent = infoText.getContext().getString(R.string.history_film_left_text, formatDuration(duration - playDuration));
                }
            } else if (vtValue == 4) {
                videoInfoContent = infoText.getContext().getString(R.string.history_variety_text, item.getNowEpisodes());
            } else {
                boolean over = "1".equals(item.getIsEnd());
                int duration = item.getDurationTime();
                int playDuration = item.getPlayTime();
                int nowEpNumValue = Integer.parseInt(item.getNowEpisodes());
                // A series counts as finished only when it is marked ended, the current episode
                // string equals the total and the play time equals the duration.
                if (over && item.getNowEpisodes().equals(item.getEpisodes()) && duration == playDuration) {
                    videoInfoContent = infoText.getContext().getString(R.string.history_finish_text);
                } else {
                    // Above 10000 the count uses the variety wording, below or equal the series
                    // wording.
                    if (nowEpNumValue > 10000) {
                        videoInfoContent = infoText.getResources().getString(R.string.history_variety_text, item.getNowEpisodes());
                    } else {
                        videoInfoContent = infoText.getContext().getString(R.string.history_tv_text, item.getNowEpisodes());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("Set video text info error:" + e);
        }
        if (!TextUtils.isEmpty(videoInfoContent)) {
            infoText.setText(videoInfoContent);
        }
    }

    public static void setRelationInfo(PercentTextView infoText, RelationItemMd md) {
        setVideoInfoText(infoText, md.getVt(), md.getIsEnd(), md.getNowEpisodes(), md.getRating());
    }

    public static void setTopicDetailInfo(PercentTextView itemInfoText, TopicDetailItemMd item) {
        // Each field passes through String.valueOf, so the shared formatter receives strings for
        // every value.
        setVideoInfoText(itemInfoText, String.valueOf(item.getVt()), String.valueOf(item.getIsEnd()), String.valueOf(item.getNowEpisodes()), String.valueOf(item.getRating()));
    }

    private static boolean isHistoryItem(RecItemMd item) {

        // Detection rests on the square view type and an exact match of the name against the
        // localized history string.
        return item != null && item.getViewType() == RecItemMd.VIEW_TYPE_SQUARE && item.getName().equals(MyApplication.getInstance().getString(R.string.history));
    }

    /**
     * Types 2, 3, 4 and 16 pick film, cartoon, variety and documentary colors; every other type
     * keeps the TV color. setChannelIcon and setMenuChannelIcon use the same type codes.
     */
    public static void setChannelBackground(ImageView icon, int type) {
        int id = R.color.item_home_channel_tv_color;
        switch (type) {
            case 2:
                id = R.color.item_home_channel_film_color;
                break;
            case 3:
                id = R.color.item_home_channel_carton_color;
                break;
            case 4:
                id = R.color.item_home_channel_variety_color;
                break;
            case 16:
                id = R.color.item_home_channel_documentary_color;
                break;
        }
        icon.setBackgroundResource(id);
    }

    public static void setHistoryTips(PercentTextView tips, HistoryMd history) {
        if (history != null) {
            String name = history.getName();
            String info = "";
            try {
                // Films (vt 2) get no episode part, so the text is the name followed by a single
                // space.
                if (history.getVt() != 2) {
                    int nowEpisodes = Integer.parseInt(history.getNowEpisodes());
                    // Counts above 10000 use the variety wording; a non-numeric count is logged
                    // and the name is still shown with an empty info part.
                    if (nowEpisodes > 10000) {
                        info = tips.getResources().getString(R.string.video_play_variety_now_episode_text, history.getNowEpisodes());
                    } else {
                        info = tips.getResources().getString(R.string.video_play_now_episode_text, history.getNowEpisodes());
                    }
                }
            } catch (Exception e) {
                LogUtils.e("Set history tips error:" + e);
            }
            // Written even when parsing failed, since info starts as an empty string.
            tips.setText(name + " " + info);
        }
    }

    /**
     * Falls back to the TV icon for any type outside 2, 3, 4 and 16.
     */
    public static void setChannelIcon(ImageView icon, int type) {
        int id = R.drawable.ic_home_channel_tv;
        switch (type) {
            case 2:
                id = R.drawable.ic_home_channel_film;
                break;
            case 3:
                id = R.drawable.ic_home_channel_cartoon;
                break;
            case 4:
                id = R.drawable.ic_home_channel_variety;
                break;
            case 16:
                id = R.drawable.ic_home_channel_documentary;
                break;
        }
        icon.setImageResource(id);
    }

    public static void setLastTimeText(PercentTextView lastText, HistoryMd history) {
        if (history != null) {

            // The stored play time is in milliseconds and is formatted through formatDuration, for
            // example 125000 as "02:05".
            lastText.setText(lastText.getResources().getString(R.string.video_text_last_time, formatDuration(history.getPlayTime())));
        }

    }

    /**
     * Same type mapping as setChannelIcon, but with the menu icon set.
     */
    public static void setMenuChannelIcon(ImageView icon, int type) {
        int id = R.drawable.ic_menu_channel_tv;
        switch (type) {
            case 2:
                id = R.drawable.ic_menu_channel_film;
                break;
            case 3:
                id = R.drawable.ic_menu_channel_cartoon;
                break;
            case 4:
                id = R.drawable.ic_menu_channel_variety;
                break;
            case 16:
                id = R.drawable.ic_menu_channel_documentary;
                break;
        }
        icon.setImageResource(id);
    }

    public static void setReturnTips(PercentTextView tips, HistoryMd history) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tips.getResources().getText(R.string.video_play_return_tips));
        ForegroundColorSpan span = new ForegroundColorSpan(tips.getResources().getColor(R.color.tips_light_color));
        int tipsTextSizePx = tips.getResources().getDimensionPixelSize(R.dimen.video_play_return_tips_text_size);
        // Colors characters 4 to 6 of the localized tip; the string must be at least 7 characters
        // long or setSpan throws. The history argument is not read.
        builder.setSpan(span, 4, 7, 1);
        tips.setText(builder);
        tips.setTextSize(tipsTextSizePx);
    }

    /**
     * Nothing happens when history is null.
     */
    public static void setBeginTips(PercentTextView tips, HistoryMd history) {
        if (history != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tips.getResources().getText(R.string.video_btn_begin));
            ForegroundColorSpan span = new ForegroundColorSpan(tips.getResources().getColor(R.color.tips_light_color));
            int tipsTextSizePx = tips.getResources().getDimensionPixelSize(R.dimen.video_play_history_tips_text_size);
            // Colors characters 1 to 3 of the localized text, so that string needs at least 4
            // characters.
            builder.setSpan(span, 1, 4, 1);
            tips.setText(builder);
            tips.setTextSize(tipsTextSizePx);
        }
    }

}
