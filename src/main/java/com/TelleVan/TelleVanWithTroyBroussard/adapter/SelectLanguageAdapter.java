/*
 * Lists selectable languages, each with a flag image and a name. The selection comes from each
 * Response's isSelected and is shown through the row's selected state. A tap only reports
 * CELL_CLICK and the row position to the OnListClick listener; this adapter never changes any
 * isSelected value itself.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.ViewHolder> {

    private ArrayList<LanguageResponse.Response> list;
    private Context mContext;
    private OnListClick click;

    public SelectLanguageAdapter(Context mContext, ArrayList<LanguageResponse.Response> list, OnListClick click) {
        this.mContext = mContext;
        this.list = list;
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_select_language, parent, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both branches set the state explicitly because holders are recycled and would otherwise
        // keep the selection of an earlier row.
        if (list.get(position).isSelected()) {
            holder.rl_main.setSelected(true);
        } else {
            holder.rl_main.setSelected(false);
        }
        // The same placeholder shows while the flag loads and if the load fails.
        Glide.with(mContext).load(list.get(position).getLanguageImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(holder.iv_flag);
        holder.tv_language.setText(list.get(position).getLanguageName());

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the listener receives the index this
                // holder had when it was last bound.
                click.onButtonClick(EnumClicks.CELL_CLICK, v, position);
            }
        });

        // The language name uses the general medium font size, text color and font style from the
        // general settings.
        Utility.getInstance().setTextViewUI(mContext, holder.tv_language, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(), Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

    }

    @Override
    public int getItemCount() {
        // One row per language, so an empty list shows nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private ImageView iv_flag;
        private TextView tv_language;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            tv_language = itemView.findViewById(R.id.tv_language);
        }
    }
}
