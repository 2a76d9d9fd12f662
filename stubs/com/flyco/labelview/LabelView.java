/*
 * Stand-in for the FlycoLabelView library (com.flyco.labelview), which no registry serves here.
 * A corner label: a triangle in the corner given by its gravity, filled with its background colour,
 * with its text written along the diagonal. Only the members the app calls: setText, setBgColor, setGravity.
 */
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class LabelView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";
    private int gravity = Gravity.TOP | Gravity.LEFT;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes are ignored in this stub, unlike FlycoLabelView, which reads its text,
     * colours and gravity from its lv_* attributes.
     */
    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the text runs along the triangle, whose width there is about 0.9 of the side
        int side = (int) Math.ceil((textPaint.measureText(text) + 2 * textPaint.getTextSize()) / 0.9f);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight());
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        boolean right = (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        boolean bottom = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        float cornerX = right ? side : 0;
        float cornerY = bottom ? side : 0;
        path.reset();
        path.moveTo(cornerX, cornerY);
        path.lineTo(side - cornerX, cornerY);
        path.lineTo(cornerX, side - cornerY);
        path.close();
        canvas.drawPath(path, bgPaint);

        canvas.save();
        canvas.translate((side + cornerX) / 3, (side + cornerY) / 3);
        canvas.rotate(right != bottom ? 45 : -45);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, 0, -(metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
