/*
 * Static helpers that screens call with their own views. None of them keeps state, so each call
 * works only on the arguments it is given.
 */
package com.TelleVan.TelleVanWithTroyBroussard.helper;

import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;

/**
 * Shared handlers for the toolbar buttons and the floating help bubble.
 */
public class OnHomeClicks {

    /**
     * The help bubble fades out while the content scrolls down and back in when it scrolls up.
     */
    public static void Scroll_action(NestedScrollView scrollView, final View helpBubble) {
        // Replaces any scroll listener already set on this view, so call this once per scroll
        // view.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only vertical change matters. A scrollY of 120 after 100 fades the bubble out,
                // 100 after 120 brings it back, and equal values do nothing.
                if (scrollY > oldScrollY) {
                    helpBubble.animate().alpha(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // Set to GONE only after the fade ends, so it stops taking
                                    // touches once it can no longer be seen.
                                    helpBubble.setVisibility(View.GONE);
                                }
                            });
                } else if (scrollY < oldScrollY) {
                    // Made visible first, because a bubble that is already GONE would animate its
                    // alpha without being drawn.
                    helpBubble.setVisibility(View.VISIBLE);
                    helpBubble.animate().alpha(1.0f).setDuration(250).setInterpolator(new DecelerateInterpolator());
                }
            }
        });
    }

    /**
     * The toolbar menu icon opens or closes the home drawer; elsewhere it goes back.
     */
    public static void menu_click(Activity activity, LinearLayout rvBack) {
        // HomeActivity keeps its drawer, while any other screen treats the same icon as back.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setDrawer_layout();
        } else {
            activity.finish();
        }
    }

    /**
     * The toolbar back arrow closes the screen.
     */
    public static void back_click(Activity activity, LinearLayout rvBack) {
        activity.finish();
    }
}
