/*
 * Builds a cover tile by stacking child views in a FrameLayout. A full-size drawee image goes
 * first, then optional icons, text labels and corner ribbon labels at the four corners and the
 * center, each later child drawn over the earlier ones. Constructors read the CoverView XML
 * attributes and add the pieces they name; without attributes only the drawee image is added. Each
 * piece has a fixed view id, and the add helpers create a view only if no child with that id
 * exists, so the public setters can create a piece on demand and then change its content. Ribbon
 * labels take their text and color from two shared fields, which must be set just before each
 * addFlycoLabel call.
 */
package com.valritix.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.labelview.LabelView;
import com.valritix.tv.R;
import com.valritix.tv.widgetlib.util.ScreenScaler;

public class CoverView extends FrameLayout {
    /**
     * Per-corner ribbon text and color read from XML; readAttributes creates a corner's label only
     * when its text is non-null.
     */
    private String topLeftFlycoText;
    private String topRightFlycoText;
    private String bottomLeftFlycoText;
    private String bottomRightFlycoText;
    /**
     * Read by addFlycoLabel when it creates a label. The public ribbon setters never change these,
     * so a label they create starts with whatever values readAttributes last left here.
     */
    private String flycoText;
    private int topLeftFlycoColor;
    private int topRightFlycoColor;
    private int bottomLeftFlycoColor;
    private int bottomRightFlycoColor;
    /**
     * Each gravity places the child in the frame, and for ribbon labels it is also passed to
     * LabelView.setGravity.
     */
    private int topLeftGravity = Gravity.LEFT | Gravity.TOP;
    private int topRightGravity = Gravity.RIGHT | Gravity.TOP;
    private int bottomLeftGravity = Gravity.LEFT | Gravity.BOTTOM;
    private int bottomRightGravity = Gravity.RIGHT | Gravity.BOTTOM;
    private int centerGravity = Gravity.CENTER;
    private int flycoColor;
    /**
     * Layouts inflated for the image, corner texts and ribbons; XML attributes can replace the
     * first two.
     */
    private int imageLayoutRes = R.layout.app_cover_item_drawee;
    private int textLayoutRes = R.layout.app_cover_item_text;
    private int flycoLayoutRes = R.layout.app_cover_item_flyco;
    /**
     * readAttributes replaces this with the XML string, which is null when the attribute is
     * absent, so setImageSrc then skips loading.
     */
    private String imageSrc = "";

    /**
     * A center size of 0 means wrap content; any positive value fixes that side in pixels.
     */
    private int centerWidth = 0;
    private int centerHeight = 0;
    /**
     * Resource ids from XML, where 0 means none; readAttributes adds a piece only for ids above 0.
     */
    private int topLeftCoverRes = 0;
    private int topRightCoverRes = 0;
    private int bottomLeftCoverRes = 0;
    private int bottomRightCoverRes = 0;
    private int centerCoverRes = 0;


    private int topLeftTextRes = 0;
    private int topRightTextRes = 0;
    private int bottomLeftTextRes = 0;
    private int bottomRightTextRes = 0;

    public CoverView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Only creates the label. If a label with this id already exists, its text and color stay as
     * they are and the shared fields are ignored.
     */
    private void addFlycoLabel(int id, int gravity) {
        if (findViewById(id) == null) {
            // Inflating with a null root returns the layout's root view, so flycoLayoutRes must
            // have a LabelView at its root.
            LabelView flycoView = (LabelView) inflate(getContext(), flycoLayoutRes, null);
            flycoView.setId(id);
            flycoView.setGravity(gravity);
            flycoView.setText(flycoText);
            flycoView.setBgColor(flycoColor);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = gravity;
            addView(flycoView, lp);
        }
    }

    /**
     * Creates the icon only once. A cover of 0 keeps the current content; any other value is set
     * as an image resource and makes the view visible.
     */
    private void addImageView(int id, int cover, int gravity) {
        if (findViewById(id) == null) {
            ImageView img = new ImageView(getContext());
            img.setId(id);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = gravity;
            addView(img, lp);
        }
        if (cover != 0) {
            setImageContent(id, cover);
        }
    }

