/*
 * Base for fragments that inflate their layout once and reuse that root view every time the
 * framework re-creates the fragment's view. Subclasses supply the layout id and set up the views
 * in initView. usesDataBinding chooses between data-binding inflation and plain inflation, and
 * getBinding exposes the binding. onResume and onPause report page start and end to the analytics
 * agent, keyed by the class name.
 */
package com.valritix.tv.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    private boolean isTrackingDisabled() {
        return false;
    }

    private View rootView;
    private ViewDataBinding binding;

    /**
     * Returns the first fragment whose runtime class equals fragmentCls exactly, so subclasses do
     * not match; returns null when none is found.
     */
    protected <T extends Fragment> T findFragment(Class<T> fragmentCls) {
        List<Fragment> fragments = getActivity().getSupportFragmentManager()
                .getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == fragmentCls) {
                return (T) fragment;
            }
        }
        return null;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        // This local shadows the field; onCreateView stores the returned view in the field.
        View rootView = null;
        if (usesDataBinding()) {
            // attachToRoot is false because the caller adds the view to its container; binding
            // stays null when usesDataBinding is false.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            rootView = binding.getRoot();
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    public abstract void initView(View view);

    public abstract int getLayoutId();

    public ViewDataBinding getBinding() {
        return binding;
    }

    public boolean usesDataBinding() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflation, view binding and initView run only on the first call, so later calls return
        // the same view with its existing state.
        if (rootView == null) {
            rootView = createView(inflater, container);
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }

        // A reused root may still be attached to its previous container and must be removed before
        // the framework adds it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics errors are printed and ignored so they cannot break the lifecycle callback.
        try {
            if (!isTrackingDisabled()) {
                com.umeng.analytics.MobclickAgent.onPageEnd(getClass().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!isTrackingDisabled()) {
                com.umeng.analytics.MobclickAgent.onPageStart(getClass().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
