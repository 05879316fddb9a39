/*
 * Lists offline courses, each with a collapsible header and a nested list holding only that
 * course's downloaded lessons. On bind, a course's lessons are filtered to those marked downloaded
 * and each lesson is tagged with its index in the full list. The filtered list goes to
 * ModuleAdapter together with the course index. The adapter also tells the OfflineActivity
 * singleton to hide or show its error message, using the isDataAvailable field to remember across
 * binds that some course had downloads. Expanded or collapsed state is read from each
 * OfflineDataBean; header taps are only reported to the listener, and this adapter never changes
 * that state itself.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnOfflineClickListener;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.OfflineActivity;

import java.util.ArrayList;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.ViewHolder> {

    private ArrayList<OfflineDataBean> list;
    private Context mContext;
    private OnOfflineClickListener click;
    /**
     * Set to true once any bound course has a downloaded lesson and never set back to false here.
     * After that, showErrorMsg is no longer reached from later binds of courses without downloads.
     */
    boolean isDataAvailable;

    public OfflineAdapter(Context mContext, ArrayList<OfflineDataBean> list, OnOfflineClickListener click) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_offline_courses, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // The course header is shown only if at least one lesson is downloaded; the loop stops at
        // the first downloaded lesson it finds.
        boolean isFind = false;
        for (int j = 0; j < list.get(i).getLessonsList().size(); j++) {
            if (list.get(i).getLessonsList().get(j).isLessonDownloaded()) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            holder.rl_module_title.setVisibility(View.VISIBLE);
            holder.tv_module_name.setText(list.get(i).getCourse_name());
        } else {
            holder.rl_module_title.setVisibility(View.GONE);
        }
        // A new vertical layout manager is set for the nested lesson list on each bind.
        holder.recycler_module.setLayoutManager(new LinearLayoutManager(mContext));
        //Set Course Data in Recyclerview Adapter
        if (list.get(i).getLessonsList().size() > 0) {
            ArrayList<LessonsBean> localList = new ArrayList<>();
            for (int j = 0; j < list.get(i).getLessonsList().size(); j++) {
                // Set Actual Position
                list.get(i).getLessonsList().get(j).setActualPosition(j);
                if (list.get(i).getLessonsList().get(j).isLessonDownloaded()) {
                    localList.add(list.get(i).getLessonsList().get(j));
                    isDataAvailable = true;
                }
            }
            if (localList.size() > 0) {
                // Hide error message since downloaded data was found
                OfflineActivity.getInstance().hideErrorMsg();
                // ModuleAdapter gets the course index i along with the filtered lessons and the
                // same click listener.
                ModuleAdapter moduleAdapter = new ModuleAdapter(mContext, localList, click, i);
                holder.recycler_module.setAdapter(moduleAdapter);
            } else if (!isDataAvailable) {
                // Show error message if no data found
                OfflineActivity.getInstance().showErrorMsg();
            }
        }
        //Check for Close and Open module
        if (list.get(i).isDropdownVisible()) {
            // Expanded: the lesson list is shown and the arrow is turned 180 degrees. Collapsed:
            // the list is hidden and the arrow goes back to 0, so recycled holders never keep an
            // old orientation.
            holder.recycler_module.setVisibility(View.VISIBLE);
            holder.iv_dropdown.setRotation(180);
        } else {
            holder.recycler_module.setVisibility(View.GONE);
            holder.iv_dropdown.setRotation(0);
        }
        holder.rl_module_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports MODULES_DROPDOWN with the course index i and 0 as the last argument.
                click.onOfflineClickListener(EnumClicks.MODULES_DROPDOWN, v, i, 0);
            }
        });

        // The header text size is the general title size minus 2. For example, a title size of
        // "18" becomes 16.0f and is passed on as the string "16.0". The text color comes from the
        // navigation bar settings and the font style from the general font settings.
        Utility.getInstance().setTextViewUI(mContext, holder.tv_module_name, String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize()) - 2), Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        // Header background and arrow tint also come from the navigation bar settings;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        holder.rl_module_title.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        holder.iv_dropdown.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex()));

    }

    @Override
    public int getItemCount() {
        // One row per course, including courses whose header is hidden because nothing in them is
        // downloaded.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main, rl_module_title;
        private RecyclerView recycler_module;
        private TextView tv_module_name;
        private ImageView iv_dropdown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            rl_module_title = itemView.findViewById(R.id.rl_module_title);
            tv_module_name = itemView.findViewById(R.id.tv_module_name);
            iv_dropdown = itemView.findViewById(R.id.iv_dropdown);
            recycler_module = itemView.findViewById(R.id.recycler_module);
        }
    }
}
