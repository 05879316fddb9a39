/*
 * Binds the views of CourseTopicActivity's layout into that activity's fields and connects six
 * clickable views to its handler methods through Butter Knife. The two-argument constructor does
 * every lookup against a root view, and the one-argument form passes the activity's window decor
 * view as that root. Each click target is also kept in a private field of this binding so that
 * unbind() can later detach its listener. unbind() clears every activity field and listener and
 * nulls the target, so it can run only once per binding.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class CourseTopicActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets it to null, and that null is how a second
     * unbind() call is detected.
     */
    private CourseTopicActivity target;
    /**
     * Each view7f0a... field holds one view that was given a click listener, so unbind() can
     * remove that listener again. Views bound only as fields are not kept here.
     */
    private View view7f0a021f;
    private View view7f0a024b;
    private View view7f0a02f2;
    private View view7f0a010a;
    private View view7f0a00d7;
    private View view7f0a0249;

    /**
     * Uses the window's decor view as the root, so every id below is searched for across the
     * activity's whole view hierarchy. setContentView must already have run, or the required
     * lookups find nothing and throw.
     */
    public CourseTopicActivity_ViewBinding(CourseTopicActivity courseTopicActivity) {
        this(courseTopicActivity, courseTopicActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, naming the quoted field or method, when
     * the id is absent under the root. A cast lookup fails the same way when the view has a
     * different type. Binding stops at the first failure, and fields bound before it stay set.
     */
    public CourseTopicActivity_ViewBinding(final CourseTopicActivity courseTopicActivity, View view) {
        this.target = courseTopicActivity;
        // A view that is both a field and a click target is found once as a plain View. It is cast
        // for the field, and that same instance gets the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.rl_dim_layout, "field 'rl_dim_layout' and method 'rl_dim_layout'");
        courseTopicActivity.rl_dim_layout = Utils.castView(findRequiredView, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class);
        this.view7f0a021f = findRequiredView;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
        // listener then forwards to the activity method named in the lookup description.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                courseTopicActivity.rl_dim_layout();
            }
        });
        courseTopicActivity.rl_main = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        courseTopicActivity.rl_toolbar = Utils.findRequiredViewAsType(view, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        // The field name and the id differ here: the field nestedview holds the view whose id is
        // nested_scroll_bar.
        courseTopicActivity.nestedview = Utils.findRequiredViewAsType(view, R.id.nested_scroll_bar, "field 'nestedview'", NestedScrollView.class);
        courseTopicActivity.recycler_course_modules = Utils.findRequiredViewAsType(view, R.id.recycler_course_modules, "field 'recycler_course_modules'", RecyclerView.class);
        // rv_menu is cast to LinearLayout, so the layout must declare this id on a LinearLayout or
        // a subclass of it. Its click calls rv_menuClick().
        View findRequiredView2 = Utils.findRequiredView(view, R.id.rv_menu, "field 'rv_menu' and method 'rv_menuClick'");
        courseTopicActivity.rv_menu = Utils.castView(findRequiredView2, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
        this.view7f0a024b = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                courseTopicActivity.rv_menuClick();
            }
        });
        courseTopicActivity.iv_left_toolbar = Utils.findRequiredViewAsType(view, R.id.iv_left_toolbar, "field 'iv_left_toolbar'", ImageView.class);
        courseTopicActivity.iv_right_toolbar = Utils.findRequiredViewAsType(view, R.id.iv_right_toolbar, "field 'iv_right_toolbar'", ImageView.class);
        courseTopicActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        courseTopicActivity.iv_img = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
        courseTopicActivity.tv_course_title = Utils.findRequiredViewAsType(view, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
        courseTopicActivity.tv_course_description = Utils.findRequiredViewAsType(view, R.id.tv_course_description, "field 'tv_course_description'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_more, "field 'tv_more' and method 'tv_more'");
        courseTopicActivity.tv_more = Utils.castView(findRequiredView3, R.id.tv_more, "field 'tv_more'", TextView.class);
        this.view7f0a02f2 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                courseTopicActivity.tv_more();
            }
        });
        // divider is kept as a plain View without a cast, so a view of any type with this id is
        // accepted. error_view below works the same way.
        courseTopicActivity.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        courseTopicActivity.ll_course_stats = Utils.findRequiredViewAsType(view, R.id.ll_course_stats, "field 'll_course_stats'", LinearLayout.class);
        courseTopicActivity.tv_video_hours = Utils.findRequiredViewAsType(view, R.id.tv_video_hours, "field 'tv_video_hours'", TextView.class);
        courseTopicActivity.lbl_video_hours = Utils.findRequiredViewAsType(view, R.id.lbl_video_hours, "field 'lbl_video_hours'", TextView.class);
        courseTopicActivity.tv_topics_count = Utils.findRequiredViewAsType(view, R.id.tv_topics_count, "field 'tv_topics_count'", TextView.class);
        courseTopicActivity.lbl_topics = Utils.findRequiredViewAsType(view, R.id.lbl_topics, "field 'lbl_topics'", TextView.class);
        courseTopicActivity.tv_lessons_count = Utils.findRequiredViewAsType(view, R.id.tv_lessons_count, "field 'tv_lessons_count'", TextView.class);
        courseTopicActivity.lbl_lessons = Utils.findRequiredViewAsType(view, R.id.lbl_lessons, "field 'lbl_lessons'", TextView.class);
        courseTopicActivity.rl_course_progress = Utils.findRequiredViewAsType(view, R.id.rl_course_progress, "field 'rl_course_progress'", RelativeLayout.class);
        courseTopicActivity.lbl_course_overview = Utils.findRequiredViewAsType(view, R.id.lbl_course_overview, "field 'lbl_course_overview'", TextView.class);
        courseTopicActivity.fl_progress = Utils.findRequiredViewAsType(view, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
        courseTopicActivity.progressbar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        courseTopicActivity.tv_course_progress = Utils.findRequiredViewAsType(view, R.id.tv_course_progress, "field 'tv_course_progress'", TextView.class);
        courseTopicActivity.text_question = Utils.findRequiredViewAsType(view, R.id.text_question, "field 'text_question'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.img_question_bg, "field 'img_question_bg' and method 'img_question_bg'");
        courseTopicActivity.img_question_bg = Utils.castView(findRequiredView4, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class);
        this.view7f0a010a = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                courseTopicActivity.img_question_bg();
            }
        });
        courseTopicActivity.error_view = Utils.findRequiredView(view, R.id.error_view, "field 'error_view'");
        courseTopicActivity.txt_title = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txt_title'", TextView.class);
        courseTopicActivity.txt_label = Utils.findRequiredViewAsType(view, R.id.txt_label, "field 'txt_label'", TextView.class);
        // The handler name differs from the field: clicks on fl_help_bubble call
        // OnQuestIcon_Click().
        View findRequiredView5 = Utils.findRequiredView(view, R.id.fl_help_bubble, "field 'fl_help_bubble' and method 'OnQuestIcon_Click'");
        courseTopicActivity.fl_help_bubble = Utils.castView(findRequiredView5, R.id.fl_help_bubble, "field 'fl_help_bubble'", FrameLayout.class);
        this.view7f0a00d7 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                courseTopicActivity.OnQuestIcon_Click();
            }
        });
        // rv_back is only a click target with no activity field, so it is stored only in
        // view7f0a0249, for unbind(). Its click calls onmenu_iconClick().
        View findRequiredView6 = Utils.findRequiredView(view, R.id.rv_back, "method 'onmenu_iconClick'");
        this.view7f0a0249 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                courseTopicActivity.onmenu_iconClick();
            }
        });
    }

    /**
     * Clears the activity's view fields first, then removes each click listener and drops the
     * stored view. After the call, neither the activity nor this binding holds any of these views.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        CourseTopicActivity courseTopicActivity = this.target;
        // A null target means unbind() has already run. A second call throws here instead of
        // reaching the listener fields, which are already null and would otherwise cause a
        // NullPointerException.
        if (courseTopicActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        courseTopicActivity.rl_dim_layout = null;
        courseTopicActivity.rl_main = null;
        courseTopicActivity.rl_toolbar = null;
        courseTopicActivity.nestedview = null;
        courseTopicActivity.recycler_course_modules = null;
        courseTopicActivity.rv_menu = null;
        courseTopicActivity.iv_left_toolbar = null;
        courseTopicActivity.iv_right_toolbar = null;
        courseTopicActivity.tv_title = null;
        courseTopicActivity.iv_img = null;
        courseTopicActivity.tv_course_title = null;
        courseTopicActivity.tv_course_description = null;
        courseTopicActivity.tv_more = null;
        courseTopicActivity.divider = null;
        courseTopicActivity.ll_course_stats = null;
        courseTopicActivity.tv_video_hours = null;
        courseTopicActivity.lbl_video_hours = null;
        courseTopicActivity.tv_topics_count = null;
        courseTopicActivity.lbl_topics = null;
        courseTopicActivity.tv_lessons_count = null;
        courseTopicActivity.lbl_lessons = null;
        courseTopicActivity.rl_course_progress = null;
        courseTopicActivity.lbl_course_overview = null;
        courseTopicActivity.fl_progress = null;
        courseTopicActivity.progressbar = null;
        courseTopicActivity.tv_course_progress = null;
        courseTopicActivity.text_question = null;
        courseTopicActivity.img_question_bg = null;
        courseTopicActivity.error_view = null;
        courseTopicActivity.txt_title = null;
        courseTopicActivity.txt_label = null;
        courseTopicActivity.fl_help_bubble = null;
        // The anonymous listeners capture the activity, so setting them to null stops the views
        // from referencing it.
        this.view7f0a021f.setOnClickListener(null);
        this.view7f0a021f = null;
        this.view7f0a024b.setOnClickListener(null);
        this.view7f0a024b = null;
        this.view7f0a02f2.setOnClickListener(null);
        this.view7f0a02f2 = null;
        this.view7f0a010a.setOnClickListener(null);
        this.view7f0a010a = null;
        this.view7f0a00d7.setOnClickListener(null);
        this.view7f0a00d7 = null;
        this.view7f0a0249.setOnClickListener(null);
        this.view7f0a0249 = null;
    }
}
