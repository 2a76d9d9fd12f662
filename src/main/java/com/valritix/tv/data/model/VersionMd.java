/*
 * Serializable description of an offered app version: name, download URL, notes and a force flag.
 * hasUpdate compares that name against the installed version.
 */
package com.valritix.tv.data.model;

import com.valritix.tv.util.CommonUtil;

import java.io.Serializable;

public class VersionMd implements Serializable {
    private String versionName;
    private String url;
    private String description;
    private boolean forceUpdate;

    public String getVersionName() {
        return this.versionName;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * A null versionName returns false without calling compareVersion; otherwise only a result of
     * exactly -1 counts as an update.
     */
    public boolean hasUpdate() {
        return versionName != null
                && CommonUtil.compareVersion(CommonUtil.getAppVersion(), versionName) == -1;
    }
}
