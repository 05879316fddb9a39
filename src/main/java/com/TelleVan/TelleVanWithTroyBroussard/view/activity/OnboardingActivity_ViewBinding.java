/*
 * Binds the onboarding activity's pager and dot strip from the window hierarchy and clears them on
 * unbind; both lookups are required and type-checked, so a missing or wrongly typed view throws
 * IllegalStateException during binding.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.google.android.material.tabs.TabLayout;

public class OnboardingActivity_ViewBinding implements Unbinder {
    private OnboardingActivity target;

    public OnboardingActivity_ViewBinding(OnboardingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", TabLayout.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // A second unbind throws because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.layoutDots = null;
    }
}
