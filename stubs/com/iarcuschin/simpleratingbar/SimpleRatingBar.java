/*
 * Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar), which no registry serves here.
 * A row of 5 stars: each drawn with a border in the border colour and filled in the fill colour as far as
 * the rating goes (part of a star for a fraction). Only the members the app calls: setRating, setFillColor,
 * setBorderColor and setStarSize (the size of a star in pixels).
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SimpleRatingBar extends View {

    private static final int NUMBER_OF_STARS = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private int starSize;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set is passed only to View: this stub reads none of the library's srb_* layout
     * attributes, so the rating, colours, star size and the star count are left as set here, while
     * the library takes them from the layout.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.YELLOW);
        borderPaint.setColor(Color.YELLOW);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        setStarSize((int) (getResources().getDisplayMetrics().density * 24));
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(rating, NUMBER_OF_STARS));
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setStarSize(int size) {
        starSize = size;
        starPath.reset();
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = outer + (float) (radius * Math.cos(angle));
            float y = outer + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        requestLayout();
        invalidate();
    }

    private int gap() {
        return starSize / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = NUMBER_OF_STARS * starSize + (NUMBER_OF_STARS - 1) * gap() + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + gap()), getPaddingTop());
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(0, 0, starSize * filled, starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
            canvas.restore();
        }
    }
}
