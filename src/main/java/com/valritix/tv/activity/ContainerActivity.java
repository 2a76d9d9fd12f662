package com.valritix.tv.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valritix.tv.R;

/**
 * A base activity for rendering fragment.
 */
public abstract class ContainerActivity extends BaseActivity {
    protected Fragment fragment;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    /** Create the fragment. */
    public abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            fragment = createFragment();

            // Pass the intent extras to the fragment as its arguments.
            Bundle args = getIntent().getExtras();
            if (args == null) {
                args = new Bundle();
            }

            onPrepareArguments(args);

            fragment.setArguments(args);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment).commit();
        }
    }

    /**
     * Decorate the arguments passed to the child Fragment.
     *
     * @param args the fragment arguments
     */
    protected void onPrepareArguments(Bundle args) {
        // Nothing to be done.
    }
}
