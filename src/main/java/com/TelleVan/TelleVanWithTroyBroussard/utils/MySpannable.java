/*
 * updateDrawState styles the link, and a subclass's onClick acts on taps.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The clickable "...more" / "...less" link. Callers override onClick.
 */
public class MySpannable extends ClickableSpan {

    private final boolean isUnderline;

    public MySpannable(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline; the flag then alone decides the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderline);
    }

    /**
     * Empty, so a span that is not subclassed does nothing when tapped.
     */
    @Override
    public void onClick(View widget) {
    }
}
