/*
 * Turns an encrypted stream response into a StreamMd. The data string is Base64-decoded, decrypted
 * by CommonUtil.decryptAes and parsed as JSON. For infoClass "nets", each quality entry under
 * data.video_list goes through setupNetData, which decodes its URLs, tags a vtype and appends it
 * to one shared list. Any other infoClass takes the first element of the "data" array as the
 * StreamMd.
 */
package com.valritix.tv.data;

import android.util.Base64;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valritix.tv.data.model.StreamMd;
import com.valritix.tv.data.model.StreamVideoMd;
import com.valritix.tv.util.CommonUtil;

import java.util.ArrayList;

/**
 * 视频流数据
 * 
 */
@SuppressWarnings("serial")
public class StreamData extends BaseData
{
    private static final String NET_DATA_NAME = "data";
    private static final String NET_VIDEO_DATA_NAME = "video_list";
    private static final String NET_VIDEO_DATA_FLUENT_NAME = "video_2";
    private static final String NET_VIDEO_DATA_SD_NAME = "video_3";
    private static final String NET_VIDEO_DATA_HD_NAME = "video_4";
    private static final String NET_VIDEO_DATA_SC_NAME = "video_5";
    
    private static final String DATA_NAME = "data";
    
    public String data;
    
    /**
     * Returns null when decoding, decryption or parsing fails, because the exception is only
     * logged. Call this once per instance, because data is overwritten with the decrypted text.
     */
    public StreamMd getStream(String infoClass)
    {
        StreamMd streamMd = null;
        try
        {
            Gson jsonHelper = new Gson();
            data = CommonUtil.decryptAes(Base64.decode(data, Base64.DEFAULT));
            LogUtils.json(data);
            JsonObject jsonNode = jsonHelper.fromJson(data, JsonObject.class);
            
            // A null infoClass also takes the array path; equals is reached only when infoClass is
            // non-null.
            if (infoClass == null || !infoClass.equals("nets"))
            {
                streamMd = jsonHelper.fromJson(
                        jsonNode.getAsJsonArray(DATA_NAME).get(0),
                        StreamMd.class);
            }
            else
            {
                // This object is created before any node is read, so an exception in a later
                // setupNetData call still returns it holding the qualities added so far.
                streamMd = new StreamMd();
                JsonObject videoListNode = jsonNode.getAsJsonObject(NET_DATA_NAME).getAsJsonObject(NET_VIDEO_DATA_NAME);
                // The call order sets the list order: video_2, video_3, video_4, then video_5.
                // Absent keys are skipped.
                setupNetData(streamMd, videoListNode, NET_VIDEO_DATA_FLUENT_NAME, jsonHelper);
                setupNetData(streamMd, videoListNode, NET_VIDEO_DATA_SD_NAME, jsonHelper);
                setupNetData(streamMd, videoListNode, NET_VIDEO_DATA_HD_NAME, jsonHelper);
                setupNetData(streamMd, videoListNode, NET_VIDEO_DATA_SC_NAME, jsonHelper);
            }
        }
        catch (Exception e)
        {
            LogUtils.d("Get stream error : " + e);
        }
        return streamMd;
    }
    
    /**
     * Creates the StreamMd video list on the first call, so all four calls append to one shared
     * list.
     */
    public void setupNetData(StreamMd streamMd, JsonObject videoListNode,
            String videoName, Gson jsonHelper)
    {
        ArrayList<StreamVideoMd> streamVideoList = streamMd.getStreamVideos();
        if (streamVideoList == null)
        {
            streamVideoList = new ArrayList<StreamVideoMd>();
            streamMd.setStreamVideos(streamVideoList);
        }
        // getAsJsonObject yields null for a missing key, which leaves the list unchanged.
        JsonObject videoInfoNode = videoListNode.getAsJsonObject(videoName);
        if (videoInfoNode != null)
        {
            StreamVideoMd streamVideo = jsonHelper.fromJson(videoInfoNode, StreamVideoMd.class);
            // The main URL and the three backup URLs arrive Base64-encoded and are replaced with
            // their decoded form.
            streamVideo.setMainUrl(CommonUtil.base64Decode(streamVideo.getMainUrl()));
            streamVideo.setBackUrl0(CommonUtil.base64Decode(streamVideo.getBackUrl0()));
            streamVideo.setBackUrl1(CommonUtil.base64Decode(streamVideo.getBackUrl1()));
            streamVideo.setBackUrl2(CommonUtil.base64Decode(streamVideo.getBackUrl2()));
            LogUtils.d("main url:" + streamVideo.getMainUrl());
            
            // 设置清晰度
            if (videoName.equals(NET_VIDEO_DATA_FLUENT_NAME))
            {
                streamVideo.setVtype("9");
            }
            else if (videoName.equals(NET_VIDEO_DATA_SD_NAME))
            {
                streamVideo.setVtype("21");
            }
            else if (videoName.equals(NET_VIDEO_DATA_HD_NAME))
            {
                streamVideo.setVtype("13");
            }
            else
            {
                // Any key other than the first three, here video_5, falls through to "22".
                streamVideo.setVtype("22");
            }
            
            streamVideoList.add(streamVideo);
        }
    }
}
