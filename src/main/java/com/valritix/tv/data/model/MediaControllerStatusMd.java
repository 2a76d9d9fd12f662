/*
 * Carries one flag, given at construction and changeable through setShowing, which isShowing
 * reports.
 */
package com.valritix.tv.data.model;

public class MediaControllerStatusMd {

    private boolean mShowing;

    public MediaControllerStatusMd(boolean mShowing) {
        this.mShowing=mShowing;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setShowing(boolean mShowing) {
        this.mShowing = mShowing;
    }
}
