/*
 * Builds home-screen data objects from JSON text held in this class, using Gson and no I/O.
 * loadHomeData parses the homeJson field, and loadLiveHomeData parses a payload built inside the
 * method; channelJson is a third payload kept in a field beside them. Each loader creates its own
 * Gson and parses from scratch, so every call returns a new object graph and no parsed state is
 * shared between calls or callers. Both methods are static and need no setup, so they can be
 * called in any order and any number of times.
 */
package com.valritix.tv.fragment;

import com.valritix.tv.data.HomeData;
import com.valritix.tv.data.LiveHomeData;

/**
 * Has only static members and its own code never creates an instance. The implicit public
 * constructor still exists, but an instance would carry no state. All three payloads share one
 * envelope: message, code and ts at the top level, with the content under data. In two of them
 * data is an array and in the third it is an object; ts is a number in one and a quoted string in
 * the other two.
 */
public class HomeSampleData {


    /**
     * Lists one channel group, id 1, whose channels array holds eleven channels with distinct
     * channel_id values, ascending from 73 to 100. Each channel has one or two streams. Four
     * channels have a single 1300 stream. The other seven put a 350 stream first and a higher-rate
     * stream second, so index 0 is the lowest rate wherever there are two. In two of those
     * channels the second stream has rateType flv_1000 but rate 800, so selecting by rateType and
     * selecting by rate give different numbers. Each streamUrl repeats its streamName as the
     * stream_id query value.
     */
    private static String channelJson = "{\n" +
            "  \"message\": \"success\",\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"channels\": [\n" +
            "        {\n" +
            "          \"channel_name\": \"浙江卫视\",\n" +
            "          \"channel_id\": 73,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"zhejiang\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=zhejiang&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 74\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"北京卫视\",\n" +
            "          \"channel_id\": 82,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"bjws\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=bjws&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 85\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"山东卫视\",\n" +
            "          \"channel_id\": 84,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"shandong_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=shandong_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 198\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"shandong\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=shandong&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 86\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"安徽卫视\",\n" +
            "          \"channel_id\": 86,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"anhui_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=anhui_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 177\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"anhui\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=anhui&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 87\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"天津卫视\",\n" +
            "          \"channel_id\": 87,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"tianjin_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=tianjin_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 178\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"tianjin\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=tianjin&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 88\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"江苏卫视\",\n" +
            "          \"channel_id\": 89,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"jiangsu\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=jiangsu&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 90\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"山西卫视\",\n" +
            "          \"channel_id\": 96,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"shanxi_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=shanxi_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 187\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1000\",\n" +
            "              \"rate\": \"800\",\n" +
            "              \"streamName\": \"shanxi\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=shanxi&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 125\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"甘肃卫视\",\n" +
            "          \"channel_id\": 97,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"gansu\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=gansu&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 109\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"东南卫视\",\n" +
            "          \"channel_id\": 98,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"dongnan_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=dongnan_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 186\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"dongnan\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=dongnan&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 118\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"湖北卫视\",\n" +
            "          \"channel_id\": 99,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"hubei_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=hubei_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 181\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1000\",\n" +
            "              \"rate\": \"800\",\n" +
            "              \"streamName\": \"hubei\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=hubei&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 128\n" +
            "            }\n" +
            "          ]\n" +
            "        },\n" +
            "        {\n" +
            "          \"channel_name\": \"云南卫视\",\n" +
            "          \"channel_id\": 100,\n" +
            "          \"streams\": [\n" +
            "            {\n" +
            "              \"rateType\": \"flv_350\",\n" +
            "              \"rate\": \"350\",\n" +
            "              \"streamName\": \"yunnan_350\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=yunnan_350&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 180\n" +
            "            },\n" +
            "            {\n" +
            "              \"rateType\": \"flv_1300\",\n" +
            "              \"rate\": \"1300\",\n" +
            "              \"streamName\": \"yunnan\",\n" +
            "              \"streamUrl\": \"http://live.cdn.example/gslb?stream_id=yunnan&tag=live&ext=m3u8&sign=live_tv\",\n" +
            "              \"streamId\": 107\n" +
            "            }\n" +
            "          ]\n" +
            "        }\n" +
            "      ],\n" +
            "      \"name\": \"卫视\",\n" +
            "      \"id\": 1\n" +
            "    }\n" +
            "  ],\n" +
            "  \"code\": 0,\n" +
            "  \"ts\": \"0.02\"\n" +
            "}";

