/*
 * Adds nothing to AppCompatEditText, since the constructors only forward. The type exists for
 * layout XML and for code that refers to it by class.
 */
package com.TelleVan.TelleVanWithTroyBroussard.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit text; styling is applied by Utility.setEditTextUI.
 */
public class MyEditView extends AppCompatEditText {

    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
