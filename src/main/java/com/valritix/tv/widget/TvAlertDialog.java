/*
 * Shows a modal TV alert whose title, image, message and up to two buttons come from string and
 * drawable resource ids gathered in a Builder. The dialog keeps the Builder itself and reads it
 * only in onCreate, so settings changed before the first show still apply. Each part with a zero
 * id is hidden there, and each button's listener is taken at that point. Button presses go through
 * onClick to the matching listener, and the OK button gets focus once FocusHelper reports its
 * animation finished.
 */
package com.valritix.tv.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valritix.tv.R;

public class TvAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; they are null until the dialog is first created.
     */
    @BindView(R.id.title_text) TextView mTitleView;
    @BindView(R.id.content_image) ImageView mContentImg;
    @BindView(R.id.content_text) TextView mContentView;
    @BindView(R.id.operator_btn)  LinearLayout mOperatorView;
    @BindView(R.id.ok_btn) Button mOkBtn;
    @BindView(R.id.cancel_btn) Button mCancelButton;

    /**
     * Copied from the Builder only for buttons whose text id is non-zero, so a listener set
     * without text is never called.
     */
    private OnButtonClickListener okListener;
    private OnButtonClickListener cancelListener;

    private Builder builder;
    private int mode;

    public TvAlertDialog(Builder builder) {
        this(builder, 0);
    }

    public TvAlertDialog(Builder builder, int mode) {
        super(builder.context, R.style.AlertDialog);
        this.mode = mode;
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.builder = builder;
    }

    /**
     * The focus request waits for FocusHelper's animation-end callback instead of running at once.
     */
    private void focusOkButton() {
        FocusHelper.doOnAnimationEnd(mOkBtn, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                mOkBtn.requestFocus();
            }
        });
    }

    /**
     * Only forwards the press; the dialog is not dismissed here, so a listener that wants it
     * closed must dismiss the dialog it is given.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            if (okListener != null) {
                okListener.onClick(this);
            }
        } else if (id == R.id.cancel_btn) {
            if (cancelListener != null) {
                cancelListener.onClick(this);
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        ButterKnife.bind(this);

        // A zero id means not set, since Android never assigns zero to a resource.
        if (builder.titleRes != 0) {
            mTitleView.setText(builder.titleRes);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        if (builder.imageRes != 0) {
            mContentImg.setImageResource(builder.imageRes);
        } else {
            mContentImg.setVisibility(View.GONE);
        }

        if (builder.contentRes != 0) {
            mContentView.setText(builder.contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // The button row is hidden only when both texts are unset; with only one set, the other
        // button is neither hidden here nor given a listener.
        if (builder.okRes != 0 || builder.cancelRes != 0) {
            if (builder.okRes != 0) {
                mOkBtn.setText(builder.okRes);
                okListener = builder.okListener;
                mOkBtn.setOnClickListener(this);
            }
            if (builder.cancelRes != 0) {
                mCancelButton.setText(builder.cancelRes);
                cancelListener = builder.cancelListener;
                mCancelButton.setOnClickListener(this);
            }
        } else {
            mOperatorView.setVisibility(View.GONE);
        }

        focusOkButton();
    }

    public static class Builder {
        protected final Context context;

        /*标题*/
        protected int titleRes;
        /*content*/
        protected int imageRes;
        protected int contentRes;

        /*ok*/
        protected int okRes;
        protected OnButtonClickListener okListener;

        /*取消*/
        protected int cancelRes;
        protected OnButtonClickListener cancelListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setContent(
                @StringRes int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder setOkListener(OnButtonClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        /**
         * Creates the dialog without showing it; its views are built later, in onCreate on first
         * show.
         */
        @UiThread public TvAlertDialog build() {
            return new TvAlertDialog(this);
        }

        public Builder setOkText(@StringRes int okText) {
            this.okRes = okText;
            return this;
        }

        public Builder setCancelListener(OnButtonClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        @UiThread public TvAlertDialog buildAndShow() {
            TvAlertDialog dialog = build();
            dialog.show();
            return dialog;
        }


        public Builder setCancelText(@StringRes int cancelText) {
            this.cancelRes = cancelText;
            return this;
        }

    }

    /**
     * Receives the dialog so the callback can dismiss or inspect it.
     */
    public interface OnButtonClickListener {
        void onClick(TvAlertDialog dialog);
    }
}