    /**
     * Holds three modules in data, ids 1 to 3, with types RECOMMEND, CHANNEL and DISCOVER, and
     * each module's items use their own set of keys. The seven RECOMMEND items run by position
     * from 7 down to 1, and Gson keeps array order, so the parsed list starts with position 7
     * unless something re-sorts it. Keys also vary within a module: some items omit vt, category
     * or date_add. name is null in some items, an empty string in others and "12" in one. An
     * absent key leaves the field untouched, a null gives null for an object field, and an empty
     * string stays empty.
     */
    private static String homeJson = "{\n" +
            "    \"message\": \"success\",\n" +
            "    \"ts\": 1476671212141,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"id\": 1,\n" +
            "            \"icon\": \"http://img.example/rs/images/home/moduleicons/matrix.png\",\n" +
            "            \"type\": \"RECOMMEND\",\n" +
            "            \"date_add\": 2147483647,\n" +
            "            \"items\": [\n" +
            "                {\n" +
            "                    \"position\": 7,\n" +
            "                    \"subname\": \"\",\n" +
            "                    \"subject_id\": \"1223\",\n" +
            "                    \"vt\": \"0\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"corner_title\": \"精彩\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\",\n" +
            "                    \"id\": 10,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"corner_color\": \"#FF0000\",\n" +
            "                    \"category\": null,\n" +
            "                    \"name\": null\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 9,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"position\": 6,\n" +
            "                    \"corner_color\": \"#00CC00\",\n" +
            "                    \"subname\": \"\",\n" +
            "                    \"subject_id\": \"74\",\n" +
            "                    \"name\": \"\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"corner_title\": \"最热最热\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"position\": 5,\n" +
            "                    \"subname\": \"\",\n" +
            "                    \"subject_id\": \"\",\n" +
            "                    \"vt\": \"0\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"corner_title\": \"123\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\",\n" +
            "                    \"id\": 8,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"corner_color\": \"#FFFF00\",\n" +
            "                    \"category\": null,\n" +
            "                    \"name\": null\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 7,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"position\": 4,\n" +
            "                    \"corner_color\": \"#FFB6C1\",\n" +
            "                    \"subname\": \"dfg\",\n" +
            "                    \"subject_id\": \"\",\n" +
            "                    \"name\": \"\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"corner_title\": \"\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"position\": 3,\n" +
            "                    \"subname\": \"\",\n" +
            "                    \"subject_id\": \"\",\n" +
            "                    \"vt\": \"0\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"date_add\": 1497469857,\n" +
            "                    \"corner_title\": \"最新\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\",\n" +
            "                    \"id\": 6,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"corner_color\": \"#3366FF\",\n" +
            "                    \"category\": null,\n" +
            "                    \"name\": null\n" +
            "                },\n" +
            "                {\n" +
            "                    \"position\": 2,\n" +
            "                    \"subname\": \"\",\n" +
            "                    \"subject_id\": \"\",\n" +
            "                    \"vt\": \"0\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"date_add\": 1469681643,\n" +
            "                    \"corner_title\": \"最新1\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\",\n" +
            "                    \"id\": 2,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"corner_color\": \"#ddd\",\n" +
            "                    \"category\": null,\n" +
            "                    \"name\": null\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 1,\n" +
            "                    \"album_id\": \"\",\n" +
            "                    \"position\": 1,\n" +
            "                    \"corner_color\": \"#123456\",\n" +
            "                    \"subname\": \"副标题4\",\n" +
            "                    \"subject_id\": \"\",\n" +
            "                    \"name\": \"12\",\n" +
            "                    \"type\": \"SUBJECT\",\n" +
            "                    \"date_add\": 1469681643,\n" +
            "                    \"corner_title\": \"最新2\",\n" +
            "                    \"show_corner\": 0,\n" +
            "                    \"pic_url\": \"\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"name\": \"推荐\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 2,\n" +
            "            \"icon\": \"http://img.example/rs/images/home/moduleicons/matrix.png\",\n" +
            "            \"type\": \"CHANNEL\",\n" +
            "            \"date_add\": 2147483647,\n" +
            "            \"items\": [\n" +
            "                {\n" +
            "                    \"sort\": 2,\n" +
            "                    \"is_avail\": 1,\n" +
            "                    \"video_type\": 2,\n" +
            "                    \"remark\": \"电影频道\",\n" +
            "                    \"site_avail\": \"1,2,3,4\",\n" +
            "                    \"update_user_id\": 2,\n" +
            "                    \"sub_name\": \"速度与激情7 复仇者联盟 左耳\",\n" +
            "                    \"pic_m_horse\": \"http://i1.imgcdn.example/search/201408/04/tmp_6229370553517827415.jpg\",\n" +
            "                    \"depth\": 1,\n" +
            "                    \"id\": 1,\n" +
            "                    \"update_time\": 1366722774000,\n" +
            "                    \"name\": \"电影\",\n" +
            "                    \"is_avail_horse\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"sort\": 2,\n" +
            "                    \"is_avail\": 1,\n" +
            "                    \"video_type\": 1,\n" +
            "                    \"remark\": \"电视剧频道\",\n" +
            "                    \"site_avail\": \"1,2,3,4\",\n" +
            "                    \"update_user_id\": 2,\n" +
            "                    \"sub_name\": \"偏偏喜欢你 虎妈猫爸 甄嬛传\",\n" +
            "                    \"pic_m_horse\": \"http://i1.imgcdn.example/lc07_search/201605/05/19/15/tmp_350879430460033473.png\",\n" +
            "                    \"depth\": 1,\n" +
            "                    \"id\": 2,\n" +
            "                    \"update_time\": 1350455031000,\n" +
            "                    \"name\": \"电视剧\",\n" +
            "                    \"is_avail_horse\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"sort\": 3,\n" +
            "                    \"is_avail\": 1,\n" +
            "                    \"video_type\": 3,\n" +
            "                    \"remark\": \"动漫频道\",\n" +
            "                    \"site_avail\": \"1,2,3,4\",\n" +
            "                    \"update_user_id\": 2,\n" +
            "                    \"sub_name\": \"火影忍者 海贼王 贝瓦儿歌\",\n" +
            "                    \"pic_m_horse\": \"http://i1.imgcdn.example/search/201405/26/tmp_9111026584754679097.jpg\",\n" +
            "                    \"depth\": 1,\n" +
            "                    \"id\": 3,\n" +
            "                    \"update_time\": 1366722771000,\n" +
            "                    \"name\": \"动漫\",\n" +
            "                    \"is_avail_horse\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"sort\": 4,\n" +
            "                    \"is_avail\": 1,\n" +
            "                    \"video_type\": 4,\n" +
            "                    \"remark\": \"综艺频道\",\n" +
            "                    \"site_avail\": \"1,2,3,4\",\n" +
            "                    \"update_user_id\": 2,\n" +
            "                    \"sub_name\": \"我是歌手 奔跑吧兄弟 康熙来了\",\n" +
            "                    \"pic_m_horse\": \"http://i3.imgcdn.example/lc02_search/201504/20/15/20/tmp_2522483794535196334.jpg\",\n" +
            "                    \"depth\": 1,\n" +
            "                    \"id\": 9,\n" +
            "                    \"update_time\": 1366722768000,\n" +
            "                    \"name\": \"综艺\",\n" +
            "                    \"is_avail_horse\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"id\": 4,\n" +
            "                    \"video_type\": 16,\n" +
            "                    \"is_avail\": 1,\n" +
            "                    \"sort\": 5,\n" +
            "                    \"remark\": \"纪录片频道\",\n" +
            "                    \"name\": \"纪录片\",\n" +
            "                    \"site_avail\": \"1,2,3,4\",\n" +
            "                    \"update_user_id\": 2,\n" +
            "                    \"sub_name\": \"舌尖上的中国 货币 自然密码\",\n" +
            "                    \"is_avail_horse\": 1,\n" +
            "                    \"depth\": 1,\n" +
            "                    \"pic_m_horse\": \"http://i2.imgcdn.example/search/201406/30/tmp_7612023725080807135.jpg\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"name\": \"频道\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 3,\n" +
            "            \"icon\": \"http://img.example/rs/images/home/moduleicons/matrix.png\",\n" +
            "            \"type\": \"DISCOVER\",\n" +
            "            \"date_add\": 2147483647,\n" +
            "            \"items\": [\n" +
            "                {\n" +
            "                    \"id\": 76,\n" +
            "                    \"col_name\": \"\",\n" +
            "                    \"col_theme_id\": 0,\n" +
            "                    \"col_subname\": \"\",\n" +
            "                    \"col_coverpic\": \"\",\n" +
            "                    \"col_detailpic\": \"\",\n" +
            "                    \"col_state\": 1,\n" +
            "                    \"col_video_type\": 3\n" +
            "                }\n" +
            "            ],\n" +
            "            \"name\": \"发现\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"code\": 0\n" +
            "}";