    /**
     * The size applies only when the view is first created; later calls keep the existing layout
     * params. Example: width 48 and height 0 give a view 48 px wide with WRAP_CONTENT height.
     */
    private void addSizedImageView(int id, int cover, int gravity, int width, int height) {
        if (findViewById(id) == null) {
            ImageView img = new ImageView(getContext());
            img.setId(id);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            width = width > 0 ? width : LayoutParams.WRAP_CONTENT;
            height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
            LayoutParams lp = new LayoutParams(width, height);
            lp.gravity = gravity;
            addView(img, lp);
        }
        if (cover != 0) {
            setImageContent(id, cover);
        }
    }

    /**
     * A Drawable is set directly; any other non-null value is cast to Integer and used as a
     * resource id, so another type throws ClassCastException. Null hides the view with GONE, and a
     * missing view is ignored.
     */
    private void setImageContent(int id, Object content) {
        ImageView imageView = findViewById(id);
        if (content != null && imageView != null) {
            if (content instanceof Drawable) {
                imageView.setImageDrawable((Drawable) content);
            } else {
                imageView.setImageResource((((Integer) content)));
            }
            imageView.setVisibility(View.VISIBLE);
        } else if (imageView != null) {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Adds a new drawee on every call with no id check, and each constructor calls it once. The
     * inflated layout must carry id R.id.image, because setImageSrc finds the drawee by that id.
     */
    private void addDraweeView(int draweeRes, String imageSrc) {

        SimpleDraweeView draweeView = (SimpleDraweeView) inflate(getContext(), draweeRes, null);
        int textSize = draweeView.getResources().getDimensionPixelSize(R.dimen.place_hold_text_size);
        // The placeholder font size is the dimension scaled by height through ScreenScaler.
        int size = ScreenScaler.getInstance().scaleHeight(draweeView.getContext(), textSize);
        // text drawable showing the app name while the image loads
        com.amulyakhare.textdrawable.TextDrawable drawable = com.amulyakhare.textdrawable.TextDrawable.builder()
                .beginConfig().textColor(draweeView.getResources().getColor(R.color.place_holder_text_color)).fontSize(size).endConfig()
                .buildRect(draweeView.getResources().getString(R.string.app_name), 0);
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        drawable.setPadding(1, 1, 1, 1);
        hierarchy.setPlaceholderImage(drawable);
        draweeView.setBackgroundColor(draweeView.getResources().getColor(R.color.place_holder_bg_color));
        // Matching the parent and being added first puts the image under every other piece.
        addView(draweeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setImageSrc(imageSrc);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // With no attributes, only the drawee is added, with the default layout and source.
        if (attrs == null) {
            addDraweeView(imageLayoutRes, imageSrc);
            return;
        }
        // Values are read by raw styleable index, and each one falls back to the field's current
        // default when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoverView);
        try {
            imageLayoutRes = a.getResourceId(1, imageLayoutRes);
            textLayoutRes = a.getResourceId(21, textLayoutRes);
            imageSrc = a.getString(0);
            topLeftCoverRes = a.getResourceId(5, topLeftCoverRes);
            topRightCoverRes = a.getResourceId(6, topRightCoverRes);
            bottomLeftCoverRes = a.getResourceId(7, bottomLeftCoverRes);
            bottomRightCoverRes = a.getResourceId(8, bottomRightCoverRes);
            centerCoverRes = a.getResourceId(2, centerCoverRes);
            centerWidth = a.getDimensionPixelSize(3, centerWidth);
            centerHeight = a.getDimensionPixelSize(4, centerHeight);
            topLeftTextRes = a.getResourceId(9, topLeftTextRes);
            topRightTextRes = a.getResourceId(10, topRightTextRes);
            bottomLeftTextRes = a.getResourceId(11, bottomLeftTextRes);
            bottomRightTextRes = a.getResourceId(12, bottomRightTextRes);
            topLeftFlycoColor = a.getColor(17, 0);
            topRightFlycoColor = a.getColor(18, 0);
            bottomLeftFlycoColor = a.getColor(19, 0);
            bottomRightFlycoColor = a.getColor(20, 0);
            topLeftFlycoText = a.getString(13);
            topRightFlycoText = a.getString(14);
            bottomLeftFlycoText = a.getString(15);
            bottomRightFlycoText = a.getString(16);

        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle();
        }

        // Added after the attributes are read so that a custom image layout from XML is used, and
        // before every other piece so that they overlay it.
        addDraweeView(imageLayoutRes, imageSrc);

        if (topLeftCoverRes > 0) {
            addImageView(R.id.img_cover_top_left, topLeftCoverRes, topLeftGravity);

        }
        if (topRightCoverRes > 0) {
            addImageView(R.id.img_cover_top_right, topRightCoverRes, topRightGravity);

        }
        if (bottomLeftCoverRes > 0) {
            addImageView(R.id.img_cover_bottom_left, bottomLeftCoverRes, bottomLeftGravity);

        }
        if (bottomRightCoverRes > 0) {
            addImageView(R.id.img_cover_bottom_right, bottomRightCoverRes, bottomRightGravity);

        }
        if (centerCoverRes > 0) {
            // Either dimension above 0 selects the sized view, and the other side then wraps its
            // content.
            if (centerWidth > 0 || centerHeight > 0) {
                addSizedImageView(R.id.img_cover_center, centerCoverRes, centerGravity, centerWidth, centerHeight);
            } else {
                addImageView(R.id.img_cover_center, centerCoverRes, centerGravity);
            }

        }

        if (topLeftTextRes > 0) {
            addTextView(R.id.text_cover_top_left, topLeftTextRes, topLeftGravity);
        }
        if (topRightTextRes > 0) {
            addTextView(R.id.text_cover_top_right, topRightTextRes, topRightGravity);
        }
        if (bottomLeftTextRes > 0) {
            addTextView(R.id.text_cover_bottom_left, bottomLeftTextRes, bottomLeftGravity);
        }
        if (bottomRightTextRes > 0) {
            addTextView(R.id.text_cover_bottom_right, bottomRightTextRes, bottomRightGravity);

        }
        // flycoText / flycoColor hold the values for the label being added next
        if (topLeftFlycoText != null) {
            flycoText = topLeftFlycoText;
            flycoColor = topLeftFlycoColor;
            addFlycoLabel(R.id.flyco_cover_top_left, topLeftGravity);
        }
        if (topRightFlycoText != null) {
            flycoText = topRightFlycoText;
            flycoColor = topRightFlycoColor;
            addFlycoLabel(R.id.flyco_cover_top_right, topRightGravity);
        }
        if (bottomLeftFlycoText != null) {
            flycoText = bottomLeftFlycoText;
            flycoColor = bottomLeftFlycoColor;
            addFlycoLabel(R.id.flyco_cover_bottom_left, bottomLeftGravity);
        }
        if (bottomRightFlycoText != null) {
            flycoText = bottomRightFlycoText;
            flycoColor = bottomRightFlycoColor;
            addFlycoLabel(R.id.flyco_cover_bottom_right, bottomRightGravity);
        }
    }

    /**
     * textLayoutRes must have a TextView at its root, since inflating with a null root returns
     * that root. A text of 0 leaves the current text.
     */
    private void addTextView(int id, int text, int gravity) {
        if (findViewById(id) == null) {
            TextView textView = (TextView) inflate(getContext(), textLayoutRes, null);
            textView.setId(id);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = gravity;
            addView(textView, lp);
        }
        if (text != 0) {
            setTextContent(id, text);
        }
    }

    /**
     * A String or other CharSequence is shown as is; anything else is cast to Integer and used as
     * a string resource id. Null hides the view.
     */
    private void setTextContent(int id, Object content) {
        TextView textView = findViewById(id);
        if (content != null && textView != null) {
            if (content instanceof String) {
                textView.setText((String) content);
            } else if (content instanceof CharSequence) {
                textView.setText((CharSequence) content);
            } else {
                textView.setText((Integer) content);
            }
            textView.setVisibility(View.VISIBLE);
        } else if (textView != null) {
            textView.setVisibility(GONE);
        }
    }


    /**
     * Unlike the image and text setters, null leaves the label unchanged instead of hiding it. A
     * value that is not an Integer fails the cast and is only logged.
     */
    private void setFlycoColor(int id, Object content) {
        LabelView labelView = findViewById(id);
        if (content != null && labelView != null) {
            try {
                Integer color = ((Integer) content);
                labelView.setBgColor(color);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Same pattern as setFlycoColor: null is ignored, and a value that is not a String is only
     * logged.
     */
    private void setFlycoText(int id, Object content) {
        LabelView labelView = findViewById(id);
        if (content != null && labelView != null) {
            try {
                String text = (String) content;
                labelView.setText(text);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * The public setters share one pattern. They first make sure the piece exists, created with
     * the XML resource or empty, then replace its content with the value, so a null value leaves
     * the icon or text hidden.
     */
    public void setBottomLeftCoverSrc(Object value) {
        addImageView(R.id.img_cover_bottom_left, bottomLeftCoverRes, bottomLeftGravity);
        setImageContent(R.id.img_cover_bottom_left, value);

    }

    public void setBottomLeftCoverText(Object value) {
        addTextView(R.id.text_cover_bottom_left, bottomLeftTextRes, bottomLeftGravity);
        setTextContent(R.id.text_cover_bottom_left, value);
    }


    /**
     * A ribbon created here starts with the shared flycoText and flycoColor; only the color is
     * then replaced, and the text stays until setBottomLeftFlycoText is called.
     */
    public void setBottomLeftFlycoColor(Object value) {
        addFlycoLabel(R.id.flyco_cover_bottom_left, bottomLeftGravity);
        setFlycoColor(R.id.flyco_cover_bottom_left, value);
    }

    public void setBottomLeftFlycoText(Object value) {
        addFlycoLabel(R.id.flyco_cover_bottom_left, bottomLeftGravity);
        setFlycoText(R.id.flyco_cover_bottom_left, value);
    }

    public void setBottomRightCoverSrc(Object value) {
        addImageView(R.id.img_cover_bottom_right, bottomRightCoverRes, bottomRightGravity);
        setImageContent(R.id.img_cover_bottom_right, value);

    }

    public void setBottomRightCoverText(Object value) {
        addTextView(R.id.text_cover_bottom_right, bottomRightTextRes, bottomRightGravity);
        setTextContent(R.id.text_cover_bottom_right, value);
    }


    public void setBottomRightFlycoColor(Object value) {
        addFlycoLabel(R.id.flyco_cover_bottom_right, bottomRightGravity);
        setFlycoColor(R.id.flyco_cover_bottom_right, value);
    }

    public void setBottomRightFlycoTex(Object value) {
        addFlycoLabel(R.id.flyco_cover_bottom_right, bottomRightGravity);
        setFlycoText(R.id.flyco_cover_bottom_right, value);
    }

    /**
     * Chooses the sized or plain center icon by the same rule as readAttributes, so the XML size
     * also applies when the icon is first created here.
     */
    public void setCenterCoverSrc(Object value) {
        if (centerWidth > 0 || centerHeight > 0) {
            addSizedImageView(R.id.img_cover_center, centerCoverRes, centerGravity, centerWidth, centerHeight);
        } else {
            addImageView(R.id.img_cover_center, centerCoverRes, centerGravity);
        }

        setImageContent(R.id.img_cover_center, value);

    }


    /**
     * Null is ignored and the current image stays. Any other string is parsed as a Uri and loaded
     * into the drawee with id R.id.image.
     */
    public void setImageSrc(String src) {
        if (src != null) {
            SimpleDraweeView draweeView = findViewById(R.id.image);
            draweeView.setImageURI(Uri.parse(src));
        }
    }

    public void setTopLeftCoverSrc(Object value) {
        addImageView(R.id.img_cover_top_left, topLeftCoverRes, topLeftGravity);
        setImageContent(R.id.img_cover_top_left, value);

    }

    public void setTopLeftCoverText(Object value) {
        addTextView(R.id.text_cover_top_left, topLeftTextRes, topLeftGravity);
        setTextContent(R.id.text_cover_top_left, value);
    }


    public void setTopLeftFlycoColor(Object value) {
        addFlycoLabel(R.id.flyco_cover_top_left, topLeftGravity);
        setFlycoColor(R.id.flyco_cover_top_left, value);
    }

    public void setTopLeftFlycoText(Object value) {
        addFlycoLabel(R.id.flyco_cover_top_left, topLeftGravity);
        setFlycoText(R.id.flyco_cover_top_left, value);
    }

    public void setTopRightCoverSrc(Object value) {
        addImageView(R.id.img_cover_top_right, topRightCoverRes, topRightGravity);
        setImageContent(R.id.img_cover_top_right, value);

    }

    public void setTopRightCoverText(Object value) {
        addTextView(R.id.text_cover_top_right, topRightTextRes, topRightGravity);
        setTextContent(R.id.text_cover_top_right, value);
    }


    public void setTopRightFlycoColor(Object value) {
        addFlycoLabel(R.id.flyco_cover_top_right, topRightGravity);
        setFlycoColor(R.id.flyco_cover_top_right, value);
    }

    public void setTopRightFlycoText(Object value) {
        addFlycoLabel(R.id.flyco_cover_top_right, topRightGravity);
        setFlycoText(R.id.flyco_cover_top_right, value);
    }
}
