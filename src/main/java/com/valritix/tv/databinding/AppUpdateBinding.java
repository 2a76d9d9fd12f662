/*
 * Binds a VersionMd to an update dialog layout, filling a version-name text, a description text
 * and a confirm button whose label depends on whether the update is forced. The constructor maps
 * the inflated views into fields. setVersion or setVariable then stores the model and marks it
 * dirty, and executeBindings later copies the values into the views. The dirtyFlags field is the
 * only shared state: setters and invalidateAll set bits under the object lock, and executeBindings
 * takes and clears them in one locked step before touching any view.
 */
package com.valritix.tv.databinding;

import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valritix.tv.R;
import com.valritix.tv.data.model.VersionMd;
import com.valritix.tv.widget.PercentTextView;

public class AppUpdateBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Views found by id take binding slots 4 to 7, and the tagged views read in the constructor
     * take slots 0 to 3, so mapBindings is given 8 slots.
     */
    private static final android.util.SparseIntArray VIEW_ID_MAP =
            new android.util.SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.content_text, 4);
        VIEW_ID_MAP.put(R.id.content_progress, 5);
        VIEW_ID_MAP.put(R.id.update_progress, 6);
        VIEW_ID_MAP.put(R.id.btn_ok, 7);
    }

    public final PercentTextView confirmButton;
    public final LinearLayout contentLayout;
    public final PercentTextView okButton;
    public final LinearLayout progressLayout;
    private final PercentFrameLayout rootLayout;
    private final PercentTextView versionNameText;
    private final PercentTextView descriptionText;
    public final ProgressBar updateProgress;

    private VersionMd version;

    /**
     * Bit 1 means a new version and bit 2 means a full refresh. Starting at -1 sets every bit, and
     * the constructor's invalidateAll then replaces that with 2.
     */
    private long dirtyFlags = -1;

    public AppUpdateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP);
        this.confirmButton = (PercentTextView) bindings[3];
        // Views whose slot came from a layout tag have that tag cleared once read; the id-mapped
        // views in slots 4 to 7 keep theirs.
        this.confirmButton.setTag(null);
        this.okButton = (PercentTextView) bindings[7];
        this.progressLayout = (LinearLayout) bindings[5];
        this.contentLayout = (LinearLayout) bindings[4];
        this.rootLayout = (PercentFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionNameText = (PercentTextView) bindings[1];
        this.versionNameText.setTag(null);
        this.descriptionText = (PercentTextView) bindings[2];
        this.descriptionText.setTag(null);
        this.updateProgress = (ProgressBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static AppUpdateBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws here before any slot is cast to a view type.
        if (!"layout/app_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppUpdateBinding(bindingComponent, view);
    }

    /**
     * The model is stored before bit 1 is set, and the views change only on the next
     * executeBindings pass. A null model is allowed: the description is then passed as null and
     * the update is treated as not forced.
     */
    public void setVersion(VersionMd Version) {
        this.version = Version;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 40 is accepted; any other id returns false, so the caller learns this
            // binding has no such variable.
            case 40:
                setVersion((VersionMd) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made inside a VersionMd after setVersion appear only
        // after setVersion or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String confirmButtonText = null;
        java.lang.String versionVersionName = null;
        com.valritix.tv.data.model.VersionMd version = this.version;
        java.lang.String versionDescription = null;
        java.lang.String versionNameTextAndroidStringVersionNameVersionVersionName = null;
        boolean versionForceUpdate = false;

        // Mask 0x3 covers both a new version (1) and a full refresh (2), so either one recomputes
        // all three texts. Example: setVersion on a model with forceUpdate true leaves flags at 1,
        // 1 & 0x3 is nonzero, and the confirm button gets R.string.exit; with forceUpdate false it
        // gets R.string.version_update_next.
        if ((dirtyFlags & 0x3L) != 0) {


                if (version != null) {
                    // read version.versionName
                    versionVersionName = version.getVersionName();
                    // read version.description
                    versionDescription = version.getDescription();
                    // read version.forceUpdate
                    versionForceUpdate = version.isForceUpdate();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(versionForceUpdate) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read @string/version_name
                versionNameTextAndroidStringVersionNameVersionVersionName = this.versionNameText.getResources().getString(R.string.version_name, versionVersionName);
                // read @string/exit or @string/version_update_next
                confirmButtonText = versionForceUpdate ? this.confirmButton.getResources().getString(R.string.exit)
                        : this.confirmButton.getResources().getString(R.string.version_update_next);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, confirmButtonText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionNameText, versionNameTextAndroidStringVersionNameVersionVersionName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, versionDescription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from any setter or invalidateAll until the next executeBindings clears
            // the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced by bit 2. Nothing is
            // lost, because mask 0x3 treats both bits the same.
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
