/*
 * Connects AddAnswerActivity's annotated fields and click methods to views in a view tree. The
 * constructor looks up each id and casts it to the field's type. For the cancel, send and dropdown
 * views, it also installs a click listener that calls the method of the same name. unbind reverses
 * all of this and may be called only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AddAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private AddAnswerActivity target;

    /**
     * These keep the three clickable views so that unbind can remove their listeners after the
     * fields are cleared.
     */
    private View view7f0a0155;

    private View view7f0a017e;

    private View view7f0a0122;

    /**
     * Searches the window's decor view, so the activity's content must already be set, as it is
     * when bind runs after setContentView.
     */
    public AddAnswerActivity_ViewBinding(AddAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAnswerActivity_ViewBinding(final AddAnswerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // description string names the field in that error message.
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lbl_cancel, "field 'lbl_cancel' and method 'lbl_cancel'");
        target.lbl_cancel = Utils.castView(view, R.id.lbl_cancel, "field 'lbl_cancel'", TextView.class);
        view7f0a0155 = view;
        // ButterKnife's debouncing listener ignores further clicks until the first one has been
        // handled, so a quick double tap on send does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lbl_cancel();
            }
        });
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lbl_send, "field 'lbl_send' and method 'lbl_send'");
        target.lbl_send = Utils.castView(view, R.id.lbl_send, "field 'lbl_send'", TextView.class);
        view7f0a017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lbl_send();
            }
        });
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
        target.lbl_to = Utils.findRequiredViewAsType(source, R.id.lbl_to, "field 'lbl_to'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dropdown, "field 'iv_dropdown' and method 'iv_dropdown'");
        target.iv_dropdown = Utils.castView(view, R.id.iv_dropdown, "field 'iv_dropdown'", ImageView.class);
        view7f0a0122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_dropdown();
            }
        });
        target.et_answer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'et_answer'", EditText.class);
    }

    @Override
    public void unbind() {
        AddAnswerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_main = null;
        target.lbl_cancel = null;
        target.tv_subject = null;
        target.lbl_send = null;
        target.tv_question = null;
        target.lbl_to = null;
        target.tv_name = null;
        target.iv_dropdown = null;
        target.et_answer = null;

        // The listeners are removed so the views stop holding references to the activity.
        view7f0a0155.setOnClickListener(null);
        view7f0a0155 = null;
        view7f0a017e.setOnClickListener(null);
        view7f0a017e = null;
        view7f0a0122.setOnClickListener(null);
        view7f0a0122 = null;
    }
}
