/*
 * Stand-in for the outside servers the app talks to: the API on www.tvapi.example and www.videoportal.example,
 * the stats host, the public-IP page, the update APKs, the stream CDN and the image hosts. One JDK server, port 443
 * (HTTPS, with the app's own key store src/main/assets/secret.html) and port 80 (HTTP), on the address where the
 * hosts file stubs/backend/hosts (given to the JVM as -Djdk.net.hosts.file) points the app's host names.
 * It answers from its catalog (backend/catalog.json on the class path) through Catalog.
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** The key store password, as util/HttpClients names it. */
    static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";
    /** Answered to a request whose sig is missing or wrong (a code ApiCallbacks hands to onFailure, silently: ErrorCodes). */
    static final int CODE_BAD_SIG = 20003;

    /** One report received by the stats host: its kind (env, pgv, op, er, qy, pl) and its parameters. */
    public static class StatsReport {
        public final String type;
        public final Map<String, String> params;

        StatsReport(String type, Map<String, String> params) {
            this.type = type;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return type + " " + params;
        }
    }

    interface Api {
        JsonObject answer(Map<String, String> params, HttpExchange exchange) throws Exception;
    }

    private static final Map<String, Api> apis = new LinkedHashMap<>();
    private static final List<StatsReport> stats = new ArrayList<>();
    private static Catalog catalog;
    private static HttpsServer httpsServer;
    private static HttpServer httpServer;
    private static ExecutorService executor;

    public static synchronized void start() throws Exception {
        if (httpsServer != null) {
            return;
        }
        catalog = new Catalog();
        registerApis();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = BackendServer.class.getResourceAsStream("secret.html")) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keyManagers.getKeyManagers(), null, null);
        setUpJdkTls(context);

        InetAddress address = InetAddress.getByName("www.tvapi.example");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        } catch (IOException e) {
            https.stop(0);
            throw e;
        }
        executor = Executors.newCachedThreadPool();
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", exchange -> serve(exchange, "https"));
        https.setExecutor(executor);
        http.createContext("/", exchange -> serve(exchange, "http"));
        http.setExecutor(executor);
        https.start();
        http.start();
        httpsServer = https;
        httpServer = http;
    }

    public static synchronized void stop() {
        if (httpsServer == null) {
            return;
        }
        httpsServer.stop(0);
        httpServer.stop(0);
        executor.shutdownNow();
        httpsServer = null;
        httpServer = null;
    }

    /**
     * The JDK's TLS, which this server uses, sets up its named groups once, with the JVM's security providers of that
     * moment; under Robolectric, Conscrypt comes first, and its EC parameters refuse some of those groups (the JDK's
     * TLS then fails for good). So it is set up here with the JDK's own providers alone.
     */
    private static void setUpJdkTls(SSLContext context) {
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            if (!provider.getClass().getModule().isNamed()) {
                Security.removeProvider(provider.getName());
            }
        }
        try {
            context.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (!providers[i].getClass().getModule().isNamed()) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
    }

    /** The stats reports received so far, oldest first. */
    public static List<StatsReport> statsReports() {
        synchronized (stats) {
            return new ArrayList<>(stats);
        }
    }

    public static void clearStats() {
        synchronized (stats) {
            stats.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        System.out.println("backend stand-in on " + httpsServer.getAddress().getAddress().getHostAddress()
                + ": https 443, http 80");
    }

    private static void registerApis() {
        String tvApi = "https://www.tvapi.example";
        String portal = "https://www.videoportal.example";
        apis.put(tvApi + "/api/v2/tv/index", (p, e) -> catalog.home());
        apis.put(tvApi + "/kuaikan/apisimpledetail_json.so", (p, e) -> catalog.detail(p));
        apis.put(tvApi + "/kuaikan/apiwebsitepaging_json.so", (p, e) -> catalog.episodes(p));
        apis.put(tvApi + "/api/v2/theme/detail", (p, e) -> catalog.topic(p));
        apis.put(tvApi + "/kuaikan/apilistnew_json.so", (p, e) -> catalog.channelList(p));
        apis.put(tvApi + "/kuaikan/apidetailrelation_json.so", (p, e) -> catalog.relations(p));
        apis.put(tvApi + "/api/v2/live/index", (p, e) -> catalog.liveHome());
        apis.put(tvApi + "/api/v2/live/playbill", (p, e) -> catalog.playbill(p));
        apis.put(tvApi + "/api/v2/live/list", (p, e) -> catalog.liveList(p));
        apis.put(portal + "/api/mobileapi/apiupgrade_json.so",
                (p, e) -> catalog.version(p, e.getRequestHeaders().getFirst("k-version")));
        apis.put(portal + "/kuaikan/apilocation_json.so",
                (p, e) -> catalog.location(e.getRequestHeaders().getFirst("k-location")));
        apis.put(portal + "/kuaikan/apirecommend_json.so", (p, e) -> catalog.recommend(p));
        apis.put(portal + "/kuaikan/apisearch_json.so", (p, e) -> catalog.search(p));
        apis.put(portal + "/kuaikan/apisuggest_json.so", (p, e) -> catalog.suggest(p));
        apis.put(portal + "/kuaikan/apijiexi_json.so", (p, e) -> catalog.stream(p));
        apis.put(portal + "/kuaikan/apistream_json.so", (p, e) -> catalog.thirdStream(p));
        apis.put(portal + "/kuaikan/apiupdatestream_json.so", (p, e) -> catalog.updateStream(p));
        for (String type : new String[]{"env", "pgv", "op", "er", "qy", "pl"}) {
            apis.put("http://stats.example/2em2/" + type + "/", (p, e) -> report(type, p));
        }
    }

    private static void serve(HttpExchange exchange, String scheme) {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = exchange.getRequestURI().getRawPath();
            String url = scheme + "://" + host + path;
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            Api api = apis.get(url);
            if (api != null) {
                JsonObject answer;
                try {
                    answer = isSigned(params) ? api.answer(params, exchange) : Catalog.failure(CODE_BAD_SIG, "签名错误");
                } catch (Catalog.Failure failure) {
                    answer = Catalog.failure(failure.code, failure.getMessage());
                }
                send(exchange, 200, "application/json; charset=utf-8",
                        new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (url.equals("http://1212.ip138.com/ic.asp")) {
                String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>您的IP地址</title></head><body>"
                        + "<center>您的IP是：[" + ip + "]</center></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (url.equals("http://live.cdn.example/gslb")) {
                String playlist = catalog.playlist(params.get("stream_id"), params.get("tag"),
                        "http://live.cdn.example/media/");
                int seconds = catalog.duration(params.get("stream_id"), params.get("tag"));
                if (seconds > 0) {
                    // the length of an on-demand stream, as a player learns it (live streams have none)
                    exchange.getResponseHeaders().set("X-Content-Duration", String.valueOf(seconds));
                }
                sendOrMissing(exchange, "application/vnd.apple.mpegurl",
                        playlist == null ? null : playlist.getBytes(StandardCharsets.UTF_8));
            } else if (url.startsWith("http://live.cdn.example/media/")) {
                sendOrMissing(exchange, "video/mp2t", segment(path.substring("/media/".length())));
            } else if ((host + path).startsWith("api.tv.vendor.example/pangea/api/vendor/")) {
                sendOrMissing(exchange, "application/vnd.android.package-archive",
                        apk(catalog.apk(path.substring(path.lastIndexOf('/') + 1))));
            } else if (host.equals("img.example") || host.endsWith(".imgcdn.example")) {
                send(exchange, 200, "image/png", image(path));
            } else {
                sendOrMissing(exchange, "text/plain", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    /** Decodes a query string; a '+' stays a '+' (Uri.encode writes a space as %20). */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The app's SignUtil: keys sorted, key+value concatenated, trimmed, newlines removed, then the native
     * getSignStr, whose replacement answers the lowercase hex MD5 of the UTF-8 bytes.
     */
    static boolean isSigned(Map<String, String> params) throws Exception {
        String sig = params.get("sig");
        if (sig == null) {
            return false;
        }
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sig")) {
                source.append(entry.getKey()).append(entry.getValue());
            }
        }
        return sig.equals(md5(source.toString().trim().replace("\n", "")));
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject report(String type, Map<String, String> params) {
        synchronized (stats) {
            stats.add(new StatsReport(type, new LinkedHashMap<>(params)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        return answer;
    }

    /** An MPEG-TS segment of null packets for media path "stream_id/n.ts", or null if the stream has no such segment. */
    private static byte[] segment(String mediaPath) {
        int slash = mediaPath.lastIndexOf('/');
        if (slash < 0 || !mediaPath.endsWith(".ts")) {
            return null;
        }
        long index;
        try {
            index = Long.parseLong(mediaPath.substring(slash + 1, mediaPath.length() - 3));
        } catch (NumberFormatException e) {
            return null;
        }
        if (!catalog.hasSegment(mediaPath.substring(0, slash), index)) {
            return null;
        }
        byte[] ts = new byte[188 * 64];
        for (int packet = 0; packet < ts.length; packet += 188) {
            ts[packet] = 0x47;
            ts[packet + 1] = 0x1F;
            ts[packet + 2] = (byte) 0xFF;
            ts[packet + 3] = (byte) (0x10 | (packet / 188 & 0x0F));
            for (int i = 4; i < 188; i++) {
                ts[packet + i] = (byte) 0xFF;
            }
        }
        return ts;
    }

    /** A package file (a zip) carrying the catalog's name and version of the APK, or null if it is not in the catalog. */
    private static byte[] apk(JsonObject entry) throws IOException {
        if (entry == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nPackage: " + entry.get("package").getAsString()
                    + "\nVersion-Name: " + entry.get("versionName").getAsString()
                    + "\nVersion-Code: " + entry.get("versionCode").getAsInt() + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A small picture whose colour comes from its path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage picture = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xFFFF) / 65536f, 0.5f, 0.8f);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", bytes);
        return bytes.toByteArray();
    }

    private static void sendOrMissing(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, body);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
