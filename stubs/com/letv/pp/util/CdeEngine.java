/*
 * Stand-in for the LeTV CDE P2P engine (com.letv.pp), a native library that no registry serves here,
 * under the name the code calls it by. The engine is a local HTTP service on 127.0.0.1, on the port given
 * in its parameters ("port=7006&app_id=943"). It answers
 *   /play?enc=base64&url=<Base64 of a URL>&...  with a 302 redirect to that URL (the stand-in has no peers:
 *                                               the stream comes straight from its source),
 *   /play/stop?...                              with 200 (no task is kept, so none is stopped),
 *   /log/text?limit=<n>                         with the last n lines of the engine's log (Logger).
 * Once the service listens, it reports ready on the main looper: to the start listener
 * (com.letv.pp.listener.StartListener.onStarted()) and through the broadcast com.letv.pp.action.cde_ready.
 * When the port can't be had, it reports to the time-out listener that the start timed out
 * (com.letv.pp.listener.TimeoutListener.onTimeout(true)). Stopping reports StartListener.onStopped().
 * Only the members the callers use:
 *   getInstance(Context, String params, boolean)  the engine (one a process; the last argument has no use here),
 *   setStartListener, setTimeoutListener          set the start listener and the time-out listener,
 *   start(), start(boolean restart)               start the service (restart: stop it first if it runs),
 *   stop()                                        stop it,
 *   isReady(), getServiceUrl(), getPort()         whether it is ready, its address, its port,
 *   getLinkProtectedUrl(String url)               the URL with LeTV's link protection: the stand-in has no key
 *                                                 for it, and the URL stays as it is,
 *   getPlayUrl(String url)                        the local play URL for a URL (com.letv.pp.url.PlayUrl),
 *   getDeviceCode()                               the MD5 of the device's ethernet MAC (else its wireless MAC).
 */
package com.letv.pp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CdeEngine {

    private static final String TAG = "CDE";
    private static final String ACTION_READY = "com.letv.pp.action.cde_ready";
    private static final String HOST = "127.0.0.1";
    private static CdeEngine instance;

    private Context context;
    private final String params;
    private final long port;
    private com.letv.pp.listener.StartListener startListener;
    private com.letv.pp.listener.TimeoutListener timeoutListener;
    private ServerSocket server;

    private CdeEngine(Context context, String params) {
        this.context = context;
        this.params = params;
        this.port = Long.parseLong(CommonUtils.parseQueryString(params).get("port"));
    }

    public static synchronized CdeEngine getInstance(Context context, String params, boolean unused) {
        if (instance == null) {
            instance = new CdeEngine(context.getApplicationContext(), params);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setStartListener(com.letv.pp.listener.StartListener listener) {
        startListener = listener;
    }

    public void setTimeoutListener(com.letv.pp.listener.TimeoutListener listener) {
        timeoutListener = listener;
    }

    public void start() {
        start(false);
    }

    public synchronized void start(boolean restart) {
        if (restart) {
            stop();
        }
        if (server == null) {
            try {
                ServerSocket socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(InetAddress.getByName(HOST), (int) port));
                server = socket;
            } catch (IOException e) {
                Logger.error(TAG, "start. %s, port(%s)", e.toString(), port);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (timeoutListener != null) {
                            timeoutListener.onTimeout(true);
                        }
                    }
                });
                return;
            }
            Logger.debug(TAG, "start. service at %s", getServiceUrl());
            final ServerSocket socket = server;
            Thread thread = new Thread("CDE-service") {
                @Override
                public void run() {
                    serve(socket);
                }
            };
            thread.setDaemon(true);
            thread.start();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.onStarted();
                }
                context.sendBroadcast(new Intent(ACTION_READY));
            }
        });
    }

    public synchronized void stop() {
        if (server != null) {
            CommonUtils.closeSilently(server);
            server = null;
            Logger.debug(TAG, "stop. service at %s", getServiceUrl());
            post(new Runnable() {
                @Override
                public void run() {
                    if (startListener != null) {
                        startListener.onStopped();
                    }
                }
            });
        }
    }

    public synchronized boolean isReady() {
        return server != null;
    }

    public String getServiceUrl() {
        return "http://" + HOST + ":" + port;
    }

    public long getPort() {
        return port;
    }

    public String getLinkProtectedUrl(String url) {
        return url;
    }

    public String getPlayUrl(String url) {
        return new com.letv.pp.url.PlayUrl(getPort(), url, null, params).getPlay();
    }

    public String getDeviceCode() {
        String mac = CommonUtils.getEthernetMacAddress("");
        if (TextUtils.isEmpty(mac)) {
            mac = CommonUtils.getWirelessMacAddress("");
        }
        return CommonUtils.getMd5(mac.getBytes(StandardCharsets.UTF_8));
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void serve(ServerSocket socket) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10000);
                answer(client);
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) {
                    Logger.warn(TAG, "serve. " + e.toString());
                }
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String header;
        do {
            header = in.readLine();
        } while (header != null && !header.isEmpty());
        if (requestLine == null) {
            return;
        }
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "/";
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        Map<String, String> query = parseQuery(mark < 0 ? "" : target.substring(mark + 1));
        Logger.debug(TAG, "request. %s", requestLine);

        OutputStream out = client.getOutputStream();
        if ("/play".equals(path)) {
            String url = query.get("url");
            if (url != null && "base64".equals(query.get("enc"))) {
                url = new String(Base64.decode(url, Base64.DEFAULT), StandardCharsets.UTF_8);
            }
            if (TextUtils.isEmpty(url)) {
                respond(out, "400 Bad Request", null, "no url");
            } else {
                Logger.debug(TAG, "play. url(%s)", url);
                respond(out, "302 Found", url, "");
            }
        } else if ("/play/stop".equals(path)) {
            respond(out, "200 OK", null, "OK");
        } else if ("/log/text".equals(path)) {
            String limit = query.get("limit");
            respond(out, "200 OK", null, Logger.getLines(TextUtils.isEmpty(limit) ? Integer.MAX_VALUE
                    : Integer.parseInt(limit)));
        } else {
            respond(out, "404 Not Found", null, "not found");
        }
    }

    private static Map<String, String> parseQuery(String queryString) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        for (String pair : queryString.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                // a Base64 value may come with its '+' not escaped
                String value = pair.substring(equals + 1).replace("+", "%2B");
                query.put(pair.substring(0, equals), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static void respond(OutputStream out, String status, String location, String body) throws IOException {
        byte[] content = body.getBytes(StandardCharsets.UTF_8);
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        if (location != null) {
            head.append("Location: ").append(location).append("\r\n");
        }
        head.append("Content-Type: text/plain; charset=utf-8\r\n")
                .append("Content-Length: ").append(content.length).append("\r\n")
                .append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(content);
        out.flush();
    }
}
