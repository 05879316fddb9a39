/*
 * RecyclerView adapter that shows one habit per item using the adapter_discrete layout. Each bind
 * sets the habit title, loads its icon with Glide, and colours the text and the icon with the
 * square border colour of the shared HomeList. The holder's showText and hideText switch an item
 * between two looks: a labelled one with the icon at the top, and a bordered rounded square with
 * the icon centred and no label. Nothing in this adapter calls them, so the caller picks which
 * item gets which look.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.GetCreatedDate;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterDiscrete extends RecyclerView.Adapter<AdapterDiscrete.RecyclerViewHolder> {

    Context mContext;
    LayoutInflater inflater;
    List<HomeListBean.HomeList.Habit> list;
    HomeListBean.HomeList homeList;

    GetCreatedDate getCreatedDate;

    /**
     * homeList supplies every colour used by binding and by the holder, so it must be non-null
     * before the first bind.
     */
    public AdapterDiscrete(Context mContext, List<HomeListBean.HomeList.Habit> list, HomeListBean.HomeList homeList) {
        this.mContext = mContext;
        this.list = list;
        this.homeList=homeList;
        this.getCreatedDate = getCreatedDate;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_discrete, parent, false);
        RecyclerViewHolder rv = new RecyclerViewHolder(view);
        return rv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Binding resets only the text and the colours, not the visibility, background or layout
        // params set by showText or hideText, so a recycled holder keeps whichever look it last
        // had.
        holder.tv.setText(list.get(position).getTitle());

        Glide.with(mContext).load(list.get(position).getHabitIcon()).into(holder.iv);

        // Colours are stored without the leading '#', so one is added: "1E88E5" becomes "#1E88E5".
        // A value that is not valid hex makes Color.parseColor throw.
        holder.tv.setTextColor(Color.parseColor("#" + homeList.getSquareBorderColor()));
        holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getSquareBorderColor())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card)
        public RelativeLayout card;
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.tv)
        public TextView tv;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void showText() {
            tv.setVisibility(View.VISIBLE);
            card.setBackground(null);
            // 80 by 80 is in pixels, not dp, and replaces the params from the layout so that the
            // icon sits at the top centre above the label.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(80, 80);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iv.setLayoutParams(lp);
            tv.setTextColor(Color.parseColor("#" + homeList.getSquareBorderColor()));
            iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getSquareBorderColor())));
        }

        public void hideText() {
            tv.setVisibility(View.GONE);
            // Builds a rounded square with 25 px corners, filled with the icon square colour and
            // edged with a 6 px stroke in the border colour. The icon is centred and tinted with
            // the icon colour instead.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(25);
            gradientDrawable.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
            gradientDrawable.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));
            card.setBackground(gradientDrawable);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(80, 80);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            iv.setLayoutParams(lp);
            iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));
        }
    }
}
