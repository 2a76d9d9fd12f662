/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), a native video renderer that no registry serves
 * here: a player that decodes nothing and plays by the clock.
 *
 * prepareAsync opens the data source on a thread of its own. An http(s) source is fetched with a GET
 * (redirects followed): an answer of 400 or above, or one that can't be had, ends in
 * onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO). The answer's headers describe the stream: X-Content-Duration
 * (seconds) gives its duration, and a stream without it is live (duration 0, no end); X-Video-Size
 * (WIDTHxHEIGHT) gives the picture size. A file or content source opens when it can be read and plays as a
 * live stream. Once open, the player reports onPrepared and the video size. While playing, the position
 * advances with SystemClock.uptimeMillis; playback starts with MEDIA_INFO_VIDEO_RENDERING_START and, for a
 * stream with a duration, ends in onCompletion.
 * start() before prepared starts playback once prepared. An error that no listener handles ends in
 * onCompletion. Listeners are called on the looper of the thread that made the player (else the main one).
 * It draws no picture: the display it is given is only kept. The static native_* and
 * loadLibrariesOnce calls have no native library to act on and do nothing.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {

    private static final String HEADER_DURATION = "X-Content-Duration";
    private static final String HEADER_VIDEO_SIZE = "X-Video-Size";
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MILLIS = 15000;

    private final Handler handler;
    private Context context;
    private Uri uri;
    private SurfaceHolder display;

    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean playWhenPrepared;
    private boolean renderingStarted;
    private long duration;
    private long basePosition;
    private long startedAt;
    private int videoWidth;
    private int videoHeight;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void prepareAsync() {
        final int opening = ++generation;
        final Uri source = uri;
        new Thread("IjkMediaPlayer-open") {
            @Override
            public void run() {
                try {
                    final long[] stream = open(source);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (opening == generation) {
                                onOpened(stream);
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (opening == generation) {
                                onOpenFailed();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /** Opens the source; returns its duration in ms (0: live), its video width and height (0: unknown). */
    private long[] open(Uri source) throws IOException {
        String scheme = source.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            URL url = new URL(source.toString());
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    int code = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    if (code >= 300 && code < 400 && location != null && redirects < MAX_REDIRECTS) {
                        url = new URL(url, location);
                        continue;
                    }
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                    long[] stream = new long[3];
                    String seconds = connection.getHeaderField(HEADER_DURATION);
                    if (seconds != null) {
                        stream[0] = (long) (Double.parseDouble(seconds.trim()) * 1000);
                    }
                    String size = connection.getHeaderField(HEADER_VIDEO_SIZE);
                    if (size != null) {
                        String[] parts = size.trim().split("x");
                        stream[1] = Integer.parseInt(parts[0]);
                        stream[2] = Integer.parseInt(parts[1]);
                    }
                    return stream;
                } finally {
                    connection.disconnect();
                }
            }
        }
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("can't open " + source);
        }
        in.close();
        return new long[3];
    }

    private void onOpened(long[] stream) {
        duration = stream[0];
        videoWidth = (int) stream[1];
        videoHeight = (int) stream[2];
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight);
        }
        if (playWhenPrepared) {
            start();
        }
    }

    private void onOpenFailed() {
        boolean handled = onErrorListener != null && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() {
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (duration > 0 && basePosition >= duration) {
            basePosition = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, duration - basePosition);
        }
    }

    @Override
    public void pause() {
        playWhenPrepared = false;
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        basePosition = getCurrentPosition();
        prepared = false;
        playing = false;
        playWhenPrepared = false;
    }

    @Override
    public void seekTo(long msec) {
        basePosition = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public void reset() {
        stop();
        context = null;
        uri = null;
        renderingStarted = false;
        duration = 0;
        basePosition = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void release() {
        reset();
        display = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long position = basePosition + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
