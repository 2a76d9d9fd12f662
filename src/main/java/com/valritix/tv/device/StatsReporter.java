/*
 * Builds query-parameter maps for app, page-view, operation, click, search, error, playback and
 * environment events, and passes each one with a GET to request from the base class, using one
 * endpoint per kind of event. Every map carries the same version and product fields plus a session
 * id from getSessionId: a UUID with a sequence suffix that callers renew through setNeedNewSession
 * and bump through increaseSessionCount. The single instance also owns an optional HeartBeatTimer.
 * startHeartBeat must run before the type and listener setters take effect, and stopHeartBeat
 * drops the timer, so both setters must be applied again after the next start.
 */
package com.valritix.tv.device;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.apkfuns.logutils.LogUtils;
import com.valritix.tv.MyApplication;
import com.valritix.tv.api.ApiCallbacks;
import com.valritix.tv.api.BaseReporter;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.prefs.AppPreferences;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.util.P2pManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 数据统计 上传
 */
public class StatsReporter extends BaseReporter {
    private static StatsReporter instance;

    /**
     * Created lazily on first call; with the constructor private, this is the only way to get the
     * reporter, so session and heart-beat state are shared by all callers.
     */
    public static StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    // 开启一个session
    private boolean needNewSession = true;
    private String sessionId;
    /**
     * Appended to sessionId after an underscore; reset to 0 whenever a new UUID is drawn.
     */
    private int sessionSeq;

    private StatsReporter() {
    }

    /**
     * 心跳类型
     */
    public void setHeartBeatType(int type) {
        // Does nothing before startHeartBeat or after stopHeartBeat, since heartBeat is null then.
        // The beat already queued keeps its old delay, and the next beat advances the mode once
        // before choosing the following gap, so setting 0 gives a 60 s gap after that beat.
        if (heartBeat != null) {
            heartBeat.setMode(type);
        }
    }

    /**
     * staring heart beat handler message
     */
    private HeartBeatTimer heartBeat;

    /**
     * Listener to receive the heart beat intervals.
     */
    public interface HeartBeatListener {
        /**
         * 回调上一次与这次的时间间隔
         *
         * @param intervalSec the time interval between two heart beats, in second
         */
        void onHeartBeat(int intervalSec);

        /**
         * when heart beat paused, code after here will called.
         */
        void onPause();
    }

    /**
     * Shared by sendCommon and reportSearchButton; the uuid field draws a session id, which
     * creates a new UUID if one is pending.
     */
    private void addStatsParams(Map<String, String> params) {
        params.put("ver", "v3.6.5");// String:接口版本号
        params.put("p1", "2");// String:产品线id
        // 终端设备
        params.put("p2", "2d");
        params.put("p3", "");
        params.put("uid", DeviceInfo.getEmptyId());// String:用户id
        params.put("uuid", getSessionId());// String:uuid
        params.put("auid", DeviceInfo.getDeviceKey());
        params.put("r", DeviceInfo.getRandomId());
        params.put("nt", DeviceInfo.getNetworkName());
        params.put("apprunid", DeviceInfo.getSessionId());  //String:应用运行ID
        params.put("wmac", DeviceInfo.getPlainMacAddress());
    }

    /**
     * 公用的外包装
     *
     * @param params 具体采集参数
     */
    private void sendCommon(Map<String, String> params) {
        // The common fields are added after the caller's, so a caller key matching one of them
        // would be replaced; the current callers use none of those keys.
        addStatsParams(params);
        request(Request.Method.GET, "http://stats.example/2em2/qy/", BaseData.class,
                new ApiCallbacks.DataCallback<BaseData>(), params);
    }

    /**
     * A UUID is created and the sequence reset only while needNewSession is set, and the flag is
     * then cleared so later calls reuse it. A new session gives "<uuid>_0", and after one
     * increaseSessionCount the next call gives "<uuid>_1".
     */
    private String getSessionId() {
        if (needNewSession) {
            sessionId = UUID.randomUUID().toString();
            sessionSeq = 0;
            needNewSession = false;
        }
        return sessionId + "_" + sessionSeq;
    }