    /**
     * Parses homeJson into a HomeData on every call; nothing is cached, so two calls return two
     * separate objects and a change to one result never shows in the next. The top-level ts value
     * 1476671212141 is larger than Integer.MAX_VALUE, which is 2147483647. Any field it binds to
     * must therefore be a long or a floating type, or Gson rejects the whole parse. The
     * module-level date_add values of 2147483647 sit exactly at the int limit and still fit an int
     * field.
     */
    public static HomeData loadHomeData() {
        // A default Gson matches JSON keys to field names exactly, for example album_id or
        // corner_color, unless HomeData's classes declare another mapping. Keys that match no
        // field are skipped without error, and key order inside an object does not matter, which
        // is why the differently ordered items parse alike.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // fromJson throws JsonSyntaxException when the text does not fit HomeData's field types,
        // for example if data, an array here, were bound to a non-collection type. Because the
        // payload is constant, such a failure would happen on every call rather than depend on
        // input.
        return gson.fromJson(homeJson, HomeData.class);
    }

    /**
     * Returns the live-home payload: three hot channels with ids 82, 84 and 86, and one photo
     * entry for channel 82. These ids also appear as channel_id values in channelJson, so looking
     * each hot channel up in that list finds a match. Unlike the other payloads, data here is a
     * single object rather than an array, so LiveHomeData's data field has to be an object type
     * for Gson to bind it.
     */
    public static LiveHomeData loadLiveHomeData() {
        // The text is a local constant, visible only inside this method. The photo's url is an
        // empty string, which parses to "" rather than null, so a null check alone does not show
        // that the photo has no address. ts is quoted here, unlike in homeJson.
        String json = "{\n" +
                "  \"message\": \"success\",\n" +
                "  \"data\": {\n" +
                "    \"hot_channels\": [\n" +
                "      {\n" +
                "        \"channel_id\": 82,\n" +
                "        \"channel_name\": \"北京卫视\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"channel_id\": 84,\n" +
                "        \"channel_name\": \"山东卫视\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"channel_id\": 86,\n" +
                "        \"channel_name\": \"安徽卫视\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"photos\": [\n" +
                "      {\n" +
                "        \"url\": \"\",\n" +
                "        \"title\": \"北京卫视\",\n" +
                "        \"channel_id\": 82\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"code\": 0,\n" +
                "  \"ts\": \"0.036\"\n" +
                "}";
        // A fresh default Gson is built per call, so LiveHomeData's field names must equal keys
        // such as hot_channels and channel_id unless mapped otherwise.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Each call yields a new LiveHomeData with its own lists, and hot_channels keeps the JSON
        // order 82, 84, 86.
        return gson.fromJson(json, LiveHomeData.class);

    }


}
