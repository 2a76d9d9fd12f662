/*
 * Shows an update prompt for the VersionMd passed in the launching intent and downloads the new
 * APK when the user confirms. Confirming swaps the description for a progress bar and disables
 * both buttons while ApkDownloader runs and reports back through onProgress. A forced update
 * ignores the back key, and declining it closes the task.
 */
package com.valritix.tv.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valritix.tv.R;
import com.valritix.tv.data.model.VersionMd;
import com.valritix.tv.databinding.AppUpdateBinding;
import com.valritix.tv.util.ApkDownloader;
import com.valritix.tv.util.CommonUtil;
import com.valritix.tv.widget.FocusHelper;

public class UpdateActivity extends BaseActivity implements ApkDownloader.ProgressListener {
    private VersionMd version;

    @BindView(R.id.btn_ok)
    View mOkBtn;
    private AppUpdateBinding binding;

    private ApkDownloader updateTask;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasDynamicContent() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutResId() {
        return R.layout.app_update;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed for forced updates, so the user can only confirm or decline.
        if (!this.version.isForceUpdate()) {
            super.onBackPressed();
        }
    }

    @Override
    @OnClick({R.id.btn_ok, R.id.btn_next})
    void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.VISIBLE);

            binding.okButton.setEnabled(false);
            binding.confirmButton.setEnabled(false);

            // The activity is its own progress listener, so progress arrives in onProgress below.
            updateTask = new ApkDownloader(this, this.version);
            updateTask.setProgressListener(this);
            updateTask.execute();
        } else {
            // finishAffinity also finishes the activities beneath this one in the task, so
            // declining a forced update leaves the app instead of returning to it.
            if (this.version.isForceUpdate()) {
                finishAffinity();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry a serializable VersionMd under "version", as the back
        // and click handlers read it.
        this.version = (VersionMd) getIntent().getSerializableExtra("version");
        this.binding = (AppUpdateBinding) getContentHolder();
        this.binding.setVersion(version);

        // Focus is requested only once the button's animation ends, so remote navigation starts on
        // the confirm button.
        FocusHelper.doOnAnimationEnd(mOkBtn, new FocusHelper.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                mOkBtn.requestFocus();
            }
        });

        // Set window background.
        CommonUtil.setWindowBackground(this, R.color.close_tips_bg_color);
    }

    @Override
    public void onProgress(int percent) {
        binding.updateProgress.setProgress(percent);

        // Only a report of exactly 100 re-enables the buttons; a lower final value leaves them
        // disabled.
        if (percent == 100) {
            binding.okButton.setEnabled(true);
            binding.confirmButton.setEnabled(true);
        }
    }
}