    public void reportAppStart() {
        // App start and exit go out as operation events with action codes 11 and 12 and otherwise
        // empty fields; isOwner is false, so an empty mid is still sent.
        reportOperation("" + 11, "", "", "", "", false, "", "", false, "",
                new ApiCallbacks.DataCallback<BaseData>());
    }

    public void reportAppExit() {
        reportOperation("" + 12, "", "", "", "", false, "", "", false, "",
                new ApiCallbacks.DataCallback<BaseData>());
    }

    public void reportHome() {
        reportPageView("", "", "", "", false, "home", "");
    }

    public void reportSearchButton() {
        Map<String, String> params = new HashMap<>();
        // This map is filled through addStatsParams rather than built like reportOperation, so it
        // has the session fields but no cid, pid, vid, ilu, targeturl, zid or lid.
        addStatsParams(params);
        params.put("acode", "0");
        params.put("ap", "searchBtn");
        params.put("ar", "0&1");
        params.put("cur_url", "home");
        request(Request.Method.GET, "http://stats.example/2em2/op/", BaseData.class,
                new ApiCallbacks.DataCallback<BaseData>(), params);
    }

    public void reportCollect(String ref) {
        reportPageView(ref, "", "", "", false, "collect", "");
    }

    public void reportCategory(String ref, int rcid) {
        // The category id travels as rcid, converted to its decimal string.
        reportPageView(ref, "" + rcid, "", "", false, "category", "");
    }

    public void reportQuit(String ref) {
        reportPageView(ref, "", "", "", false, "quit", "");
    }

    public void reportHistory(String ref) {
        reportPageView(ref, "", "", "", false, "history", "");
    }

    public void reportFullscreen(String ref) {
        reportPageView(ref, "", "", "", false, "fullscreen", "");
    }

    public void reportSetup(String ref) {
        reportPageView(ref, "", "", "", false, "setup", "");
    }

    public void reportTopic(String ref, String kw) {
        // The page name is built from the keyword, so a keyword of "news" gives "topic_news".
        reportPageView(ref, "", "", "", false, "topic_" + kw, "");
    }

    public void reportDetail(String ref, String kw) {
        reportPageView(ref, "", "", "", false, "detail_" + kw, "");
    }

    public void reportSearch(String ref) {
        // Among these wrappers only search sets cur_url instead of weid; weid is sent empty.
        reportPageView(ref, "", "", "search", false, "", "");
    }

    public void reportError(String type, String detail) {
        // Error reports add OS, app version, brand and resolution, carry no uid or r, and go to
        // their own endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "v3.6.5");
        params.put("p1", "2");
        params.put("p2", "2d");
        params.put("p3", "");
        params.put("et", type);
        params.put("err", detail);
        params.put("auid", DeviceInfo.getDeviceKey());
        params.put("nt", DeviceInfo.getNetworkName());

        //  额外参数
        params.put("os", DeviceInfo.getOsName());
        params.put("osv", Build.VERSION.RELEASE);
        params.put("app", CommonUtil.getAppVersion());
        params.put("bd", DeviceInfo.getEncodedBrand());
        params.put("ro", DeviceInfo.getResolution());

        params.put("uuid", getSessionId());
        params.put("apprunid", DeviceInfo.getSessionId());
        params.put("wmac", DeviceInfo.getPlainMacAddress());
        request(Request.Method.GET, "http://stats.example/2em2/er/", BaseData.class,
                new ApiCallbacks.DataCallback<BaseData>(), params);
    }

    /**
     * @param comefrom entry stat 入口
     * @param rcid
     * @param keyword
     * @param targetUrl
     * @param hasLogin
     * @param weid      首页部分栏目入口点击事件 如“使用说明”/ “常见问题”
     * @param zid       专区id
     */
    public void reportPageView(String comefrom, String rcid, String keyword, String targetUrl,
                               boolean hasLogin,
                               String weid, String zid) {
        // Every page view sends ct as 2 and the login flag as ilu 1 or 0.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "v3.6.5");
        params.put("p1", "2");
        params.put("p2", "2d");
        params.put("p3", "");
        params.put("uid", DeviceInfo.getEmptyId());
        params.put("uuid", getSessionId());
        params.put("ref", comefrom);
        params.put("ct", "2");
        params.put("rcid", rcid);
        // TextUtils.isEmpty treats null as empty too, so a null keyword is also sent as "-".
        params.put("kw", TextUtils.isEmpty(keyword) ? "-" : keyword); //如果没有填写传‘-’
        params.put("cur_url", targetUrl);
        params.put("auid", DeviceInfo.getDeviceKey());
        params.put("ilu", hasLogin ? "1" : "0");
        params.put("weid", weid);
        params.put("zid", zid);
        params.put("r", DeviceInfo.getRandomId());
        params.put("apprunid", DeviceInfo.getSessionId());
        params.put("wmac", DeviceInfo.getPlainMacAddress());

        request(Request.Method.GET, "http://stats.example/2em2/pgv/", BaseData.class,
                new ApiCallbacks.DataCallback<BaseData>(), params);
    }

