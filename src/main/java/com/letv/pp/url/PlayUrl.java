package com.letv.pp.url;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.util.Logger;

import java.net.URLEncoder;

public class PlayUrl {

  private final String localAddress = "http://127.0.0.1:";
  private final String urlFormat;
  private String playUrl;
  private String stopUrl;
  private String query;
  private final String encodedUrl;

  public PlayUrl(long port, String url, String taskid, String params) {
    urlFormat = localAddress + port + "/%s?enc=base64&url=%s&%s";
    if (TextUtils.isEmpty(url)) {
      this.query = params;
    } else {
      // The m3u8 media type is added only when "m3u8" appears after the first character of url.
      this.query = params + ((url.indexOf("m3u8") > 0) ? "&mediatype=m3u8" : "");
    }
    if (!TextUtils.isEmpty(taskid)) {
      this.query += "&taskid=" + URLEncoder.encode(taskid);
    }
    // Concatenating with "" turns a null url into the text "null" before encoding, so getBytes
    // never sees null.
    this.encodedUrl = Base64.encodeToString((url + "").getBytes(), Base64.NO_WRAP);
  }

  /**
   * 获取play的播放url
   */
  public String getPlay() {
    // 设置tagtime
    playUrl = String.format(urlFormat, "play", encodedUrl, query + "&tagtime=" + System.currentTimeMillis() / 1000);
    Logger.debug("PlayUrl", "getPlay. paly url(%s)", playUrl);
    return playUrl;
  }

  public String getStop() {
    stopUrl = String.format(urlFormat, "play/stop", encodedUrl, query);
    Logger.debug("PlayUrl", "getStop. stop url(%s)", stopUrl);
    return stopUrl;
  }

}
