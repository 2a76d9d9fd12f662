/*
 * Inflates a layout into a container, slides the container in from the bottom, and after a delay
 * slides it out again, then hides the container and removes the inflated view. Both animations run
 * on the container rather than the inflated child, so any other children slide with it. The delay
 * is counted from the call, so it includes the slide-in time.
 */
package com.valritix.tv.widget;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valritix.tv.R;

public class SlideAnimationHelper {

    public static void showSlidingView(final ViewGroup container, int showTimeInMills, int
            layoutRes) {
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated without a parent, so the layout's root layout attributes are ignored and the
        // match-parent params below set its size.
        final View slidingView = inflater.inflate(layoutRes, null);
        container.addView(slidingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        Animation showAnimation = AnimationUtils.loadAnimation(slidingView.getContext(), R
                .anim.slide_bottom_in);
        container.startAnimation(showAnimation);
        final Animation hideAnimation = AnimationUtils.loadAnimation(slidingView
                .getContext(), R.anim.slide_bottom_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
                container.removeView(slidingView);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        new Handler(container.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                container.startAnimation(hideAnimation);
            }
        }, showTimeInMills);
    }
}