    /**
     * @param typeCode           事件类型
     * @param pageRequestBlock   区块信息
     * @param pageRequestName    区块内内元素名称
     * @param operateUrl         事件源页面
     * @param currentUrl         当前页，同时作为目标页面
     * @param hasLogin
     * @param zoneid             专区id
     * @param categoryId         分类id ，分类页才需要传
     * @param isOwner            为false时才上传mid
     * @param mid
     * @param callback
     */
    public void reportOperation(String typeCode, String pageRequestBlock, String pageRequestName,
                                String operateUrl, String currentUrl, boolean hasLogin, String zoneid,
                                String categoryId, boolean isOwner, String mid,
                                ApiCallbacks.DataCallback<BaseData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "v3.6.5");// String:接口版本号
        params.put("p1", "2");// String:产品线id
        // 终端设备
        params.put("p2", "2d");
        params.put("p3", "");
        params.put("acode", typeCode);
        params.put("cid", pageRequestBlock);// 区块编号
        params.put("pid", pageRequestName); //元素索引 id
        params.put("vid", operateUrl); //当前页面 id
        params.put("uid", DeviceInfo.getEmptyId());
        params.put("uuid", getSessionId());
        // currentUrl fills both cur_url and targeturl, so the two values always match.
        params.put("cur_url", currentUrl);
        params.put("auid", DeviceInfo.getDeviceKey());
        params.put("ilu", hasLogin ? "1" : "0");
        params.put("targeturl", currentUrl); //目标页面
        params.put("zid", zoneid);
        params.put("lid", categoryId);
        params.put("r", DeviceInfo.getRandomId());
        params.put("nt", DeviceInfo.getNetworkName());
        params.put("apprunid", DeviceInfo.getSessionId());
        params.put("wmac", DeviceInfo.getPlainMacAddress());

        // Owners' requests leave out the mid key entirely rather than sending it empty.
        if (!isOwner) {
            params.put("mid", mid);
        }

