/*
 * Scales a text view's font by the screen width over a design width, and on request scrolls text
 * that does not fit on its first line. Every size set through either setTextSize overload is
 * multiplied by the current ratio, so the constructors rescale the size they inflated. For
 * scrolling, onTextChanged builds a doubled copy of the text and startScrolling arms a loop
 * counter. onDraw then draws that copy shifted a little further left on each frame, pausing
 * whenever the offset is back at zero.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valritix.tv.R;
import com.valritix.tv.widgetlib.util.ScreenScaler;

/**
 * TextView whose text size scales with the screen width and which can scroll ellipsized text.
 */
public class PercentTextView extends AppCompatTextView {
    private        int     designWidth     = ScreenScaler.designWidth;//设计图宽度
    private        float   textSizePercent = 1.0f;
    /**
     * Scroll cycles left to draw; -1 means endless.
     */
    private        int     remainingLoops;
    private        boolean scrolling; // set to true when text is being scrolled
    private        float   scrollOffset;
    private        float   textWidth;
    /**
     * Holds the text, a six-space gap, then the text again, so the second copy follows the first
     * as it slides off.
     */
    private        String  marqueeText;
    private Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    
    public PercentTextView(Context context) {
        super(context);
        setDefaultPercent(context);
        // getTextSize is already in pixels and the float overload treats its argument as pixels,
        // so this scales the inflated size once: 24 px at a ratio of 1.5 becomes 36 px.
        setTextSize(getTextSize());
    }
    
    public PercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setDefaultPercent(context);
        setTextSize(getTextSize());
        ScreenScaler.getInstance().scalePaddingFromAttrs(this, attrs);
    }
    
    public PercentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setDefaultPercent(context);
        setTextSize(getTextSize());
        ScreenScaler.getInstance().scalePaddingFromAttrs(this, attrs);
    }
    
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView);
        designWidth = a.getInt(R.styleable.PercentTextView_designWidth, designWidth);
        a.recycle();
    }
    
    private void setDefaultPercent(Context context) {
        float sw = ScreenScaler.getScreenWidth(context);
        textSizePercent = sw / designWidth;
    }
    
    public void startScrolling() {
        startScrollingTimes(-1);
    }
    
    public void startScrollingTimes(int loops) {
        // A call while already scrolling changes nothing, so a new loop count takes effect only
        // after stopScrolling.
        if (!scrolling) {
            remainingLoops = loops;
            scrolling = true;
            scrollOffset = 0;
        }
    }
    
    public void stopScrolling() {
        scrolling = false;
        removeCallbacks(invalidateTask);
    }
    
    /**
     * 选中样式：选中状态并滚动显示过长的文字
     */
    public void applySelectedStyle() {
        setSelected(true);
        startScrolling();
        invalidate();
    }

    /**
     * 普通样式：取消选中并停止滚动
     */
    public void applyNormalStyle() {
        setSelected(false);
        stopScrolling();
        invalidate();
    }

    public float getTextSizePercent() {
        return textSizePercent;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws its own scrolling text only while scrolling is on, the first line is ellipsized
        // and loops remain; otherwise the normal draw runs.
        if (scrolling && getLayout().getEllipsisCount(0) > 0
                && (remainingLoops == -1 || remainingLoops > 0)) { // 滚动条件
            // Past one cycle the second copy sits where the first began, so jumping back to zero
            // looks seamless. A finite count drops by one, and once it reaches zero the following
            // frames use the normal draw.
            if (scrollOffset > textWidth) {
                if (remainingLoops > 0) { // 减少剩余循环次数
                    remainingLoops--;
                }
                scrollOffset = 0;
            }
            
            // The offset is zero only at the start of a cycle, so the next redraw there waits 800
            // ms; every other frame requests the next one at once, which keeps the animation
            // running.
            if (scrollOffset == 0) {// 重置时，给点空余时间从头开始
                postDelayed(invalidateTask, 800);
            } else {
                invalidate();
            }
            
            getPaint().setColor(getCurrentTextColor());
            canvas.save();
            // Clipping to the padding box keeps text drawn at negative offsets out of the padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                    canvas.getWidth() - getPaddingRight(), canvas
                            .getHeight() - getPaddingBottom());
            scrollOffset += 0.8;// 滚动的偏移量
            canvas.drawText(marqueeText, getPaddingLeft() - scrollOffset,
                    getBaseline(), getPaint());
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
    
    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        marqueeText = text + "      ";
        // Measured before the second copy is appended, so this is the length of one scroll cycle,
        // text plus gap.
        textWidth = getPaint().measureText(marqueeText);
        marqueeText += text;
    }
    
    @Override
    public void setPaintFlags(int flags) {
        super.setPaintFlags(flags);
    }
    
    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit,(int) (textSizePercent * size));
    }
    
    public void setTextSizePercent(float textSizePercent) {
        // Example: 36 px under a ratio of 1.5 gives 24 px unscaled, and a new ratio of 2.0 makes
        // that 48 px; the int cast in setTextSize drops any fraction.
        float size = getTextSize() / this.textSizePercent; // the size before scaling
        this.textSizePercent = textSizePercent;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
