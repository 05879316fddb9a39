/*
 * showDialog and dismissDialog share one static Dialog. Show builds a fresh dialog holding only a
 * ProgressBar unless one is already up, and dismiss closes it and drops the reference.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One shared, non-cancellable loading dialog. A repeated show is ignored, and dismiss is safe
 * when nothing is showing.
 */
public class ProgressDialog {

    private static Dialog dialog;

    public static void showDialog(Context context) {
        // A dialog that exists but is not showing is replaced.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            // A transparent window so only the spinner appears, without a dialog box around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses don't close it; only dismissDialog does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared so the dialog and its context are no longer referenced after dismissal.
            dialog = null;
        }
    }
}
