/*
 * Connects inflated layouts to their generated binding classes in two steps. First, getLayoutId
 * turns a root view's tag string, such as "layout/item_divider_0", into a layout resource id. Then
 * getDataBinder turns that id and the root view into a new binding object. Both steps are plain
 * switches over the same fifty-seven layouts, so a layout listed in one switch but not the other
 * is never bound: an unmatched tag yields 0 and an unmatched id yields null. The multi-view
 * overload and convertBrIdToString return null for every input.
 */
package android.databinding;

import com.valritix.tv.R;

class DataBinderMapper {
    /**
     * Package-private, so only classes inside android.databinding can read this level.
     */
    final static int TARGET_MIN_SDK = 17;

    public DataBinderMapper() {
    }

    /**
     * Creates the binding for a layout with a single root view. The layoutId is normally the value
     * getLayoutId derived from the root's tag. Each case hands the view and component to that
     * layout's static bind method, which builds the binding. As ItemVideoPlayMenuBinding.bind
     * shows, bind throws a RuntimeException if the view's tag does not name the expected layout.
     * Callers must handle a null result, because any id outside these cases, including 0, falls
     * through.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Case labels must be compile-time constants, which the R.layout fields are; a layout
        // cannot be registered here at runtime.
        switch (layoutId) {
            // Binding class names do not always follow the layout file name: activity_video maps
            // to VideoActivityBinding rather than ActivityVideoBinding. Take the class from this
            // table, never derive it from the layout name.
            case R.layout.activity_video:
                return com.valritix.tv.databinding.VideoActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_video_status:
                return com.valritix.tv.databinding.ActivityVideoStatusBinding.bind(view, bindingComponent);
            case R.layout.activity_video_toolbar:
                return com.valritix.tv.databinding.VideoToolbarBinding.bind(view, bindingComponent);
            case R.layout.app_update:
                return com.valritix.tv.databinding.AppUpdateBinding.bind(view, bindingComponent);
            case R.layout.fragment_live_menu:
                return com.valritix.tv.databinding.LiveMenuBinding.bind(view, bindingComponent);
            case R.layout.fragment_search:
                return com.valritix.tv.databinding.SearchFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_input:
                return com.valritix.tv.databinding.FragmentSearchInputBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_result:
                return com.valritix.tv.databinding.FragmentSearchResultBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_result_channel_list_item:
                return com.valritix.tv.databinding.FragmentSearchResultChannelListItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_result_grid_item:
                return com.valritix.tv.databinding.SearchResultGridItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_result_recommend_grid_item:
                return com.valritix.tv.databinding.SearchResultRecommendGridItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_suggestion:
                return com.valritix.tv.databinding.SearchSuggestionBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_suggestion_list_item:
                return com.valritix.tv.databinding.SearchSuggestionListItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_topic_detail:
                return com.valritix.tv.databinding.TopicDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_detail:
                return com.valritix.tv.databinding.VideoDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_detail_favorite:
                return com.valritix.tv.databinding.VideoDetailFavoriteBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_detail_intro:
                return com.valritix.tv.databinding.VideoDetailIntroBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_menu:
                return com.valritix.tv.databinding.VideoMenuBinding.bind(view, bindingComponent);
            case R.layout.item_channel_menu:
                return com.valritix.tv.databinding.ChannelMenuItemBinding.bind(view, bindingComponent);
            case R.layout.item_channel_video:
                return com.valritix.tv.databinding.ChannelVideoItemBinding.bind(view, bindingComponent);
            case R.layout.item_divider:
                return com.valritix.tv.databinding.DividerItemBinding.bind(view, bindingComponent);
            case R.layout.item_favorite:
                return com.valritix.tv.databinding.FavoriteItemBinding.bind(view, bindingComponent);
            case R.layout.item_history:
                return com.valritix.tv.databinding.HistoryItemBinding.bind(view, bindingComponent);
            case R.layout.item_history_category:
                return com.valritix.tv.databinding.HistoryCategoryItemBinding.bind(view, bindingComponent);
            case R.layout.item_home_category:
                return com.valritix.tv.databinding.HomeCategoryItemBinding.bind(view, bindingComponent);
            case R.layout.item_home_category_detail_title:
                return com.valritix.tv.databinding.HomeCategoryDetailTitleBinding.bind(view, bindingComponent);
            case R.layout.item_home_channel:
                return com.valritix.tv.databinding.ItemHomeChannelBinding.bind(view, bindingComponent);
            case R.layout.item_home_live_big_square:
                return com.valritix.tv.databinding.ItemHomeLiveBigSquareBinding.bind(view, bindingComponent);
            case R.layout.item_home_live_hot_channel:
                return com.valritix.tv.databinding.ItemHomeLiveHotChannelBinding.bind(view, bindingComponent);
            case R.layout.item_home_live_rec:
                return com.valritix.tv.databinding.ItemHomeLiveRecBinding.bind(view, bindingComponent);
            case R.layout.item_home_live_square:
                return com.valritix.tv.databinding.ItemHomeLiveSquareBinding.bind(view, bindingComponent);
            case R.layout.item_home_rec_big_square:
                return com.valritix.tv.databinding.ItemHomeRecBigSquareBinding.bind(view, bindingComponent);
            case R.layout.item_home_rec_horizontal:
                return com.valritix.tv.databinding.ItemHomeRecHorizontalBinding.bind(view, bindingComponent);
            case R.layout.item_home_rec_square:
                return com.valritix.tv.databinding.ItemHomeRecSquareBinding.bind(view, bindingComponent);
            case R.layout.item_home_rec_title:
                return com.valritix.tv.databinding.ItemHomeRecTitleBinding.bind(view, bindingComponent);
            case R.layout.item_home_rec_vertical:
                return com.valritix.tv.databinding.ItemHomeRecVerticalBinding.bind(view, bindingComponent);
            case R.layout.item_home_topic:
                return com.valritix.tv.databinding.ItemHomeTopicBinding.bind(view, bindingComponent);
            case R.layout.item_live_channel:
                return com.valritix.tv.databinding.ItemLiveChannelBinding.bind(view, bindingComponent);
            case R.layout.item_live_favorite:
                return com.valritix.tv.databinding.ItemLiveFavoriteBinding.bind(view, bindingComponent);
            case R.layout.item_live_home_title:
                return com.valritix.tv.databinding.LiveHomeTitleBinding.bind(view, bindingComponent);
            case R.layout.item_live_home_title_big:
                return com.valritix.tv.databinding.ItemLiveHomeTitleBigBinding.bind(view, bindingComponent);
            case R.layout.item_live_top_channel:
                return com.valritix.tv.databinding.LiveTopChannelBinding.bind(view, bindingComponent);
            case R.layout.item_relation:
                return com.valritix.tv.databinding.RelationItemBinding.bind(view, bindingComponent);
            case R.layout.item_settings_about:
                return com.valritix.tv.databinding.SettingsAboutBinding.bind(view, bindingComponent);
            case R.layout.item_settings_check:
                return com.valritix.tv.databinding.SettingsCheckBinding.bind(view, bindingComponent);
            case R.layout.item_settings_play:
                return com.valritix.tv.databinding.SettingsPlayBinding.bind(view, bindingComponent);
            case R.layout.item_title_summary:
                return com.valritix.tv.databinding.TitleSummaryBinding.bind(view, bindingComponent);
            case R.layout.item_topic_detail:
                return com.valritix.tv.databinding.TopicDetailItemBinding.bind(view, bindingComponent);
            case R.layout.item_video_detail_episode_tv:
                return com.valritix.tv.databinding.VideoDetailEpisodeTvBinding.bind(view, bindingComponent);
            case R.layout.item_video_detail_episode_variety:
                return com.valritix.tv.databinding.ItemVideoDetailEpisodeVarietyBinding.bind(view, bindingComponent);
            case R.layout.item_video_play_episode_tv:
                return com.valritix.tv.databinding.ItemVideoPlayEpisodeTvBinding.bind(view, bindingComponent);
            case R.layout.item_video_play_episode_variety:
                return com.valritix.tv.databinding.ItemVideoPlayEpisodeVarietyBinding.bind(view, bindingComponent);
            case R.layout.item_video_play_menu:
                return com.valritix.tv.databinding.ItemVideoPlayMenuBinding.bind(view, bindingComponent);
            case R.layout.item_video_play_menu_text:
                return com.valritix.tv.databinding.ItemVideoPlayMenuTextBinding.bind(view, bindingComponent);
            case R.layout.searchboard_input_pannel_chinese_grid:
                return com.valritix.tv.databinding.SearchboardInputPannelChineseGridBinding.bind(view, bindingComponent);
            case R.layout.searchboard_input_pannel_digits_grid:
                return com.valritix.tv.databinding.SearchboardInputPannelDigitsGridBinding.bind(view, bindingComponent);
            // Unlike the Chinese and digit grids above, whose binding names repeat the layout
            // name, the letters grid uses the shorter SearchLettersGridBinding; rename either side
            // only together.
            case R.layout.searchboard_input_pannel_letters_grid:
                return com.valritix.tv.databinding.SearchLettersGridBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed, including the 0 that getLayoutId returns for an unknown
        // or missing tag.
        return null;
    }

    /**
     * Overload for layouts whose root is several views. No layout in this mapper is handled that
     * way, so every call gets null.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Converts a root view's tag string into that layout's resource id, using the full
     * "layout/<name>_0" form. For example, "layout/item_video_play_menu_0" gives
     * R.layout.item_video_play_menu. getDataBinder then turns that id into an
     * ItemVideoPlayMenuBinding, whose bind check expects that same tag string.
     */
    int getLayoutId(String tag) {
        // A view without a tag is not a binding root. Android resource ids are never 0, so 0
        // safely means "not found".
        if (tag == null) {
            return 0;
        }
        // A switch on String compares hash codes and then equals, so only an exact, case-sensitive
        // match counts; "layout/item_divider_1" or a tag with a trailing space returns 0.
        switch (tag) {
            case "layout/activity_video_0":
                return R.layout.activity_video;
            case "layout/activity_video_status_0":
                return R.layout.activity_video_status;
            case "layout/activity_video_toolbar_0":
                return R.layout.activity_video_toolbar;
            case "layout/app_update_0":
                return R.layout.app_update;
            case "layout/fragment_live_menu_0":
                return R.layout.fragment_live_menu;
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
            case "layout/fragment_search_input_0":
                return R.layout.fragment_search_input;
            case "layout/fragment_search_result_0":
                return R.layout.fragment_search_result;
            case "layout/fragment_search_result_channel_list_item_0":
                return R.layout.fragment_search_result_channel_list_item;
            case "layout/fragment_search_result_grid_item_0":
                return R.layout.fragment_search_result_grid_item;
            case "layout/fragment_search_result_recommend_grid_item_0":
                return R.layout.fragment_search_result_recommend_grid_item;
            case "layout/fragment_search_suggestion_0":
                return R.layout.fragment_search_suggestion;
            case "layout/fragment_search_suggestion_list_item_0":
                return R.layout.fragment_search_suggestion_list_item;
            case "layout/fragment_topic_detail_0":
                return R.layout.fragment_topic_detail;
            case "layout/fragment_video_detail_0":
                return R.layout.fragment_video_detail;
            case "layout/fragment_video_detail_favorite_0":
                return R.layout.fragment_video_detail_favorite;
            case "layout/fragment_video_detail_intro_0":
                return R.layout.fragment_video_detail_intro;
            case "layout/fragment_video_menu_0":
                return R.layout.fragment_video_menu;
            case "layout/item_channel_menu_0":
                return R.layout.item_channel_menu;
            case "layout/item_channel_video_0":
                return R.layout.item_channel_video;
            case "layout/item_divider_0":
                return R.layout.item_divider;
            case "layout/item_favorite_0":
                return R.layout.item_favorite;
            case "layout/item_history_0":
                return R.layout.item_history;
            case "layout/item_history_category_0":
                return R.layout.item_history_category;
            case "layout/item_home_category_0":
                return R.layout.item_home_category;
            case "layout/item_home_category_detail_title_0":
                return R.layout.item_home_category_detail_title;
            case "layout/item_home_channel_0":
                return R.layout.item_home_channel;
            case "layout/item_home_live_big_square_0":
                return R.layout.item_home_live_big_square;
            case "layout/item_home_live_hot_channel_0":
                return R.layout.item_home_live_hot_channel;
            case "layout/item_home_live_rec_0":
                return R.layout.item_home_live_rec;
            case "layout/item_home_live_square_0":
                return R.layout.item_home_live_square;
            case "layout/item_home_rec_big_square_0":
                return R.layout.item_home_rec_big_square;
            case "layout/item_home_rec_horizontal_0":
                return R.layout.item_home_rec_horizontal;
            case "layout/item_home_rec_square_0":
                return R.layout.item_home_rec_square;
            case "layout/item_home_rec_title_0":
                return R.layout.item_home_rec_title;
            case "layout/item_home_rec_vertical_0":
                return R.layout.item_home_rec_vertical;
            case "layout/item_home_topic_0":
                return R.layout.item_home_topic;
            case "layout/item_live_channel_0":
                return R.layout.item_live_channel;
            case "layout/item_live_favorite_0":
                return R.layout.item_live_favorite;
            case "layout/item_live_home_title_0":
                return R.layout.item_live_home_title;
            case "layout/item_live_home_title_big_0":
                return R.layout.item_live_home_title_big;
            case "layout/item_live_top_channel_0":
                return R.layout.item_live_top_channel;
            case "layout/item_relation_0":
                return R.layout.item_relation;
            case "layout/item_settings_about_0":
                return R.layout.item_settings_about;
            case "layout/item_settings_check_0":
                return R.layout.item_settings_check;
            case "layout/item_settings_play_0":
                return R.layout.item_settings_play;
            case "layout/item_title_summary_0":
                return R.layout.item_title_summary;
            case "layout/item_topic_detail_0":
                return R.layout.item_topic_detail;
            case "layout/item_video_detail_episode_tv_0":
                return R.layout.item_video_detail_episode_tv;
            case "layout/item_video_detail_episode_variety_0":
                return R.layout.item_video_detail_episode_variety;
            case "layout/item_video_play_episode_tv_0":
                return R.layout.item_video_play_episode_tv;
            case "layout/item_video_play_episode_variety_0":
                return R.layout.item_video_play_episode_variety;
            case "layout/item_video_play_menu_0":
                return R.layout.item_video_play_menu;
            case "layout/item_video_play_menu_text_0":
                return R.layout.item_video_play_menu_text;
            case "layout/searchboard_input_pannel_chinese_grid_0":
                return R.layout.searchboard_input_pannel_chinese_grid;
            case "layout/searchboard_input_pannel_digits_grid_0":
                return R.layout.searchboard_input_pannel_digits_grid;
            case "layout/searchboard_input_pannel_letters_grid_0":
                return R.layout.searchboard_input_pannel_letters_grid;
        }
        // Unknown tags also end here with 0, which getDataBinder turns into null.
        return 0;
    }

    /**
     * Returns null for every id, so no variable name can be looked up through this mapper.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
