/*
 * Downloads an update APK in the background with the shared OkHttp client, saves it under the
 * app's internal files directory and then opens the system package installer. doInBackground
 * checks connectivity, streams the response body to getLocalPath() in 1 KB chunks and publishes
 * percentages. onProgressUpdate forwards those percentages to an optional ProgressListener on the
 * UI thread. onPostExecute stores the outcome in downloadSuccess, and installApk acts only once
 * that flag is true, so it has to run after a successful download. With autoInstall on, which is
 * its starting value, installApk is called straight away.
 */
package com.valritix.tv.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.valritix.tv.data.model.VersionMd;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApkDownloader extends AsyncTask<Void, Integer, Boolean> {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private Context context;
    private String tag = ApkDownloader.class.getName();
    private String fileName = "ShanDianShiPin_TV.apk";

    private VersionMd version;
    private ProgressListener progressListener;
    private boolean autoInstall = true;
    private boolean downloadSuccess = false;

    private boolean cancelled = false;

    public ApkDownloader(Context context, VersionMd version) {
        this.context = context;
        this.version = version;
    }

    /**
     * Returns true only when an active network is connected or connecting; any exception, such as
     * a missing network info object, leaves the result false.
     */
    private boolean isNetworkAvailable() {
        boolean haveInternet = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni.isConnectedOrConnecting()) {
                haveInternet = true;
            }
        } catch (Exception e) {
        }
        return haveInternet;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Stays false unless the read loop finishes with the cancel flag unset.
        boolean downloadResult = false;

        if (!isNetworkAvailable()) {
            return false;
        }

        OutputStream output = null;
        InputStream input = null;

        try {
            // deleteLocalFile only schedules removal at VM exit; the FileOutputStream below opens
            // the same path without append, so any old bytes are overwritten anyway.
            deleteLocalFile();

            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(version.getUrl())
                    .build();

            okhttp3.OkHttpClient client = HttpClients.getClient();
            okhttp3.Call call = client.newCall(request);
            // execute blocks this background thread until headers arrive; a non-2xx code becomes
            // an IOException, so the catch below returns false.
            Response response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }

            // A missing or non-numeric content-length header throws here and ends the download as
            // a failure; the value is the divisor for the percentage below.
            int length = Integer.parseInt(response.header("content-length"));
            input = response.body().byteStream();

            output = new FileOutputStream(getLocalPath());

            byte data[] = new byte[1024];
            int count;
            long download = 0;
            // read returns -1 at the end of the body. Example: with length 2048, the first
            // 1024-byte read publishes 50 and the second publishes 100.
            while ((count = input.read(data)) != -1) {
                download += count;
                // The product is computed in long before the int cast, so download*100 does not
                // overflow for files larger than about 21 MB.
                publishProgress((int) (download * 100 / length));
                output.write(data, 0, count);

                // The flag is checked after each chunk is written, so cancelling stops the call
                // and marks the partial file for removal.
                if (cancelled) {
                    call.cancel();
                    deleteLocalFile();
                    break;
                }
            }

            if (!cancelled) {
                downloadResult = true;
            }
        } catch (Exception e) {
            // Any failure, including header parsing and I/O errors, is only logged, and
            // downloadResult stays false.
            Log.e(tag, "There was an Exception when downloading the update file");
        } finally {
            // Flushing and closing happen in finally, so the file and the response stream are
            // released on every path; each step has its own try, so one failure does not skip the
            // others.
            if (output != null) {
                try {
                    output.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return downloadResult;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onDownloadFinished(result);
    }

    /**
     * Does nothing until onDownloadFinished has stored a true result.
     */
    public void installApk() {
        if (downloadSuccess) {
            String apkPath = getLocalPath();

            File apk = new File(apkPath);
            apk.setReadable(true, false); // the installer reads it from the app's own folder
            Uri uri = Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed for startActivity when the stored context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Runs on the UI thread after doInBackground and stores the result before calling installApk,
     * which checks it.
     */
    protected void onDownloadFinished(Boolean result) {
        downloadSuccess = result;
        if (result && autoInstall) {
            installApk();
        }
    }

    /**
     * Only values[0] is forwarded, because publishProgress is always called with a single
     * percentage.
     */
    protected void handleProgress(Integer... values) {
        if (progressListener != null) {
            progressListener.onProgress(values[0]);
        }
    }

    /**
     * The writer, the deleter and the installer all use this one path: the internal files
     * directory plus the fixed file name.
     */
    public String getLocalPath() {
        return context.getFilesDir() + "/" + fileName;
    }

    public void deleteLocalFile() {
        try {
            File apkFile = new File(getLocalPath());
            // deleteOnExit only schedules removal for when the VM ends, so the file stays on disk
            // until then.
            apkFile.deleteOnExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