        // Unlike the other reporters here, the caller supplies the callback.
        request(Request.Method.GET, "http://stats.example/2em2/op/", BaseData.class, callback,
                params);
    }

    /**
     * @param sid sdcid
     * @param pos 当前点击位置
     * @param clk 点击区块
     * @param q   关键词
     * @param P   而总参数
     */
    public void reportClick(String sid, String pos, String clk, String q, String P) {
        Map<String, String> params = new HashMap<>();
        // A ty of 1 marks a click, and reportSearchShow sends 0; both go through sendCommon to the
        // same endpoint.
        params.put("ty", "1");
        params.put("sid", sid);
        params.put("pos", pos);
        params.put("clk", clk);
        params.put("q", q);
        params.put("P", P);
        params.put("way", "2");
        sendCommon(params);
    }

    /**
     * @param sid 默认的sdcid  进入页面 ,返回页面 ，下一页 都需要使用
     * @param q   关键词
     * @param P   而总参数
     */
    public void reportSearchShow(String sid, String q, String P, String rt, String src) {
        Map<String, String> params = new HashMap<>();
        params.put("ty", "0");
        params.put("sid", sid);
        params.put("q", q);
        params.put("P", P);
        params.put("rt", rt);
        params.put("src", src);
        params.put("way", "2");
        sendCommon(params);
    }

    /**
     * @param pt 播放时长
     * @param ut 0  启动数据包1 开始播放数据包  2 停止播放数据包  3 播放中数据包（每30 秒）  4 跳转数据包
     *           5  turns数据包（带宽波动每个turns 发一次）   6 缓冲时长
     * @param st 默认  0，网页启动1，桌面快捷2，第三方启动3，开关启动3
     */

    public void reportPlay(String ac, String pt, int ut, String cid, String pid, String vid,
                           int vlen, int ry, int ty, String vt, String url, String st,
                           boolean ilu,
                           int prg, String zid, long t211, long t215, long t217,
                           int ipt, boolean owner,
                           String mid, String source) {
        // Built by hand rather than through addStatsParams, so playback reports carry no uid.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "v3.6.5");
        params.put("p1", "2");
        params.put("p2", "2d");
        params.put("p3", "");
        //说明 1开始播放  time播放时长
        params.put("ac", ac);
        // ac must be non-null because each check calls equals on it; pt is sent only for "time"
        // reports.
        if (ac.equals("time")) {
            params.put("pt", pt);
        }
        params.put("ut", ut + "");
        params.put("auid", DeviceInfo.getDeviceKey());
        params.put("uuid", getSessionId());
        params.put("cid", cid);
        //影片id
        params.put("pid", pid);
        //视频id
        params.put("vid", vid);
        //视频长度长度
        params.put("vlen", vlen + "");
        //来源 1浏览器 2 pc 客户端 3 pad 客户端 4 Mobile 5 TV 客户端  6  OTT 小盒子
        params.put("ry", ry + "");
        //必填 1移动2联通 3电信 0其它
        params.put("ty", ty + "");
        //vt 视频类型  1单影片2轮播
        params.put("vt", vt);
        params.put("url", url);
        params.put("pv", "1.0");
        // st is left out rather than sent empty when it is null or empty.
        if (!TextUtils.isEmpty(st)) {
            params.put("st", st);
        }
        params.put("ilu", ilu ? "1" : "0");
        //栏目推荐位
        params.put("prg", String.valueOf(prg));
        params.put("zid", zid);
        params.put("r", DeviceInfo.getRandomId());

        params.put("nt", DeviceInfo.getNetworkName());
        //打点统计 临时打点
        StringBuilder b = new StringBuilder();
        // The three timing marks are packed into one value: 120, 340 and 560 give
        // "t211=120&t215=340&t217=560".
        b.append("t211=").append(t211).append("&t215=").append(t215).append("&t217=").append(t217);
        params.put("stc", b.toString());
        if (ac.equals("play")) {
            params.put("prl", "0");
        }
        if (ac.equals("init")) {
            // Only init reports query the P2P player for its device code, so other actions never
            // touch the player.
            params.put("cdev", P2pManager.getInstance(MyApplication.getInstance()).getPlayer().getDeviceCode());
            params.put("caid", String.valueOf(943));
        }
        params.put("ctime", DeviceInfo.getTimestampMillis());

        if (ac.equals("play")) {
            params.put("pay", "0");
            params.put("joint", "0");
        }
        params.put("ipt", String.valueOf(ipt));
        params.put("apprunid", DeviceInfo.getSessionId());  //String:应用运行ID
        params.put("owner", owner ? "1" : "0");
        // Non-owners also send the room id and source; owners send only owner as 1.
        if (!owner) {
            params.put("mid", mid); //String:房间ID
            params.put("source", source);
        }
        params.put("wmac", DeviceInfo.getPlainMacAddress());

        request(Request.Method.GET, "http://stats.example/2em2/pl/", BaseData.class,
                new ApiCallbacks.DataCallback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        super.onSuccess(data);
                        LogUtils.d("upload play suc");
                    }
                }, params);
    }

    public boolean isHeartBeatRunning() {
        return heartBeat != null && heartBeat.isRunning();
    }

    public boolean isHeartBeatPaused() {
        return heartBeat != null && heartBeat.isPaused();
    }

    public void pauseHeartBeat() {
        // Pausing is allowed only while running and not already paused, so a second pause cannot
        // record an extra beat or fire onPause twice.
        if (heartBeat == null || !isHeartBeatRunning() || isHeartBeatPaused()) {
            return;
        }
        heartBeat.pause();
    }

    public void resumeHeartBeat() {
        // Resuming only follows a pause, so it never queues a second beat beside one still
        // pending.
        if (heartBeat == null || !isHeartBeatRunning() || !isHeartBeatPaused()) {
            return;
        }
        heartBeat.resume();
    }

    public void startHeartBeat() {
        // Reuses an existing timer; start clears its pending beat but keeps the current mode, so
        // calling this again does not restart the 15 s, 60 s, 180 s sequence.
        if (heartBeat == null) {
            heartBeat = new HeartBeatTimer();
        }
        heartBeat.start();
    }

    /**
     * 从头开始计算心跳间隔
     */
    public void resetHeartBeat() {
        // Setting mode 0 before start makes the next beat come after 15 s again; does nothing if
        // the timer was never started or has been stopped.
        if (heartBeat != null) {
            heartBeat.setMode(0);
            heartBeat.start();
        }
    }

    public void increaseSessionCount() {
        // Only the suffix changes; the UUID stays until setNeedNewSession(true) is followed by
        // another report.
        sessionSeq++;
    }

    public void setNeedNewSession(boolean needNewSession) {
        this.needNewSession = needNewSession;
    }

    public void stopHeartBeat() {
        if (heartBeat != null) {
            // stop records a final beat unless paused and resets the mode; dropping the reference
            // means the listener and type must be set again after the next startHeartBeat.
            heartBeat.stop();
            heartBeat = null;
        }
    }

    public void setHeartBeatListener(HeartBeatListener listener) {
        // Ignored before startHeartBeat, so callers must start the timer first.
        if (heartBeat != null) {
            heartBeat.setListener(listener);
        }
    }

    public void uploadEnvIfNewDay() {
        long lastTime = AppPreferences.getUploadEnvTime();
        long nowTime = System.currentTimeMillis();
        LogUtils.d("upload env lastTime :" + lastTime + " now:" + nowTime + " isSameDay:" + DeviceInfo.isSameDay(lastTime, nowTime));

        // Uploads when the stored time and now fall on different days according to
        // DeviceInfo.isSameDay; a failed upload leaves the stored time unchanged, so the next call
        // tries again.
        if (!DeviceInfo.isSameDay(lastTime, nowTime)) {
            uploadEnv();
        }
    }

    public void uploadEnv() {
        Map<String, String> params = new HashMap<>();

        params.put("ver", "v3.6.5");// String:接口版本号
        params.put("p1", "2");// String:产品线id
        // 终端设备
        params.put("p2", "2d");
        params.put("p3", "");
        params.put("uuid", getSessionId()); //String:uuid
        params.put("wmac", DeviceInfo.getPlainMacAddress());
        params.put("os", DeviceInfo.getOsName());
        params.put("osv", Build.VERSION.RELEASE);
        params.put("app", CommonUtil.getAppVersion());
        params.put("bd", DeviceInfo.getEncodedBrand());
        params.put("ro", DeviceInfo.getResolution());
        params.put("r", DeviceInfo.getRandomId());
        // Along with ssid, lo, la, ch and ts, this field is sent only in the environment report.
        params.put("cs", DeviceInfo.getPlaceholderId());
        params.put("ssid", DeviceInfo.getSsid());
        params.put("lo", DeviceInfo.getLongitude());
        params.put("la", DeviceInfo.getLatitude());

        params.put("auid", DeviceInfo.getDeviceKey()); //String:AUID
        params.put("apprunid", DeviceInfo.getSessionId());  //String:应用运行ID
        params.put("uid", DeviceInfo.getEmptyId());  //String:用户ID

        params.put("ctime", DeviceInfo.getTimestampMillis()); //String:系统当前时间的毫秒，从 1970年 1 月 1 日开始计算的当前时间的毫秒时间

        params.put("ch", CommonUtil.getChannel()); //渠道参数
        params.put("ts", DeviceInfo.getTimestampSeconds()); //时间戳 单位:s
        params.put("nt", DeviceInfo.getNetworkName());

        // Taken before sending and saved only in onSuccess, so the recorded day is when the
        // request began, not when it finished.
        final long startTime = System.currentTimeMillis();
        request(Request.Method.GET, "http://stats.example/2em2/env/", BaseData.class,
                new ApiCallbacks.DataCallback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        super.onSuccess(data);
                        AppPreferences.setUploadEnvTime(startTime);
                        LogUtils.d("upload env suc");
                    }
                }, params);
    }

}
