/*
 * Opens one of three activities in a separate helper package, or downloads and installs that
 * package when the installed copy is missing or too old. Each public open method passes an
 * activity class name to launchOrInstall. launchOrInstall asks needsUpdate, then either starts the
 * activity or shows a DownloadDialog whose success callback dismisses it and hands the file to
 * installApk. The singleton keeps the context from the latest getInstance call in a static field,
 * and every launch and install uses it.
 */
package com.valritix.tv.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valritix.tv.R;

import java.io.File;
import java.util.List;

public class UpdateManager {
    public static String TVMGR_PACKAGE = "com.duole.tvmgrserver";
    public static int minVersionCode = 19;

    public static  String apkUrl = "https://api.tv.vendor.example/pangea/api/vendor/tvdaquan_apk.apk";
    public static String appType = "TvDaQuan";

    private static UpdateManager instance;
    private static Context appContext;

    private UpdateManager() {
    }

    public static UpdateManager getInstance(Context context) {
        // The stored context is replaced on every call, even when the instance already exists.
        appContext = context;

        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    private void launchOrInstall(String activity) {
        boolean update = needsUpdate();
        if (update) {
            showDownloadDialog();
        } else {
            launchActivity(activity);
        }
    }

    private void launchActivity(String activity) {
        Intent mIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as the
        // application context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setComponent(new ComponentName(TVMGR_PACKAGE, activity));
        // appType is passed to the target activity under the "type" extra.
        mIntent.putExtra("type", appType);
        appContext.startActivity(mIntent);
    }

    // 对比已经安装的tvmgr需不需要更新
    private boolean needsUpdate() {
        // The flag starts true, so it stays true when the package is not installed; only a
        // versionCode strictly above minVersionCode clears it, e.g. 19 still needs an update but
        // 20 does not.
        boolean update = true;
        PackageManager packageManager = appContext.getPackageManager();
        List<PackageInfo> packageInfo = packageManager
                .getInstalledPackages(0);

        for (int i = 0; i < packageInfo.size(); i++) {
            PackageInfo pInfo = packageInfo.get(i);
            String pkgName = pInfo.packageName;
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            if (pkgName.equals(TVMGR_PACKAGE)) {
                if (versionCode > minVersionCode) {
                    update = false;
                }
            }
        }

        return update;
    }

    private DownloadDialog downloadDialog = null;

    // 下载更新文件
    private void showDownloadDialog() {
        downloadDialog = new DownloadDialog(appContext, new DownloadListener() {
            @Override
            public void onDownloaded(String filePath) {
                // The dialog is dismissed before the installer starts, using the path the dialog
                // downloaded to.
                downloadDialog.dismiss();
                installApk(appContext, filePath);
            }

            @Override
            public void onFailed(String filePath) {
            }
        }, R.style.dialogstyle);
        downloadDialog.setUrl(apkUrl);
        // Not cancelable, so the back key cannot close the dialog during the download.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

    // 打开加速引导页
    public void openAccelerate() {
        launchOrInstall("com.duole.tvmgrserver.LetvAccelerateActivity");
    }

    public void installApk(Context context, String path) {
        File file = new File(path);
        // A missing file returns silently without starting the installer.
        if (!file.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    // 打开测速引导页
    public void openSpeedTest() {
        launchOrInstall("com.duole.tvmgrserver.LetvSpeedTestActivity");
    }

    // 打开清理引导页
    public void openClean() {
        launchOrInstall("com.duole.tvmgrserver.LetvCleanActivity");
    }

    public interface DownloadListener {
        void onDownloaded(String filePath);

        void onFailed(String filePath);
    }
}
