/*
 * Builds explicit intents that start each screen of the app, packing arguments as extras under
 * fixed string keys that the receiving activity must read back under the same names. Most methods
 * call setFlags with FLAG_ACTIVITY_CLEAR_TOP, so an instance of the target already in the task is
 * brought forward and the activities above it finish. Several also pass through attachFromPage,
 * which labels the intent with a from_page string naming the calling screen and logs it. The
 * detail-screen label reads an extra from the outgoing intent, so attachFromPage runs after the
 * other extras are added.
 */
package com.valritix.tv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.activity.ChannelActivity;
import com.valritix.tv.activity.CloseTipActivity;
import com.valritix.tv.activity.HistoryAndFavoriteActivity;
import com.valritix.tv.activity.LiveFavoriteActivity;
import com.valritix.tv.activity.MYWebViewActivity;
import com.valritix.tv.activity.MainActivity;
import com.valritix.tv.activity.SearchActivity;
import com.valritix.tv.activity.SettingActivity;
import com.valritix.tv.activity.TopicDetailActivity;
import com.valritix.tv.activity.UpdateActivity;
import com.valritix.tv.activity.VideoActivity;
import com.valritix.tv.activity.VideoDetailActivity;
import com.valritix.tv.data.model.ChannelItemMd;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.EpisodeMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.SourceInfoMd;
import com.valritix.tv.data.model.VersionMd;

import java.util.ArrayList;

public class IntentNavigator {
    /**
     * Started for a result, so the calling activity's onActivityResult receives request code 10001
     * when the tip screen finishes; this is why it takes an Activity rather than a Context.
     */
    public static void openCloseTip(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, CloseTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        attachFromPage(from, intent);
        from.startActivityForResult(intent, 10001);
    }

