/*
 * Stand-in for the packer-ng channel reader (com.mcxiaoke.packer.helper), which no registry serves here.
 * The market channel is the comment of the installed APK's zip file, as the packaging step writes it.
 * Where the APK has none or can't be read (as under Robolectric), the channel is "", which the app's
 * callers treat as no channel. Only the member the app calls: getMarket(Object context).
 */
package com.mcxiaoke.packer.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class PackerNg {

    private PackerNg() {
    }

    public static String getMarket(Object context) {
        String apkPath = ((Context) context).getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return "";
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
