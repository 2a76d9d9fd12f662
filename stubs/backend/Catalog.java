/*
 * Part of the backend stand-in (see BackendServer): the catalog (backend/catalog.json) and the answers built
 * from it, in the JSON the app's data/ classes read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Catalog {

    static final int CODE_BAD_PARAM = 20001;
    static final int CODE_NOT_FOUND = 20002;
    /** The app's util/CommonUtil.AES_KEY. */
    private static final byte[] AES_KEY = new byte[16];
    private static final String[] VTYPES = {"9", "21", "13", "22"};
    private static final String[] P2P_IDS = {"252009", "252021", "252013", "252022"};
    private static final String[] NETS_NAMES = {"video_2", "video_3", "video_4", "video_5"};
    private static final String[] FORMAT_NAMES = {null, "NORMAL", "HIGH", "SUPER"};
    private static final int SEGMENT_SECONDS = 10;

    /** A request the catalog cannot answer: the code and message go back to the app. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One episode of one source of one video. */
    private static class Episode {
        final JsonObject video;
        final JsonObject source;
        final int index;
        final String vid;

        Episode(JsonObject video, JsonObject source, int index) {
            this.video = video;
            this.source = source;
            this.index = index;
            this.vid = String.valueOf(source.get("id").getAsLong() * 1000 + index + 1);
        }
    }

    private final JsonObject root;
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<Episode> episodes = new ArrayList<>();

    Catalog() throws Exception {
        try (Reader reader = new InputStreamReader(Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement video : root.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
            for (JsonElement source : video.getAsJsonObject().getAsJsonArray("sources")) {
                for (int i = 0; i < video.getAsJsonObject().getAsJsonArray("titles").size(); i++) {
                    episodes.add(new Episode(video.getAsJsonObject(), source.getAsJsonObject(), i));
                }
            }
        }
    }

    // ---- answers of the API -----------------------------------------------------------------------------------

    JsonObject home() throws Failure {
        JsonObject home = root.getAsJsonObject("home");
        JsonArray recommend = new JsonArray();
        JsonArray entries = home.getAsJsonArray("recommend");
        for (int i = 0; i < entries.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            JsonObject item = copy(entry, "type", "album_id", "subject_id", "corner_title", "corner_color", "H5", "name",
                    "subname", "description", "albumPic", "pic_url");
            item.addProperty("id", i + 1);
            item.addProperty("position", i + 1);
            item.addProperty("show_corner", entry.has("corner_title") ? 1 : 0);
            if (entry.has("subject_id")) {
                JsonObject topic = topic(entry.get("subject_id").getAsString());
                item.add("name", topic.get("name"));
                item.add("subname", topic.get("subname"));
                item.add("description", topic.get("shortdesc"));
                item.add("albumPic", topic.get("pic"));
                item.add("pic_url", topic.get("coverpic"));
            } else if (entry.has("album_id")) {
                JsonObject video = video(entry.get("album_id").getAsString());
                item.add("name", video.get("name"));
                item.add("subname", video.get("subcategoryname"));
                item.add("description", video.get("description"));
                item.add("albumPic", video.get("poster"));
                item.add("pic_url", video.get("pic"));
                item.add("rating", video.get("rating"));
                item.add("vt", video.get("vt"));
                item.add("episodes", video.get("episodes"));
                item.addProperty("nowEpisodes", nowEpisodes(video));
                item.addProperty("isEnd", isEnd(video));
            }
            recommend.add(item);
        }
        JsonArray channels = new JsonArray();
        for (JsonElement element : root.getAsJsonArray("channels")) {
            JsonObject channel = copy(element.getAsJsonObject(), "id", "name", "video_type", "sort", "remark", "sub_name",
                    "pic_m_horse");
            channel.addProperty("depth", 1);
            channel.addProperty("is_avail", 1);
            channel.addProperty("is_avail_horse", 1);
            channels.add(channel);
        }
        JsonArray topics = new JsonArray();
        for (JsonElement element : root.getAsJsonArray("topics")) {
            JsonObject topic = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", topic.get("id"));
            item.add("col_theme_id", topic.get("id"));
            item.add("col_name", topic.get("name"));
            item.add("col_subname", topic.get("subname"));
            item.add("col_coverpic", topic.get("coverpic"));
            item.add("col_detailpic", topic.get("pic"));
            item.add("shortdesc", topic.get("shortdesc"));
            item.add("detail_list", topicItems(topic, 1, 4));
            topics.add(item);
        }
        JsonArray categories = new JsonArray();
        categories.add(category(1, "RECOMMEND", "推荐", home, recommend));
        categories.add(category(2, "CHANNEL", "频道", home, channels));
        categories.add(category(3, "DISCOVER", "发现", home, topics));
        return ok(categories);
    }

    JsonObject detail(Map<String, String> params) throws Failure {
        return ok(videoInfo(video(required(params, "aid"))));
    }

    /** Every source of the video; the one of the site asked (or the first) carries the page of episodes asked. */
    JsonObject episodes(Map<String, String> params) throws Failure {
        JsonObject video = video(required(params, "aid"));
        JsonArray sources = video.getAsJsonArray("sources");
        String site = params.get("site");
        JsonObject chosen = null;
        for (JsonElement source : sources) {
            if (source.getAsJsonObject().get("site").getAsString().equals(site)) {
                chosen = source.getAsJsonObject();
            }
        }
        if (chosen == null && site != null && !site.isEmpty()) {
            throw new Failure(CODE_NOT_FOUND, "no source " + site + " for " + video.get("aid").getAsString());
        }
        if (chosen == null) {
            chosen = sources.get(0).getAsJsonObject();
        }
        int pageIndex = number(params, "pageindex", 1);
        int pageSize = number(params, "pagesize", 50);
        JsonArray answer = new JsonArray();
        for (JsonElement element : sources) {
            JsonObject source = element.getAsJsonObject();
            JsonObject info = copy(source, "site", "sitename", "sitelogo");
            info.add("aid", video.get("aid"));
            info.add("src", video.get("src"));
            info.add("subsrc", source.get("site"));
            info.add("vt", video.get("vt"));
            info.addProperty("episodes", video.get("episodes").getAsString());
            info.addProperty("nowEpisodes", nowEpisodes(video));
            info.addProperty("openway", openway(source));
            info.addProperty("dataType", "1");
            info.addProperty("isTv", "1");
            JsonArray list = new JsonArray();
            if (source == chosen) {
                List<Episode> all = new ArrayList<>();
                for (Episode episode : episodes) {
                    if (episode.source == source) {
                        all.add(episode);
                    }
                }
                List<Episode> shown = page(all, pageIndex, pageSize);
                if (shown.isEmpty()) {
                    // a page past the last episode: there is none, as at the end of a series
                    throw new Failure(CODE_NOT_FOUND, "no page " + pageIndex + " of " + text(video, "aid"));
                }
                for (Episode episode : shown) {
                    list.add(episodeInfo(episode));
                }
            }
            info.add("videoList", list);
            answer.add(info);
        }
        return ok(answer);
    }

    JsonObject topic(Map<String, String> params) throws Failure {
        JsonObject topic = topic(required(params, "themeid"));
        int pageIndex = number(params, "pageindex", 1);
        int pageSize = number(params, "pagesize", 50);
        JsonObject answer = copy(topic, "name", "subname", "coverpic", "pic", "videotype");
        answer.add("data", topicItems(topic, pageIndex, pageSize));
        paging(answer, topic.getAsJsonArray("videos").size(), pageIndex, pageSize);
        return ok(answer);
    }

    /** The videos of the channel vt, filtered by the channel's filter ids and ordered by orderBy (3 hot, 1 new, 8 rated). */
    JsonObject channelList(Map<String, String> params) throws Failure {
        int vt = number(params, "vt", -1);
        JsonObject channel = null;
        for (JsonElement element : root.getAsJsonArray("channels")) {
            if (element.getAsJsonObject().get("video_type").getAsInt() == vt) {
                channel = element.getAsJsonObject();
            }
        }
        if (channel == null) {
            throw new Failure(CODE_NOT_FOUND, "no channel " + vt);
        }
        String subCategory = filterName(channel, "sub_category", params.get("sub_category"));
        String area = filterName(channel, "area", params.get("area"));
        String year = filterName(channel, "year", params.get("year"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (video.get("vt").getAsInt() == vt
                    && (subCategory == null || Arrays.asList(text(video, "subcategoryname").split(",")).contains(subCategory))
                    && (area == null || text(video, "areaname").equals(area))
                    && (year == null || text(video, "releasedate").startsWith(year))) {
                found.add(video);
            }
        }
        String orderBy = params.get("orderBy") == null || params.get("orderBy").isEmpty() ? "3" : params.get("orderBy");
        switch (orderBy) {
            case "3":
                found.sort(Comparator.comparingInt((JsonObject v) -> v.get("hot").getAsInt()).reversed());
                break;
            case "1":
                found.sort(Comparator.comparing((JsonObject v) -> text(v, "releasedate")).reversed());
                break;
            case "8":
                found.sort(Comparator.comparingDouble((JsonObject v) -> v.get("rating").getAsDouble()).reversed());
                break;
            default:
                throw new Failure(CODE_BAD_PARAM, "bad orderBy " + orderBy);
        }
        int pageIndex = number(params, "pageindex", 1);
        int pageSize = number(params, "pagesize", 50);
        JsonArray items = new JsonArray();
        for (JsonObject video : page(found, pageIndex, pageSize)) {
            JsonObject item = copy(video, "aid", "name", "areaname", "poster", "rating", "releasedate", "src",
                    "starringname", "subcategoryname", "vt");
            item.addProperty("episodes", video.get("episodes").getAsString());
            item.addProperty("nowepisodes", nowEpisodes(video));
            item.addProperty("isend", isEnd(video));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("vt", String.valueOf(vt));
        answer.add("channelname", channel.get("name"));
        answer.addProperty("orderby", orderBy);
        answer.addProperty("subcategory", subCategory);
        answer.addProperty("area", area);
        answer.addProperty("year", year);
        answer.add("data", items);
        paging(answer, found.size(), pageIndex, pageSize);
        return ok(answer);
    }

    /** Up to num other videos of the same category (cid), the hottest first. */
    JsonObject relations(Map<String, String> params) throws Failure {
        JsonObject video = video(required(params, "aid"));
        String category = params.get("cid") == null || params.get("cid").isEmpty()
                ? text(video, "category") : params.get("cid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject other : videos) {
            if (other != video && text(other, "category").equals(category)) {
                found.add(other);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject v) -> v.get("hot").getAsInt()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject other : page(found, 1, number(params, "num", 6))) {
            JsonObject item = copy(other, "aid", "category", "name", "poster", "rating", "src", "vt");
            item.add("subname", other.get("subcategoryname"));
            item.addProperty("episodes", other.get("episodes").getAsString());
            item.addProperty("nowepisodes", nowEpisodes(other));
            item.addProperty("isend", isEnd(other));
            Episode first = firstEpisode(other);
            item.addProperty("vid", first.vid);
            item.addProperty("playurl", pageUrl(first));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", items);
        return ok(answer);
    }

    JsonObject liveHome() {
        JsonArray photos = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonObject channel : liveChannels()) {
            if (channel.has("photo")) {
                JsonObject photo = copy(channel, "channel_id", "icon");
                photo.add("title", channel.get("channel_name"));
                photo.add("url", channel.get("photo"));
                photos.add(photo);
            }
            if (channel.has("hot") && channel.get("hot").getAsBoolean()) {
                hot.add(copy(channel, "channel_id", "channel_name", "icon"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("photos", photos);
        answer.add("hot_channels", hot);
        return ok(answer);
    }

    /** The top channel groups (only those named in signal, if it is given) with their channels and streams. */
    JsonObject liveList(Map<String, String> params) {
        String signal = params.get("signal");
        List<String> wanted = signal == null || signal.isEmpty() ? null : Arrays.asList(signal.split(","));
        JsonArray groups = new JsonArray();
        for (JsonElement element : root.getAsJsonArray("live")) {
            JsonObject group = element.getAsJsonObject();
            if (wanted != null && !wanted.contains(text(group, "id"))) {
                continue;
            }
            JsonArray channels = new JsonArray();
            for (JsonElement channelElement : group.getAsJsonArray("channels")) {
                JsonObject channel = channelElement.getAsJsonObject();
                JsonObject item = copy(channel, "channel_id", "channel_name", "icon");
                item.addProperty("billName", currentProgram(channel));
                JsonArray streams = new JsonArray();
                JsonArray rates = channel.getAsJsonArray("rates");
                for (int i = 0; i < rates.size(); i++) {
                    String rate = rates.get(i).getAsString();
                    String name = text(channel, "code") + "_" + rate;
                    JsonObject stream = new JsonObject();
                    stream.addProperty("rate", rate);
                    stream.addProperty("rateType", "flv_" + rate);
                    stream.addProperty("streamId", channel.get("channel_id").getAsInt() * 10 + i);
                    stream.addProperty("streamName", name);
                    stream.addProperty("streamUrl", streamUrl(name, "live"));
                    streams.add(stream);
                }
                item.add("streams", streams);
                channels.add(item);
            }
            JsonObject item = copy(group, "id", "name");
            item.add("channels", channels);
            groups.add(item);
        }
        return ok(groups);
    }

    /** The programmes of each channel named in channel_ids on the day date (yyyyMMdd). */
    JsonObject playbill(Map<String, String> params) throws Failure {
        List<String> ids = Arrays.asList(required(params, "channel_ids").split(","));
        Date day;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            day = format.parse(required(params, "date"));
        } catch (ParseException e) {
            throw new Failure(CODE_BAD_PARAM, "bad date " + params.get("date"));
        }
        JsonArray answer = new JsonArray();
        for (JsonObject channel : liveChannels()) {
            if (!ids.contains(text(channel, "channel_id"))) {
                continue;
            }
            JsonArray bill = new JsonArray();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<long[]> slots = slots(channel, day);
            JsonArray schedule = channel.getAsJsonArray("schedule");
            for (int i = 0; i < slots.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", channel.get("channel_id").getAsInt() * 100 + i);
                item.add("channelId", channel.get("channel_id"));
                item.add("liveChannelId", channel.get("channel_id"));
                item.add("title", schedule.get(i).getAsJsonArray().get(1));
                item.addProperty("playTime", time.format(new Date(slots.get(i)[0])));
                item.addProperty("endTime", time.format(new Date(slots.get(i)[1])));
                item.addProperty("duration", String.valueOf((slots.get(i)[1] - slots.get(i)[0]) / 1000));
                item.addProperty("isDisplay", 1);
                item.addProperty("programType", 0);
                bill.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("channel_id", text(channel, "channel_id"));
            item.add("bill", bill);
            answer.add(item);
        }
        return ok(answer);
    }

    /** The latest version if the version the app sends (header k-version, else parameter version) is older. */
    JsonObject version(Map<String, String> params, String sentHeader) throws Failure {
        String sent = sentHeader != null ? sentHeader : required(params, "version");
        JsonObject latest = root.getAsJsonObject("version");
        if (compareVersions(sent, text(latest, "versionName")) >= 0) {
            return ok(null);
        }
        JsonObject answer = copy(latest, "versionName", "description", "url");
        answer.addProperty("forceUpdate", compareVersions(sent, text(latest, "minVersion")) < 0);
        return ok(answer);
    }

    /** The catalog city nearest to the "lat,lng" the app sends in k-location (the first city without one). */
    JsonObject location(String latLng) {
        JsonObject nearest = root.getAsJsonArray("cities").get(0).getAsJsonObject();
        try {
            String[] parts = latLng.split(",");
            double lat = Double.parseDouble(parts[0]);
            double lng = Double.parseDouble(parts[1]);
            double best = Double.MAX_VALUE;
            for (JsonElement element : root.getAsJsonArray("cities")) {
                JsonObject city = element.getAsJsonObject();
                double dLat = city.get("lat").getAsDouble() - lat;
                double dLng = city.get("lng").getAsDouble() - lng;
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = city;
                }
            }
        } catch (RuntimeException e) {
            // no usable location: the first city
        }
        JsonObject answer = ok(null);
        answer.add("city", nearest.get("city"));
        answer.add("cityinfo", nearest.get("cityinfo"));
        return answer;
    }

    /** REC_SEARCH_TOP: the hottest videos. */
    JsonObject recommend(Map<String, String> params) throws Failure {
        if (!"REC_SEARCH_TOP".equals(params.get("recommend"))) {
            throw new Failure(CODE_BAD_PARAM, "bad recommend " + params.get("recommend"));
        }
        JsonObject top = root.getAsJsonObject("home").getAsJsonObject("searchTop");
        List<JsonObject> found = new ArrayList<>(videos);
        found.sort(Comparator.comparingInt((JsonObject v) -> v.get("hot").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject video : page(found, 1, top.get("recnum").getAsInt())) {
            list.add(videoInfo(video));
        }
        JsonObject inner = copy(top, "recname");
        inner.addProperty("recnum", String.valueOf(list.size()));
        inner.add("data", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("data", inner);
        return ok(answer);
    }

    /** Videos whose name or cast contains wd, or whose pinyin initials start with it; hottest first. */
    JsonObject search(Map<String, String> params) throws Failure {
        String wd = required(params, "wd").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (text(video, "name").toLowerCase().contains(wd) || text(video, "starringname").contains(wd)
                    || text(video, "pinyin").startsWith(wd)) {
                found.add(video);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject v) -> v.get("hot").getAsInt()).reversed());
        Map<String, JsonObject> counts = new LinkedHashMap<>();
        for (JsonObject video : found) {
            JsonObject count = counts.get(text(video, "vt"));
            if (count == null) {
                count = new JsonObject();
                count.add("channelname", video.get("categoryname"));
                count.addProperty("vt", video.get("vt").getAsInt());
                count.addProperty("records", "0");
                counts.put(text(video, "vt"), count);
            }
            count.addProperty("records", String.valueOf(count.get("records").getAsInt() + 1));
        }
        int pageIndex = number(params, "pageindex", 1);
        int pageSize = number(params, "pagesize", 50);
        JsonArray list = new JsonArray();
        for (JsonObject video : page(found, pageIndex, pageSize)) {
            JsonObject info = videoInfo(video);
            info.add("directory", video.get("directoryname")); // a search result's director, as the app reads it
            list.add(info);
        }
        JsonArray channels = new JsonArray();
        counts.values().forEach(channels::add);
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        answer.add("channelcount", channels);
        paging(answer, found.size(), pageIndex, pageSize);
        return ok(answer);
    }

    /** Up to 10 videos whose name or pinyin initials start with wd. */
    JsonObject suggest(Map<String, String> params) throws Failure {
        String wd = required(params, "wd").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonObject video : videos) {
            if (list.size() < 10 && (text(video, "name").toLowerCase().startsWith(wd) || text(video, "pinyin").startsWith(wd))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", video.get("aid").getAsInt());
                item.add("name", video.get("name"));
                item.add("pinYin", video.get("pinyin"));
                item.addProperty("type", video.get("vt").getAsInt());
                item.add("typeStr", video.get("categoryname"));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("eid", "");
        answer.addProperty("experiment_bucket_str", "");
        answer.addProperty("trigger_str", wd);
        answer.add("dataList", list);
        return ok(answer);
    }

    /**
     * The CDE streams of the episode named in lssv (Base64 of AES of the app's signed query), at the qualities named
     * in pls: Base64 of AES of {data:{video_list:{video_2..5:{main_url:Base64}}}} for site nets,
     * of {data:[{mmsid, infos:[{vtype, mainUrl}]}]} otherwise.
     */
    JsonObject stream(Map<String, String> params) throws Exception {
        String query;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            query = new String(cipher.doFinal(Base64.getMimeDecoder().decode(required(params, "lssv"))),
                    StandardCharsets.UTF_8);
        } catch (Failure e) {
            throw e;
        } catch (Exception e) {
            throw new Failure(CODE_BAD_PARAM, "bad lssv");
        }
        Map<String, String> inner = BackendServer.parseQuery(query.substring(query.indexOf('?') + 1));
        if (inner.containsKey("sig") && !BackendServer.isSigned(inner)) {
            throw new Failure(BackendServer.CODE_BAD_SIG, "签名错误");
        }
        Episode episode = null;
        for (Episode candidate : episodes) {
            if (candidate.vid.equals(inner.get("vid")) && isCde(candidate.source)) {
                episode = candidate;
            }
        }
        String site = params.get("src");
        if (episode == null || (site != null && !site.equals(text(episode.source, "site")))) {
            throw new Failure(CODE_NOT_FOUND, "no CDE stream for vid " + inner.get("vid"));
        }
        String pls = params.get("pls") != null ? params.get("pls") : required(inner, "pls");
        boolean nets = text(episode.source, "site").equals("nets");
        JsonObject videoList = new JsonObject();
        JsonArray infos = new JsonArray();
        for (int q = 0; q < VTYPES.length; q++) {
            if (Arrays.asList(pls.split(",")).contains(P2P_IDS[q]) && hasVtype(episode.source, VTYPES[q])) {
                String url = streamUrl(episode.vid + "_" + VTYPES[q], "vod");
                JsonObject entry = new JsonObject();
                if (nets) {
                    entry.addProperty("main_url", Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
                    for (int backup = 1; backup <= 3; backup++) {
                        // the app decodes all four addresses; the stand-in's CDN is one server
                        entry.addProperty("backup_url_" + backup, Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
                    }
                    videoList.add(NETS_NAMES[q], entry);
                } else {
                    entry.addProperty("vtype", VTYPES[q]);
                    entry.addProperty("mainUrl", url);
                    infos.add(entry);
                }
            }
        }
        JsonObject decoded = new JsonObject();
        if (nets) {
            JsonObject data = new JsonObject();
            data.add("video_list", videoList);
            decoded.add("data", data);
        } else {
            JsonObject stream = new JsonObject();
            stream.addProperty("imgprefix", "http://img.example/stream/");
            stream.addProperty("mmsid", "m" + episode.vid);
            stream.add("infos", infos);
            JsonArray data = new JsonArray();
            data.add(stream);
            decoded.add("data", data);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
        return ok(new JsonPrimitive(Base64.getEncoder().encodeToString(
                cipher.doFinal(decoded.toString().getBytes(StandardCharsets.UTF_8)))));
    }

    /** The streams of the episode whose page is url, one per quality name (NORMAL, HIGH, SUPER). */
    JsonObject thirdStream(Map<String, String> params) throws Failure {
        Episode episode = byPageUrl(required(params, "url"));
        JsonArray streams = new JsonArray();
        if (episode != null) {
            for (int q = 1; q < VTYPES.length; q++) {
                if (hasVtype(episode.source, VTYPES[q])) {
                    JsonObject stream = new JsonObject();
                    stream.addProperty("eid", episode.vid + "_" + VTYPES[q]);
                    stream.addProperty("osType", "ANDROID");
                    stream.addProperty("requestFormat", FORMAT_NAMES[q]);
                    JsonArray list = new JsonArray();
                    list.add(streamUrl(episode.vid + "_" + VTYPES[q], "vod"));
                    stream.add("stream_list", list);
                    streams.add(stream);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", streams.size() > 0 ? "1" : "0");
        answer.add("newversion", streams);
        return ok(answer);
    }

    /** A failed stream reported: repaired ("1") when the page is an episode of the catalog. */
    JsonObject updateStream(Map<String, String> params) throws Failure {
        JsonObject answer = new JsonObject();
        answer.addProperty("isRepair", byPageUrl(required(params, "url")) != null ? "1" : "0");
        return ok(answer);
    }

    // ---- streams, segments and packages ---------------------------------------------------------------------

    /** The HLS playlist of a stream ("<vid>_<vtype>" for tag vod, "<code>_<rate>" for tag live), or null. */
    String playlist(String streamId, String tag, String mediaBase) {
        int count = segments(tag + "/" + streamId);
        if (count == 0) {
            return null;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        long first = count > 0 ? 0 : System.currentTimeMillis() / 1000 / SEGMENT_SECONDS - 2;
        m3u8.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (long n = first; n < (count > 0 ? count : first + 3); n++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                    .append(mediaBase).append(tag).append('/').append(streamId).append('/').append(n).append(".ts\n");
        }
        if (count > 0) {
            m3u8.append("#EXT-X-ENDLIST\n");
        }
        return m3u8.toString();
    }

    /** The length in seconds of an on-demand stream (its segments), 0 for a live stream or none. */
    int duration(String streamId, String tag) {
        int count = segments(tag + "/" + streamId);
        return count > 0 ? count * SEGMENT_SECONDS : 0;
    }

    boolean hasSegment(String stream, long index) {
        int count = segments(stream);
        return count < 0 ? index >= 0 : index >= 0 && index < count;
    }

    JsonObject apk(String file) {
        for (JsonElement element : root.getAsJsonArray("apks")) {
            if (text(element.getAsJsonObject(), "file").equals(file)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Segments of "vod/<vid>_<vtype>" (its count) or "live/<code>_<rate>" (-1: endless); 0 if there is no such stream. */
    private int segments(String stream) {
        String[] parts = stream.split("/");
        if (parts.length != 2 || parts[1].lastIndexOf('_') < 0) {
            return 0;
        }
        String id = parts[1].substring(0, parts[1].lastIndexOf('_'));
        String quality = parts[1].substring(parts[1].lastIndexOf('_') + 1);
        if (parts[0].equals("vod")) {
            for (Episode episode : episodes) {
                if (episode.vid.equals(id) && hasVtype(episode.source, quality)) {
                    return (episode.video.get("duration").getAsInt() + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
                }
            }
        } else if (parts[0].equals("live")) {
            for (JsonObject channel : liveChannels()) {
                if (text(channel, "code").equals(id) && channel.getAsJsonArray("rates").contains(new JsonPrimitive(quality))) {
                    return -1;
                }
            }
        }
        return 0;
    }

    private static String streamUrl(String streamId, String tag) {
        return "http://live.cdn.example/gslb?stream_id=" + streamId + "&tag=" + tag + "&ext=m3u8&sign=" + tag + "_tv";
    }

    // ---- pieces -------------------------------------------------------------------------------------------------

    static JsonObject failure(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        return answer;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject category(int id, String type, String name, JsonObject home, JsonArray items) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("type", type);
        category.addProperty("name", name);
        category.add("icon", home.get("icon"));
        category.add("items", items);
        return category;
    }

    private JsonObject videoInfo(JsonObject video) {
        JsonObject info = copy(video, "aid", "name", "englishname", "vt", "category", "categoryname", "subcategoryname",
                "areaname", "releasedate", "rating", "directoryname", "starringname", "description", "poster", "pic", "src");
        JsonObject first = video.getAsJsonArray("sources").get(0).getAsJsonObject();
        info.addProperty("episodes", video.get("episodes").getAsString());
        info.addProperty("nowepisodes", nowEpisodes(video));
        info.addProperty("isend", isEnd(video));
        info.add("subsrc", first.get("site"));
        info.add("sitename", first.get("sitename"));
        info.add("sitelogo", first.get("sitelogo"));
        info.addProperty("pls", pls(first));
        JsonArray sites = new JsonArray();
        for (JsonElement element : video.getAsJsonArray("sources")) {
            JsonObject site = copy(element.getAsJsonObject(), "site", "sitename", "sitelogo");
            site.add("aid", video.get("aid"));
            site.addProperty("dataType", 1);
            site.addProperty("openway", openway(element.getAsJsonObject()));
            site.addProperty("isPlay", "1");
            site.addProperty("isTv", "1");
            sites.add(site);
        }
        info.add("siteList", sites);
        return info;
    }

    private JsonObject episodeInfo(Episode episode) {
        JsonObject info = new JsonObject();
        JsonElement title = episode.video.getAsJsonArray("titles").get(episode.index);
        info.addProperty("vid", episode.vid);
        info.addProperty("globalVid", episode.vid);
        info.addProperty("mid", isCde(episode.source) && !text(episode.source, "site").equals("nets") ? "m" + episode.vid : "");
        info.addProperty("cloudId", text(episode.source, "site").equals("nets") ? "c" + episode.vid : "");
        info.add("name", title);
        info.add("subname", title);
        info.addProperty("aorder", String.valueOf(episode.index + 1));
        info.addProperty("aorder_sort", String.valueOf(episode.index));
        info.addProperty("porder", String.valueOf(episode.index + 1));
        info.addProperty("url", pageUrl(episode));
        info.addProperty("pls", pls(episode.source));
        info.addProperty("dataType", "1");
        info.addProperty("isdownload", "0");
        info.add("releasedate", episode.video.get("releasedate"));
        return info;
    }

    private JsonArray topicItems(JsonObject topic, int pageIndex, int pageSize) throws Failure {
        List<JsonElement> aids = new ArrayList<>();
        topic.getAsJsonArray("videos").forEach(aids::add);
        JsonArray items = new JsonArray();
        int sort = (pageIndex - 1) * pageSize;
        for (JsonElement aid : page(aids, pageIndex, pageSize)) {
            JsonObject video = video(aid.getAsString());
            JsonObject item = copy(video, "name", "poster");
            item.addProperty("id", video.get("aid").getAsInt());
            item.addProperty("col_data_id", video.get("aid").getAsInt());
            item.addProperty("col_data_type", 1);
            item.add("albumid", video.get("aid"));
            item.add("subname", video.get("subcategoryname"));
            item.add("col_short_desc", video.get("description"));
            item.addProperty("rating", video.get("rating").getAsDouble());
            item.addProperty("episodes", video.get("episodes").getAsInt());
            item.addProperty("nowepisodes", video.getAsJsonArray("titles").size());
            item.addProperty("isend", Integer.parseInt(isEnd(video)));
            item.addProperty("vt", video.get("vt").getAsInt());
            item.addProperty("src", video.get("src").getAsInt());
            item.addProperty("col_sort", ++sort);
            item.addProperty("playurl", pageUrl(firstEpisode(video)));
            items.add(item);
        }
        return items;
    }

    private JsonObject video(String aid) throws Failure {
        for (JsonObject video : videos) {
            if (text(video, "aid").equals(aid)) {
                return video;
            }
        }
        throw new Failure(CODE_NOT_FOUND, "no video " + aid);
    }

    private JsonObject topic(String themeId) throws Failure {
        for (JsonElement topic : root.getAsJsonArray("topics")) {
            if (text(topic.getAsJsonObject(), "id").equals(themeId)) {
                return topic.getAsJsonObject();
            }
        }
        throw new Failure(CODE_NOT_FOUND, "no topic " + themeId);
    }

    private List<JsonObject> liveChannels() {
        List<JsonObject> channels = new ArrayList<>();
        for (JsonElement group : root.getAsJsonArray("live")) {
            for (JsonElement channel : group.getAsJsonObject().getAsJsonArray("channels")) {
                channels.add(channel.getAsJsonObject());
            }
        }
        return channels;
    }

    /** Start and end (ms) of each programme of the channel on the day starting at midnight day. */
    private static List<long[]> slots(JsonObject channel, Date day) {
        JsonArray schedule = channel.getAsJsonArray("schedule");
        List<long[]> slots = new ArrayList<>();
        for (int i = 0; i < schedule.size(); i++) {
            slots.add(new long[]{at(day, schedule.get(i).getAsJsonArray().get(0).getAsString()),
                    i + 1 < schedule.size() ? at(day, schedule.get(i + 1).getAsJsonArray().get(0).getAsString())
                            : at(day, "24:00")});
        }
        return slots;
    }

    private static long at(Date day, String hoursMinutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        String[] parts = hoursMinutes.split(":");
        calendar.add(Calendar.MINUTE, Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]));
        return calendar.getTimeInMillis();
    }

    private static String currentProgram(JsonObject channel) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        List<long[]> slots = slots(channel, today.getTime());
        long now = System.currentTimeMillis();
        for (int i = 0; i < slots.size(); i++) {
            if (now >= slots.get(i)[0] && now < slots.get(i)[1]) {
                return channel.getAsJsonArray("schedule").get(i).getAsJsonArray().get(1).getAsString();
            }
        }
        return "";
    }

    private String filterName(JsonObject channel, String filter, String id) throws Failure {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement element : channel.getAsJsonArray("filters")) {
            if (text(element.getAsJsonObject(), "filter").equals(filter)) {
                for (JsonElement item : element.getAsJsonObject().getAsJsonArray("filterData")) {
                    if (text(item.getAsJsonObject(), "id").equals(id)) {
                        return text(item.getAsJsonObject(), "name");
                    }
                }
            }
        }
        throw new Failure(CODE_BAD_PARAM, "bad " + filter + " " + id);
    }

    private Episode firstEpisode(JsonObject video) {
        for (Episode episode : episodes) {
            if (episode.video == video) {
                return episode;
            }
        }
        return null;
    }

    private Episode byPageUrl(String url) {
        for (Episode episode : episodes) {
            if (pageUrl(episode).equals(url)) {
                return episode;
            }
        }
        return null;
    }

    /** The episode's page on its site (the url a third-party stream is asked for). */
    private static String pageUrl(Episode episode) {
        return "https://www.videoportal.example/play/" + text(episode.source, "site") + "/" + episode.vid + ".html";
    }

    /** How the app opens the source's episodes: as the catalog says (2: as a web page), else 1 (in its player). */
    private static int openway(JsonObject source) {
        return source.has("openway") ? source.get("openway").getAsInt() : 1;
    }

    /** Streams through the CDE: site nets, or a site whose episodes carry a mid. */
    private static boolean isCde(JsonObject source) {
        return text(source, "site").equals("nets") || (source.has("mid") && source.get("mid").getAsBoolean());
    }

    private static boolean hasVtype(JsonObject source, String vtype) {
        return source.getAsJsonArray("vtypes").contains(new JsonPrimitive(vtype));
    }

    private static String pls(JsonObject source) {
        List<String> ids = new ArrayList<>();
        for (int q = 0; q < VTYPES.length; q++) {
            if (hasVtype(source, VTYPES[q])) {
                ids.add(P2P_IDS[q]);
            }
        }
        return String.join(",", ids);
    }

    private static String nowEpisodes(JsonObject video) {
        return String.valueOf(video.getAsJsonArray("titles").size());
    }

    private static String isEnd(JsonObject video) {
        return video.getAsJsonArray("titles").size() >= video.get("episodes").getAsInt() ? "1" : "0";
    }

    /** -1, 0 or 1 as dotted version a is older than, the same as or newer than b. */
    private static int compareVersions(String a, String b) throws Failure {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(left.length, right.length); i++) {
                int l = i < left.length ? Integer.parseInt(left[i].trim()) : 0;
                int r = i < right.length ? Integer.parseInt(right[i].trim()) : 0;
                if (l != r) {
                    return l < r ? -1 : 1;
                }
            }
        } catch (NumberFormatException e) {
            throw new Failure(CODE_BAD_PARAM, "bad version " + a);
        }
        return 0;
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static void paging(JsonObject answer, int total, int pageIndex, int pageSize) {
        answer.addProperty("pageindex", pageIndex);
        answer.addProperty("pagesize", pageSize);
        answer.addProperty("totalrecords", total);
        answer.addProperty("hasnextpage", (long) pageIndex * pageSize < total);
    }

    private static String required(Map<String, String> params, String key) throws Failure {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new Failure(CODE_BAD_PARAM, "missing " + key);
        }
        return value;
    }

    /** A whole number parameter of at least 1 (vt may be any), or the default when it is absent. */
    private static int number(Map<String, String> params, String key, int missing) throws Failure {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            if (missing < 0) {
                throw new Failure(CODE_BAD_PARAM, "missing " + key);
            }
            return missing;
        }
        try {
            int number = Integer.parseInt(value);
            if (number < 1 && !key.equals("vt")) {
                throw new NumberFormatException();
            }
            return number;
        } catch (NumberFormatException e) {
            throw new Failure(CODE_BAD_PARAM, "bad " + key + " " + value);
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }
}
