/*
 * Shows course topics as numbered, expandable rows. onCreateViewHolder inflates a row, and the
 * holder's constructor fills its view fields through ButterKnife. onBindViewHolder fills the texts
 * from the Topics item at that position, picks the start or continue label, shows or hides the
 * stats and description from the item's dropdown flag, and styles every view from the settings
 * held by the Utility singleton. Clicks change nothing here: each is sent to OnListClick with an
 * EnumClicks value and the row position. The listener therefore has to flip the dropdown flag and
 * rebind the row for it to expand or collapse.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.util.ArrayList;

public class CourseTopicAdapter extends RecyclerView.Adapter<CourseTopicAdapter.RecyclerViewHolder> {

    /**
     * Receives every row click, for both the dropdown and the open actions.
     */
    private OnListClick click;
    /**
     * The caller's list is kept by reference, so the caller's changes show after a notify call.
     */
    private ArrayList<ModuleListBean.Data.Topics> list;
    Context context;
    LayoutInflater inflater;

    public CourseTopicAdapter(Context context, ArrayList<ModuleListBean.Data.Topics> list, OnListClick click) {
        this.context = context;
        this.click = click;
        this.list = list;

        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.course_topic_adapter, parent, false);
        return new RecyclerViewHolder(view);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_main)
        RelativeLayout rl_main;
        @BindView(R.id.rl_module_title)
        RelativeLayout rl_module_title;
        @BindView(R.id.tv_module_count)
        TextView tv_module_count;
        @BindView(R.id.iv_dropdown)
        ImageView iv_dropdown;
        @BindView(R.id.tv_module_name)
        TextView tv_module_name;
        @BindView(R.id.tv_module_stats)
        TextView tv_module_stats;
        @BindView(R.id.rl_description)
        RelativeLayout rl_description;
        @BindView(R.id.grey_line)
        View grey_line;
        @BindView(R.id.tv_module_description)
        TextView tv_module_description;
        @BindView(R.id.rl_right_arrow)
        RelativeLayout rl_right_arrow;
        @BindView(R.id.btn_start_continue)
        Button btn_start_continue;
        @BindView(R.id.img_arrow)
        ImageView img_arrow;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields. Without this call every field stays null and
            // onBindViewHolder fails.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, @SuppressLint("RecyclerView") int position) {


        // The lesson count is parsed as an int, and the plural label is used only above one. "1"
        // and "0" both give the singular label, and a null or non-numeric count throws
        // NumberFormatException.
        String lessons = Integer.parseInt(list.get(position).getTotalLession()) > 1 ? " " + Utility.getInstance().getCustomLabel(context.getString(R.string.lessons)) :
                " " + Utility.getInstance().getCustomLabel(context.getString(R.string.lesson));
        // Numbering is one-based, so position 0 shows "1".
        holder.tv_module_count.setText("" + (position + 1));
        holder.tv_module_name.setText(list.get(position).getName());
        // With total hours "2" and total lessons "3", this reads "2 <training label>, 3 <lessons
        // label>".
        holder.tv_module_stats.setText(list.get(position).getTotalHours() + " " + Utility.getInstance().getCustomLabel(context.getString(R.string.of_training))
                + ", " + list.get(position).getTotalLession() + lessons);

        // The description is treated as HTML, so its tags render as styled text.
        holder.tv_module_description.setText(Html.fromHtml(list.get(position).getDescription()));

        // The viewed flag is compared ignoring case. A null flag, or any other value, gives the
        // start label.
        if (list.get(position).getViewedFlag() != null && list.get(position).getViewedFlag().equalsIgnoreCase(Constant.getInstance().FLAG_VIEWED_FLAG)) {
            holder.btn_start_continue.setText(Utility.getInstance().getCustomLabel(context.getString(R.string.continue_lbl)));

        } else {
            holder.btn_start_continue.setText(Utility.getInstance().getCustomLabel(context.getString(R.string.start)));

        }
        holder.tv_module_stats.setVisibility(View.GONE);
        holder.rl_description.setVisibility(View.GONE);

        // When expanded, the arrow turns from 0 to 180 degrees over 250 ms and the stats and
        // description show. When collapsed, it turns from 180 to 360 degrees, which looks the same
        // as 0. The animation runs on every bind, including when a row is recycled.
        if (list.get(position).isDropdownVisible()) {
            ObjectAnimator.ofFloat(holder.iv_dropdown, "rotation", 0f, 180f).setDuration(250L).start();
            holder.tv_module_stats.setVisibility(View.VISIBLE);
            holder.rl_description.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator.ofFloat(holder.iv_dropdown, "rotation", 180f, 360f).setDuration(250L).start();
            holder.tv_module_stats.setVisibility(View.GONE);
            holder.rl_description.setVisibility(View.GONE);
        }

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reports the position captured when this row was bound.
                click.onButtonClick(EnumClicks.MODULES_DROPDOWN, view, position);

            }
        });
        holder.btn_start_continue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The button and the right arrow both report CELL_CLICK, so a listener can tell
                // them apart only by the view passed in.
                click.onButtonClick(EnumClicks.CELL_CLICK, view, position);

            }
        });

        holder.rl_right_arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                click.onButtonClick(EnumClicks.CELL_CLICK, view, position);

            }
        });

        // The name is set 2 below the title size, parsed as a float. A title size of "18" gives
        // "16.0".
        Utility.getInstance().setTextViewUI(context, holder.tv_module_name,
                String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize()) - 2),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_text_txtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        // Bold is applied after setTextViewUI and keeps the typeface that call set.
        holder.tv_module_name.setTypeface(holder.tv_module_name.getTypeface(), Typeface.BOLD);

        // The count is set 8 above the title size. This needs an integer string: "18" gives "26",
        // while "18.5" throws NumberFormatException.
        Utility.getInstance().setTextViewUI(context, holder.tv_module_count,
                String.valueOf(Integer.parseInt(Utility.getInstance().getGeneralSettings().getTitle().getSize()) + 8),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_text_txtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
        holder.rl_description.setBackgroundColor(Color.parseColor(
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_description_bgcolor()));
        Utility.getInstance().setDescriptionUI(context, holder.tv_module_description, true, false, true);
        holder.tv_module_description.setTextColor(Color.parseColor(
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_description_txtcolorHex()));
        holder.iv_dropdown.setColorFilter((Color.parseColor(Utility.getInstance().getUISettings().getCourse().getModule().getModule_arrow_txtcolorHex())));

        // The button and the arrow box share one background colour. Their text and tint both use
        // the navigation bar text colour, so they look like one control.
        holder.btn_start_continue.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getModule().getContinue_btn_bgcolor()));
        holder.btn_start_continue.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex()));

        holder.rl_right_arrow.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getModule().getContinue_btn_bgcolor()));
        holder.img_arrow.setColorFilter((Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().
                getNavigation_bar().getTxtcolorHex())));

        // The stats text uses the small general font size and the general font colour, not the
        // module colours.
        Utility.getInstance().setTextViewUI(context, holder.tv_module_stats,
                Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