    /**
     * Opens the player in live mode with no channel id, which openLiveChannel adds; neither sets
     * CLEAR_TOP nor attaches a source label.
     */
    public static void openLiveVideo(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, VideoActivity.class);
        intent.putExtra("video_live", true);
        from.startActivity(intent);
    }

    public static void openLiveChannel(Context from, int channelId) {
        Intent intent = new Intent();
        intent.setClass(from, VideoActivity.class);
        intent.putExtra("video_live", true);
        intent.putExtra("video_live_channel_id", channelId);
        from.startActivity(intent);
    }

    /**
     * The list goes through the Serializable putExtra overload, so its elements must be
     * serializable as well or starting the activity fails when the intent is marshalled.
     */
    public static void openChannelList(Context from, int channelType, ArrayList<ChannelItemMd> items) {
        Intent intent = new Intent();
        intent.setClass(from, ChannelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_type", channelType);
        intent.putExtra("channel_items", items);
        attachFromPage(from, intent);
        from.startActivity(intent);
    }

    /**
     * Maps the caller's exact class name to a label, so subclasses do not match; non-Activity
     * contexts and unmatched screens add nothing, and an empty label is never written. For
     * example, a TopicDetailActivity opened with topic_id 42 yields topic_42.
     */
    private static void attachFromPage(Context from, Intent intent) {
        String fromPage = "";
        if (from instanceof Activity) {
            Activity activity = (Activity) from;
            String activityName = activity.getClass().getName();
            if (activityName.equals(MainActivity.class.getName())) {
                fromPage = "home";
            } else if (activityName.equals(ChannelActivity.class.getName())) {
                fromPage = "category";
            } else if (activityName.equals(HistoryAndFavoriteActivity.class.getName())) {
                // Follows the caller's own menu_type: 0 or a missing extra gives collect, 1 gives
                // history, and any other value leaves the label empty.
                int menuType = activity.getIntent().getIntExtra("menu_type", 0);
                if (menuType == 0) {
                    fromPage = "collect";
                } else if (menuType == 1) {
                    fromPage = "history";
                }
            } else if (activityName.equals(VideoDetailActivity.class.getName())) {
                // Unlike the other branches, this reads the outgoing intent rather than the
                // caller's, so only a call that already put video_source_info, as openVideoDetail
                // does, gets a label such as detail_ plus the first source's aid.
                @SuppressWarnings("unchecked")
                ArrayList<SourceInfoMd> sourceInfoList = (ArrayList<SourceInfoMd>) intent.getSerializableExtra("video_source_info");
                if (sourceInfoList != null && sourceInfoList.size() > 0) {
                    fromPage = "detail_" + sourceInfoList.get(0).getAid();
                }
            } else if (activityName.equals(TopicDetailActivity.class.getName())) {
                String topicId = activity.getIntent().getStringExtra("topic_id");
                if (!TextUtils.isEmpty(topicId)) {
                    fromPage = "topic_" + topicId;
                }
            } else if (activityName.equals(SettingActivity.class.getName())) {
                fromPage = "setup";
            } else if (activityName.equals(VideoActivity.class.getName())) {
                fromPage = "fullscreen";
            }

            if (!TextUtils.isEmpty(fromPage)) {
                intent.putExtra("from_page", fromPage);
                LogUtils.d("BigData From page : " + fromPage);
            }
        }
    }

    /**
     * Goes straight to the player rather than the detail screen; video_source_info is added before
     * attachFromPage so a call from the detail screen can derive its label from it.
     */
    public static void openVideoDetail(Context from, DetailVideoInfoMd videoInfo, ArrayList<SourceInfoMd> sourceInfos, EpisodeMd episode) {
        Intent intent = new Intent();
        intent.setClass(from, VideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_detail_data", videoInfo);
        intent.putExtra("video_source_info", sourceInfos);
        intent.putExtra("video_episode", episode);
        attachFromPage(from, intent);
        from.startActivity(intent);
    }

    /**
     * Resumes playback from a history record, which the player reads from video_history.
     */
    public static void openHistoryVideo(Context from, HistoryMd history) {
        Intent intent = new Intent();
        intent.setClass(from, VideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_history", history);
        attachFromPage(from, intent);
        from.startActivity(intent);
    }

    public static void openUpdate(Context from, VersionMd version) {
        Intent intent = new Intent();
        intent.setClass(from, UpdateActivity.class);
        intent.putExtra("version", version);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }

    /**
     * Plays a raw path with the default launch mode and no source label.
     */
    public static void openVideoPath(Context from, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(from, VideoActivity.class);
        intent.putExtra("video_path", videoPath);
        from.startActivity(intent);
    }

    public static void openLiveFavorites(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, LiveFavoriteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }


    /**
     * menuType is the value attachFromPage later reads back from this screen: 0 for the collect
     * view, 1 for history.
     */
    public static void openHistoryAndFavorites(Context from, int menuType) {
        Intent intent = new Intent();
        intent.setClass(from, HistoryAndFavoriteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("menu_type", menuType);
        attachFromPage(from, intent);
        from.startActivity(intent);
    }

    public static void openTopicDetail(Context from, String topicId) {
        // A null id skips navigation and only logs; an empty string still starts the screen, but
        // attachFromPage then derives no topic label from it.
        if (topicId != null) {
            Intent intent = new Intent();
            intent.setClass(from, TopicDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("topic_id", topicId);
            attachFromPage(from, intent);
            from.startActivity(intent);
        } else {
            LogUtils.d("Topic id null");
        }
    }

    public static void openSettings(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        attachFromPage(from, intent);
        from.startActivity(intent);
    }

    public static void openVideoDetailById(Context from, String videoId) {
        Intent intent = new Intent();
        intent.setClass(from, VideoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_id", videoId);
        attachFromPage(from, intent);
        from.startActivity(intent);
    }

    /**
     * Uses addFlags with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
     * from a non-Activity context, so this can be called with the application context.
     */
    public static void openWebView(Context from, String url) {
        Intent intent = new Intent(from, MYWebViewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    /**
     * The argument is stored under from_page, the same key attachFromPage uses for source labels.
     */
    public static void openSearch(Context from, String preSearchKey) {
        Intent intent = new Intent(from, SearchActivity.class);
        intent.putExtra("from_page", preSearchKey);
        from.startActivity(intent);
    }

}
