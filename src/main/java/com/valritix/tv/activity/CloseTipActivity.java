/*
 * Exit confirmation screen. It reports the quit prompt together with the calling page and focuses
 * the stay button once its animation ends. It finishes with RESULT_CANCELED for stay and RESULT_OK
 * for any other clicked view.
 */
package com.valritix.tv.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valritix.tv.R;
import com.valritix.tv.device.StatsReporter;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.widget.FocusHelper;

public class CloseTipActivity extends BaseActivity {
    private String fromPage;
    @BindView(R.id.btn_close_tip_stay)
    View mStayBtn;

    @Override
    public int getLayoutResId() {
        return R.layout.app_close_tips;
    }

    /**
     * Overrides the base handler, so every click the bindings route to onClick lands here. Only
     * the stay button cancels; any other view yields RESULT_OK.
     */
    @Override
    @OnClick({R.id.btn_close_tip_stay, R.id.btn_close_tip_leave})
    void onClick(View v) {
        if (v.getId() == R.id.btn_close_tip_stay) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Focus is requested when the stay button's animation ends, not immediately after
        // creation.
        FocusHelper.doOnAnimationEnd(this.mStayBtn, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                CloseTipActivity.this.mStayBtn.requestFocus();
            }
        });
        CommonUtil.setWindowBackground(this, R.color.close_tips_bg_color);
        // from_page is null when the launching intent does not set it, and it is passed to
        // reportQuit unchanged.
        this.fromPage = getIntent().getStringExtra("from_page");
        StatsReporter.getInstance().reportQuit(this.fromPage);
    }
}
