/*
 * Handles a row of tool buttons inside a percent-sized linear layout. Clicks on the accelerate and
 * clear buttons open the matching tools through UpdateManager, and any other clicked view opens
 * the speed test. Focus changes play the focus animators from a ChooseKeyHelper built by an
 * ItemDecorationBuilder.
 */
package com.valritix.tv.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.update.UpdateManager;
import com.valritix.tv.widgetlib.widget.ChooseKeyHelper;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;

public class ToolsView extends PercentLinearLayout implements View.OnClickListener, View.OnFocusChangeListener{
    protected ChooseKeyHelper     animatorHelper;
    private   View                accelerateButton;
    private   View                clearButton;
    private   View                speedButton;
    private   ItemDecorationBuilder decorationBuilder;
    
    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Looks the buttons up by id, so the children must already be inflated. It runs after
     * inflation and again on every attach, each time building a new helper and replacing the
     * listeners.
     */
    private void bindButtons() {
        decorationBuilder = new ItemDecorationBuilder<>(getContext());
        animatorHelper = decorationBuilder.build();
        
        accelerateButton = findViewById(R.id.accelerate);
        clearButton = findViewById(R.id.clear);
        speedButton = findViewById(R.id.speed);
        
        accelerateButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        
        accelerateButton.setOnFocusChangeListener(this);
        clearButton.setOnFocusChangeListener(this);
        speedButton.setOnFocusChangeListener(this);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindButtons();
    }
    
    @Override
    public void onClick(View v) {
       int id = v.getId();
        if(id == R.id.accelerate){
            UpdateManager.getInstance(getContext()).openAccelerate();
        }else if(id == R.id.clear){
            UpdateManager.getInstance(getContext()).openClean();
        }else{
            UpdateManager.getInstance(getContext()).openSpeedTest();
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindButtons();
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Builds a fresh set on each focus change and plays the helper's animators for that view
        // together over 150 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorHelper.getFocusAnimators(view, hasFocus));
        set.setDuration(150).start();
    }
}
