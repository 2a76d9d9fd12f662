/*
 * Shows a HomeCategoryFragment in this screen's menu container, handing it the launching intent's
 * extras as arguments. Menu key presses go out on RxBus instead of through normal dispatch.
 */
package com.valritix.tv.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.valritix.tv.R;
import com.valritix.tv.fragment.HomeCategoryFragment;
import com.valritix.tv.util.RxBus;

public class HistoryAndFavoriteActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_and_favorite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMenuFragment();
    }

    private void addMenuFragment() {
        Bundle extras = getIntent().getExtras();
        // Started without extras, the fragment still gets an empty, non-null Bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.history_menu_fragment, homeCategoryFragment).commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only Menu's down event is posted; its up event and all other keys take normal dispatch.
        if (event.getKeyCode() != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        RxBus.getInstance().post(event);
        // Returning true consumes the event, so no view receives Menu down.
        return true;
    }
}
