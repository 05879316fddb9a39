/*
 * performClick and onWindowFocusChanged share mOpenInitiated. The click sets the flag and reports
 * the open; the next time the window gets focus back, the flag is cleared and the close is
 * reported, so each open is matched by at most one close.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner that reports when its dropdown opens and closes. It opens on performClick; the
 * close is seen when the spinner's window gets the focus back.
 */
public class CustomSpinner extends AppCompatSpinner {

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    /**
     * Null until setSpinnerEventsListener is called; both events are skipped while it is null.
     */
    private OnSpinnerEventsListener mListener;
    /**
     * True from a click until the focus regain that follows it.
     */
    private boolean mOpenInitiated = false;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }

    @Override
    public boolean performClick() {
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened();
        }
        // The listener hears about the open before the dropdown is shown.
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus coming back with no click pending, such as on returning from another app, reports
        // nothing.
        if (mOpenInitiated && hasWindowFocus) {
            mOpenInitiated = false;
            if (mListener != null) {
                mListener.onSpinnerClosed();
            }
        }
    }
}
