/*
 * Extends LiveSecondChannelMd with an int type code and a hot-channel index.
 */
package com.valritix.tv.data.model;

public class LiveHomeChannelMd extends LiveSecondChannelMd {
    /**
     * Type codes run from 0 to 7. setType accepts any int without checking it, and an unset type
     * reads 0, the same as TYPE_LIVE_ENTRANCE.
     */
    public static final int TYPE_LIVE_ENTRANCE = 0;
    public static final int TYPE_LIVE_FAVORITE = 1;
    public static final int TYPE_LIVE_TITLE = 2;
    public static final int TYPE_LIVE_BIG_ALBUM = 3;
    public static final int TYPE_LIVE_NORMAL = 4;
    public static final int TYPE_LIVE_TITLE_BIG=5;
    public static final int TYPE_DIVIDER_VERTICAL = 6;
    public static final int TYPE_DIVIDER_HORIZONTAL = 7;
    private int type;
    private int hotChannelIndex;

    public int getHotChannelIndex() {
        return hotChannelIndex;
    }

    public int getType() {
        return type;
    }

    public void setHotChannelIndex(int hotChannelIndex) {
        this.hotChannelIndex = hotChannelIndex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
