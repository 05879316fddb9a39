/*
 * Shows a flat list of LessonsBean items in a RecyclerView, where each row acts as either a module
 * header or a lesson entry, decided per item by isShowHeader. onCreateViewHolder inflates
 * adapter_lesson, and the holder binds its views through ButterKnife. onBindViewHolder then sets
 * visibility, text, icons, colors and fonts from the item and from UI settings read through the
 * Utility singleton. Taps and long presses are passed to the OnListClick callback with an
 * EnumClicks value and the bound position. The list is kept by reference, so changes made to it by
 * the caller show up once the adapter is notified.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.util.ArrayList;

public class AdapterLesson extends RecyclerView.Adapter<AdapterLesson.RecyclerViewHolder> {

    /**
     * Created once in the constructor from the given context and reused for every row.
     */
    LayoutInflater inflater;
    ArrayList<LessonsBean> list;
    Context context;
    /**
     * Receives every row, download and settings click, together with the position the holder was
     * bound at.
     */
    private OnListClick click;

    public AdapterLesson(Context context, ArrayList<LessonsBean> list, OnListClick click) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.adapter_lesson, parent, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // A header row hides the lesson block. Its divider line shows only when the row is not at
        // position 0, so the first header has no line above it. A lesson row shows rl_lessons and
        // hides both the header and the line.
        if (list.get(position).isShowHeader()) {
            if (position == 0) {
                holder.ll_header.setVisibility(View.VISIBLE);
                holder.rl_lessons.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.ll_header.setVisibility(View.VISIBLE);
                holder.rl_lessons.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_header.setVisibility(View.GONE);
            holder.rl_lessons.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        }

        // Module and lesson texts are set for every row even though only one block is visible, so
        // a recycled holder never keeps text from its previous item.
        holder.tv_module_name.setText(list.get(position).getModuleTitle());
        holder.tv_module_stats.setText(list.get(position).getModuleStats());

        holder.tv_lesson_count.setText(list.get(position).getLessonNumber());
        holder.tv_lesson_name.setText(list.get(position).getLessonTitle());


        // Type 1 shows the stats and download icon, and type 2 shows the article label and
        // settings icon. Any other type value changes none of these views, so they keep whatever
        // state the holder's previous item left.
        if (list.get(position).getLessonType() == 1) {
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.tv_article_type.setVisibility(View.GONE);
            holder.tv_lesson_stats.setVisibility(View.VISIBLE);
            holder.iv_settings.setVisibility(View.GONE);

            holder.tv_lesson_stats.setText(list.get(position).getLessonStats());
            // The icon and its tint depend on the downloaded flag. Both colors are hex strings
            // from UI settings, and Color.parseColor throws IllegalArgumentException if a string
            // cannot be parsed.
            if (list.get(position).isLessonDownloaded()) {
                holder.iv_download.setImageResource(R.drawable.ic_download_filled);
                holder.iv_download.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getDownload_complete_lesson_txtcolorHex()));

            } else {
                holder.iv_download.setImageResource(R.drawable.ic_download);
                holder.iv_download.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getTabbar().getActive().getBgcolor()));
            }

            // The spinner replaces the icon only while the item is both downloading and
            // downloadable. Otherwise the icon's visibility follows isDownloadable alone. For
            // example, a downloaded item that is not downloadable ends with the icon hidden
            // despite the VISIBLE set above.
            if (list.get(position).isVideoDownloading() && list.get(position).isDownloadable()) {
                holder.download_progress.setVisibility(View.VISIBLE);
                holder.iv_download.setVisibility(View.GONE);
            } else {
                holder.download_progress.setVisibility(View.GONE);
                if (list.get(position).isDownloadable()) {
                    holder.iv_download.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_download.setVisibility(View.GONE);
                }
            }
        } else if (list.get(position).getLessonType() == 2) {
            holder.iv_download.setVisibility(View.GONE);
            holder.download_progress.setVisibility(View.GONE);
            holder.tv_lesson_stats.setVisibility(View.GONE);
            holder.tv_article_type.setVisibility(View.VISIBLE);
            holder.iv_settings.setVisibility(View.VISIBLE);
        }

        // The playing item's four text views take the active-lesson color, and every other item
        // uses the other-lesson color. In both cases the lesson number uses the medium font size
        // and the rest use small.
        if (list.get(position).isVideoPlaying()) {
            Utility.getInstance().setTextViewUI(context, holder.tv_lesson_count,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(context, holder.tv_lesson_name,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(context, holder.tv_lesson_stats,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(context, holder.tv_article_type,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        } else {
            Utility.getInstance().setTextViewUI(context, holder.tv_lesson_count,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(context, holder.tv_lesson_name,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(context, holder.tv_lesson_stats,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(context, holder.tv_article_type,
                    Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        }

        // Set on every bind so a recycled holder does not keep the check mark of its previous
        // item.
        if (list.get(position).isLessonCompleted()) {
            holder.iv_lesson_completed.setVisibility(View.VISIBLE);
        } else {
            holder.iv_lesson_completed.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind and capture this call's position, so the callback
        // receives the index this holder was last bound at.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.CELL_CLICK, v, position);
            }
        });

        // Returning true consumes the long press in every case, so no regular click follows it.
        // The callback is told only for type 1 lessons.
        holder.rl_main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (list.get(position).getLessonType() == 1) {
                    click.onButtonClick(EnumClicks.CELL_LONG_PRESS, v, position);
                }
                return true;
            }
        });

        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.DOWNLOAD, v, position);
            }
        });
        // The settings icon reports CELL_LONG_PRESS, so the callback handles it the same way as a
        // long press on a type 1 row.
        holder.iv_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.CELL_LONG_PRESS, v, position);
            }
        });


        // The module title takes the title style and then a size two less than the configured
        // title size. For example, "18" parses to 18.0, giving "16.0". A non-numeric size makes
        // Float.parseFloat throw NumberFormatException.
        Utility.getInstance().setTitleUI(context, holder.tv_module_name, true, true, true);
        Utility.getInstance().setTextViewUI(context, holder.tv_module_name,
                String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize()) - 2),
                "", "");

        Utility.getInstance().setSubTitleUI(context, holder.tv_module_stats, true, true, true);

        // Uses the full title size, in sp, for the lesson number. It is applied after the font
        // calls above, so it is the last size set here.
        holder.tv_lesson_count.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize()));
        // The completed check mark uses the same color as a downloaded icon.
        holder.iv_lesson_completed.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getDownload_complete_lesson_txtcolorHex()));

        // setIndeterminateTintList exists only from API 21, so on older devices the spinner keeps
        // its default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.download_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor())));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        @BindView(R.id.ll_header)
        LinearLayout ll_header;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_lesson_completed)
        ImageView iv_lesson_completed;
        @BindView(R.id.tv_module_name)
        TextView tv_module_name;
        @BindView(R.id.tv_module_stats)
        TextView tv_module_stats;

        @BindView(R.id.rl_lessons)
        RelativeLayout rl_lessons;
        @BindView(R.id.tv_lesson_count)
        TextView tv_lesson_count;
        @BindView(R.id.tv_lesson_name)
        TextView tv_lesson_name;
        @BindView(R.id.tv_lesson_stats)
        TextView tv_lesson_stats;
        @BindView(R.id.tv_article_type)
        TextView tv_article_type;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.iv_settings)
        ImageView iv_settings;
        @BindView(R.id.download_progress)
        ProgressBar download_progress;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every annotated field from itemView. This must happen here, before
            // onBindViewHolder touches any of them.
            ButterKnife.bind(this, itemView);
        }
    }

}
