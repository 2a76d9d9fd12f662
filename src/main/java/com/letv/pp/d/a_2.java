package com.letv.pp.d;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.util.Logger;

import java.net.URLEncoder;

public class a_2 {

  private final String a = "http://127.0.0.1:";
  private final String c;
  private String e;
  private String f;
  private String d;
  private final String b;

  public a_2(long port, String url, String taskid, String params) {
    c = a + port + "/%s?enc=base64&url=%s&%s";
    if (TextUtils.isEmpty(url)) {
      this.d = params;
    } else {
      this.d = params + ((url.indexOf("m3u8") > 0) ? "&mediatype=m3u8" : "");
    }
    if (!TextUtils.isEmpty(taskid)) {
      this.d += "&taskid=" + URLEncoder.encode(taskid);
    }
    this.b = Base64.encodeToString((url + "").getBytes(), Base64.NO_WRAP);
  }

  /**
   * 获取play的播放url
   */
  public String a() {
    // 设置tagtime
    e = String.format(c, "play", b, d + "&tagtime=" + System.currentTimeMillis() / 1000);
    Logger.debug("PlayUrl", "getPlay. paly url(%s)", e);
    return e;
  }

  public String b() {
    f = String.format(c, "play/stop", b, d);
    Logger.debug("PlayUrl", "getStop. stop url(%s)", f);
    return f;
  }

}
