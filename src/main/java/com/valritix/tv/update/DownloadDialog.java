/*
 * Dialog that downloads the file at a given URL on a background thread while showing progress.
 * setUrl must be called before show, because onCreate derives filePath from url and then starts
 * the download thread. The worker streams bytes into filePath and posts numbered states to a
 * Handler. The Handler updates the progress bar and title on the thread that created the dialog,
 * and ends by calling the listener's onDownloaded or onFailed. totalSize and downloadedSize are
 * written by the worker and read by the handler.
 */
package com.valritix.tv.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valritix.tv.R;
import com.valritix.tv.util.HttpClients;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class DownloadDialog extends Dialog {
    private Context context = null;
    private ProgressBar progressBar = null;
    private TextView titleView = null;
    private String url = null;
    private int totalSize = 0;
    private int downloadedSize = 0;
    private String filePath = null;
    private String TAG = DownloadDialog.class.getSimpleName();
    private UpdateManager.DownloadListener listener;

    public DownloadDialog(Context context, UpdateManager.DownloadListener dlListener,
                          int theme) {
        super(context, theme);
        this.context = context;
        this.listener = dlListener;
    }

    /**
     * Handler() binds to the Looper of the thread constructing the dialog, so view updates run
     * there. States: 0 size known, 1 progress, 2 finished, 3 failed, 4 set title text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "文件大小:" + totalSize);
                    progressBar.setMax(totalSize);
                    break;
                case 1:
                    Log.e(TAG, "已经下载:" + downloadedSize);
                    progressBar.setProgress(downloadedSize);
                    // The 100L factor keeps the product in long range; e.g. 350000 of 500000 bytes
                    // gives 70, which posts a title change through state 4.
                    int percent = (int) (downloadedSize * 100L / totalSize);
                    Log.d(TAG, "已下载：" + percent + "%");
                    if (percent == 70) {
                        Message m = new Message();
                        m.what = 4;
                        m.obj = "已完成70%";
                        handler.sendMessage(m);
                    } else if (percent == 95) {
                        Message m = new Message();
                        m.what = 4;
                        m.obj = "马上进入功能页面";
                        handler.sendMessage(m);
                    }
                    break;
                case 2:
                    Log.d(TAG, "下载完成");
                    // The counters are reset so a later download on the same dialog starts from
                    // zero.
                    downloadedSize = 0;
                    totalSize = 0;
                    listener.onDownloaded(filePath);
                    break;
                case 3:
                    downloadedSize = 0;
                    totalSize = 0;
                    listener.onFailed(filePath);
                    break;
                case 4:
                    titleView.setText((CharSequence) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void sendState(int state) {
        Message m = new Message();
        m.what = state;
        handler.sendMessage(m);
    }

    private void download() {
        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            java.net.URL downloadUrl = new URL(url);
            URLConnection conn = downloadUrl.openConnection();
            // HTTPS connections use the SSL socket factory of the shared client from HttpClients.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(HttpClients.getSslClient().sslSocketFactory());
            }
            ins = conn.getInputStream();
            totalSize = conn.getContentLength();
            // An unknown or zero content length (getContentLength gives -1 when unknown) counts as
            // failure, which also keeps totalSize from being zero in the percentage division.
            if (totalSize < 1 || ins == null) {
                sendState(3);
                return;
            }
            sendState(0);
            fos = new FileOutputStream(filePath);
            // Each chunk of up to 500 KB is written, flushed and added to downloadedSize, and
            // state 1 is posted per read so the bar follows the byte count.
            byte[] buffer = new byte[500 * 1024];
            int len;
            while ((len = ins.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
                downloadedSize += len;
                sendState(1);
            }

            sendState(2);  // 开始安装
        } catch (Exception e) {
            // Any exception while connecting, reading or writing posts failure state 3.
            sendState(3);
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getDownloadDir(Context context) {
        String envPath = null;
        if (isSdCardMounted()) {
            // External storage is used when mounted, otherwise the app's cache directory, and the
            // directory is created if it is missing.
            envPath = Environment.getExternalStorageDirectory() + File.separator + "letv";
        } else {
            envPath = context.getCacheDir().getAbsolutePath() + File.separator + "letv";
        }
        File file = new File(envPath);
        if (!file.exists()) {
            file.mkdirs();
            Log.e("file", "目录不存在   创建目录");
        } else {
            Log.e("file", "目录存在");
        }
        return envPath;
    }

    public String getFilePath(Context context, String url) {
        String filename = null;
        try {
            // The file name is everything after the last '/', e.g. ".../a/b.apk" gives "b.apk"; a
            // null url throws, is caught, and null is returned.
            filename = getDownloadDir(context)
                    + File.separator
                    + url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialoglayout);
        progressBar = findViewById(R.id.dialog_process);
        titleView = findViewById(R.id.dialog_title);
        filePath = getFilePath(context, url);
        Log.d(TAG, "filePath=" + filePath);
        // The download runs off the UI thread, so the dialog becomes visible while bytes are still
        // arriving.
        new Thread(new Runnable() {

            @Override
            public void run() {
                download();
            }
        }).start();
    }

}
