/*
 * Binds rl_main from FingerPrintActivity's layout into its field through Butter Knife and clears
 * it again on unbind().
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class FingerPrintActivity_ViewBinding implements Unbinder {
    private FingerPrintActivity target;

    public FingerPrintActivity_ViewBinding(FingerPrintActivity fingerPrintActivity) {
        this(fingerPrintActivity, fingerPrintActivity.getWindow().getDecorView());
    }

    /**
     * Throws IllegalStateException if rl_main is missing under the root view or is not a
     * RelativeLayout.
     */
    public FingerPrintActivity_ViewBinding(FingerPrintActivity fingerPrintActivity, View view) {
        this.target = fingerPrintActivity;
        fingerPrintActivity.rl_main = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FingerPrintActivity fingerPrintActivity = this.target;
        // target is nulled by the first unbind(), so any second call throws here.
        if (fingerPrintActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fingerPrintActivity.rl_main = null;
    }
}
