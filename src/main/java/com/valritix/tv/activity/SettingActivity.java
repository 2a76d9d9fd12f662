/*
 * Settings screen whose ContainerActivity content is a new SettingsFragment on each createFragment
 * call.
 */
package com.valritix.tv.activity;

import android.support.v4.app.Fragment;

import com.valritix.tv.fragment.SettingsFragment;

public class SettingActivity extends ContainerActivity {
    @Override
    public Fragment createFragment() {
        return new SettingsFragment();
    }
}
