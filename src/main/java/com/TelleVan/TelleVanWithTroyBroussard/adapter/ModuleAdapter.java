/*
 * Binds LessonsBean entries to row_offline_modules rows, where each entry is shown either as a
 * module header or as a lesson row. onBindViewHolder chooses which block is visible, styles the
 * text from the Utility singleton's general and course settings, and collapses the lesson row when
 * the lesson is not downloaded. A tap on a visible row goes to the OnOfflineClickListener together
 * with the oldPosition given at construction and the lesson's actual position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnOfflineClickListener;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LessonsBean> list;
    private OnOfflineClickListener click;
    /**
     * Passed unchanged to every click callback; the adapter never reads or updates it otherwise.
     */
    private int oldPosition;

    public ModuleAdapter(Context mContext, ArrayList<LessonsBean> list, OnOfflineClickListener click, int oldPositi) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
        this.oldPosition = oldPositi;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.row_offline_modules,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The missing-download label text is reset on every bind from the system label for
        // file_not_found_msg.
        setLabels(holder);

        // A header entry shows the module block and hides the lesson block; the texts of both
        // blocks are still set below.
        if (list.get(position).isShowHeader()){
            holder.ll_header.setVisibility(View.VISIBLE);
            holder.rl_lessons.setVisibility(View.GONE);
        }else {
            holder.ll_header.setVisibility(View.GONE);
            holder.rl_lessons.setVisibility(View.VISIBLE);
        }

        holder.tv_module_name.setText(list.get(position).getModuleTitle());
        // The number is the adapter position plus one, counting every entry in list, headers
        // included.
        holder.tv_lesson_count.setText((position+1)+"");
        holder.tv_lesson_name.setText(list.get(position).getLessonTitle());
        holder.tv_lesson_stats.setText(list.get(position).getLessonStats());

        // The playing lesson uses the active lesson text color and every other entry uses the
        // other-lesson color; the sizes are the same in both branches, medium for the number and
        // small for the name and stats.
        if (list.get(position).isVideoPlaying()) {

            Utility.getInstance().setTextViewUI(mContext, holder.tv_lesson_count, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(), Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(mContext, holder.tv_lesson_name, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(), Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(mContext, holder.tv_lesson_stats, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(), Utility.getInstance().getUISettings().getCourse().getLesson().getActive_lesson().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        }else {

            Utility.getInstance().setTextViewUI(mContext, holder.tv_lesson_count, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(), Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(mContext, holder.tv_lesson_name, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(), Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(mContext, holder.tv_lesson_stats, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(), Utility.getInstance().getUISettings().getCourse().getLesson().getOther_lesson_txtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        }

        if (list.get(position).isLessonCompleted()){
            holder.iv_lesson_completed.setVisibility(View.VISIBLE);
        }else {
            holder.iv_lesson_completed.setVisibility(View.GONE);
        }

        // Only downloaded lesson entries keep rl_main; everything else, header entries included,
        // is disabled, hidden and given a 0 by 0 layout, and the missing-download label is shown.
        if (!list.get(position).isShowHeader() && list.get(position).isLessonDownloaded()) {
            holder.rl_main.setEnabled(true);
            // The layout params saved in the holder are put back, because a recycled holder may
            // still carry the 0 by 0 params from an earlier entry.
            holder.rl_main.setLayoutParams(holder.rl_main_params);
            holder.lbl_download_missing.setVisibility(View.GONE);
            holder.rl_main.setVisibility(View.VISIBLE);
        }else {
            holder.rl_main.setEnabled(false);
            holder.rl_main.setVisibility(View.GONE);
            holder.rl_main.setLayoutParams(new RecyclerView.LayoutParams(0,0));
            holder.lbl_download_missing.setVisibility(View.VISIBLE);
        }
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActualPosition is sent rather than the adapter position, so the listener gets
                // the lesson's own index instead of its row in this list.
                click.onOfflineClickListener(EnumClicks.CELL_CLICK,view,oldPosition,list.get(position).getActualPosition());
            }
        });

        Utility.getInstance().setTitleUI(mContext,holder.tv_module_name,true,true,true);

        // The module name uses the title size minus two; the size setting is parsed as a float, so
        // a non-numeric value throws NumberFormatException during binding.
        Utility.getInstance().setTextViewUI(mContext, (TextView) holder.tv_module_name, String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize())-2), "", "");

        holder.tv_lesson_count.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize()));

        // Tints the completed icon with the download-complete lesson color from the course
        // settings.
        holder.iv_lesson_completed.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getDownload_complete_lesson_txtcolorHex()));

    }

    private void setLabels(ViewHolder holder){
        holder.lbl_download_missing.setText(Utility.getInstance().getSystemLabel(mContext.getString(R.string.file_not_found_msg)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main,rl_lessons;
        private LinearLayout ll_header;
        private ImageView iv_lesson_completed;
        private TextView tv_module_name,tv_lesson_count,tv_lesson_name,tv_lesson_stats,lbl_download_missing;
        /**
         * The original layout params of rl_main, captured when the holder is created so that
         * collapsed rows can be restored on a later bind.
         */
        private ViewGroup.LayoutParams rl_main_params;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            rl_main_params = rl_main.getLayoutParams();
            ll_header = itemView.findViewById(R.id.ll_header);
            iv_lesson_completed = itemView.findViewById(R.id.iv_lesson_completed);
            tv_module_name = itemView.findViewById(R.id.tv_module_name);
            rl_lessons = itemView.findViewById(R.id.rl_lessons);
            tv_lesson_count = itemView.findViewById(R.id.tv_lesson_count);
            tv_lesson_name = itemView.findViewById(R.id.tv_lesson_name);
            tv_lesson_stats = itemView.findViewById(R.id.tv_lesson_stats);
            lbl_download_missing = itemView.findViewById(R.id.lbl_download_missing);
        }
    }
}
