/*
 * Binds AddHabitFragment's fields to views in the given layout and routes click events to its
 * handler methods through ButterKnife's debouncing listener. The constructor looks up each
 * required view, and a missing id or a wrong view type raises an error that names the field or
 * method needing it. The clickable views are kept so that unbind can detach their listeners.
 * unbind clears every view field on the fragment and every listener, and it can succeed only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AddHabitFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private AddHabitFragment target;

    /**
     * Clickable views are held apart from the fragment's fields, so unbind can remove their
     * listeners even after those fields are nulled.
     */
    private View viewTvSun;

    private View viewTvMon;

    private View viewTvTue;

    private View viewTvWed;

    private View viewTvThu;

    private View viewTvFri;

    private View viewTvSat;

    private View viewCard;

    private View viewRlTime;

    private View viewRlSelectIcon;

    private View viewRlSave;

    /**
     * source must be the root inflated from fragment_add_habit, and every id below is searched for
     * within it.
     */
    public AddHabitFragment_ViewBinding(AddHabitFragment target, View source) {
        this.target = target;

        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        View view;
        // The description names both the field and the handler, so a failed lookup reports
        // everything that depends on this view.
        view = Utils.findRequiredView(source, R.id.tvSun, "field 'tvSun' and method 'tvSun'");
        target.tvSun = Utils.castView(view, R.id.tvSun, "field 'tvSun'", TextView.class);
        viewTvSun = view;
        // The listener captures the fragment, and its doClick forwards to the handler of the same
        // name, which toggles the chip's state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSun();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMon, "field 'tvMon' and method 'tvMon'");
        target.tvMon = Utils.castView(view, R.id.tvMon, "field 'tvMon'", TextView.class);
        viewTvMon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvMon();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTue, "field 'tvTue' and method 'tvTue'");
        target.tvTue = Utils.castView(view, R.id.tvTue, "field 'tvTue'", TextView.class);
        viewTvTue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvTue();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWed, "field 'tvWed' and method 'tvWed'");
        target.tvWed = Utils.castView(view, R.id.tvWed, "field 'tvWed'", TextView.class);
        viewTvWed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvWed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvThu, "field 'tvThu' and method 'tvThu'");
        target.tvThu = Utils.castView(view, R.id.tvThu, "field 'tvThu'", TextView.class);
        viewTvThu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvThu();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFri, "field 'tvFri' and method 'tvFri'");
        target.tvFri = Utils.castView(view, R.id.tvFri, "field 'tvFri'", TextView.class);
        viewTvFri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvFri();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSat, "field 'tvSat' and method 'tvSat'");
        target.tvSat = Utils.castView(view, R.id.tvSat, "field 'tvSat'", TextView.class);
        viewTvSat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSat();
            }
        });
        target.tv_habitIcon = Utils.findRequiredViewAsType(source, R.id.tv_habitIcon, "field 'tv_habitIcon'", TextView.class);
        // card is both a field, styled with the icon background, and a click target that opens the
        // icon picker.
        view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'card'");
        target.card = Utils.castView(view, R.id.card, "field 'card'", RelativeLayout.class);
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.card();
            }
        });
        // iv, edt_title and main_layout are bound only as fields and get no click handler.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
        target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
        // rl_time, rl_select_icon and rl_save get only click handlers, because the fragment keeps
        // no field for them.
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'time'");
        viewRlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.time();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_icon, "method 'rl_select_icon'");
        viewRlSelectIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_select_icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_save, "method 'rl_save'");
        viewRlSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_save();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and then nulling it first makes any later call throw
        // IllegalStateException.
        AddHabitFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released while the
        // fragment object itself lives on.
        target.tv_time = null;
        target.tvSun = null;
        target.tvMon = null;
        target.tvTue = null;
        target.tvWed = null;
        target.tvThu = null;
        target.tvFri = null;
        target.tvSat = null;
        target.tv_habitIcon = null;
        target.card = null;
        target.iv = null;
        target.edt_title = null;
        target.main_layout = null;

        // The listeners are removed from the held views because each listener holds a reference to
        // the fragment.
        viewTvSun.setOnClickListener(null);
        viewTvSun = null;
        viewTvMon.setOnClickListener(null);
        viewTvMon = null;
        viewTvTue.setOnClickListener(null);
        viewTvTue = null;
        viewTvWed.setOnClickListener(null);
        viewTvWed = null;
        viewTvThu.setOnClickListener(null);
        viewTvThu = null;
        viewTvFri.setOnClickListener(null);
        viewTvFri = null;
        viewTvSat.setOnClickListener(null);
        viewTvSat = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewRlTime.setOnClickListener(null);
        viewRlTime = null;
        viewRlSelectIcon.setOnClickListener(null);
        viewRlSelectIcon = null;
        viewRlSave.setOnClickListener(null);
        viewRlSave = null;
    }
}
