/*
 * A Scroller whose programmatic scrolls run three times as long as requested.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.widget.Scroller;

public class SlowScroller extends Scroller {

    public SlowScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A 250 ms request becomes 750 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * 3.0));
    }
}
