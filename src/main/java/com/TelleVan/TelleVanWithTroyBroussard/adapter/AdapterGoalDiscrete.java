/*
 * RecyclerView adapter that shows one goal per item, using the same adapter_discrete layout as
 * AdapterDiscrete. Each bind sets the goal title, loads the goal icon with Glide, and tints the
 * text and the icon with the HomeList square border colour. The holder's showText and hideText
 * switch an item between a labelled look with the icon at the top and a bordered rounded square
 * with a centred icon. Nothing in this adapter calls them, so the caller chooses each item's look.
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

public class AdapterGoalDiscrete extends RecyclerView.Adapter<AdapterGoalDiscrete.RecyclerViewHolder> {

    Context mContext;
    LayoutInflater inflater;
    List<HomeListBean.HomeList.Goal> list;
    HomeListBean.HomeList homeList;
    GetCreatedDate getCreatedDate;

    /**
     * homeList provides every colour the binding and the holder read, so it must be non-null
     * before the first bind.
     */
    public AdapterGoalDiscrete(Context mContext, List<HomeListBean.HomeList.Goal> list, HomeListBean.HomeList homeList) {
        this.mContext = mContext;
        this.list = list;
        this.getCreatedDate = getCreatedDate;
        inflater = LayoutInflater.from(mContext);
        this.homeList=homeList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_discrete, parent, false);
        RecyclerViewHolder rv = new RecyclerViewHolder(view);
        return rv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Only the text and the colours are reset here; the visibility, background and layout
        // params left by showText or hideText stay on a recycled holder.
        holder.tv.setText(list.get(position).getGoalTitle());
        Glide.with(mContext).load(list.get(position).getGoalIcon()).into(holder.iv);

        // The '#' is added to the stored hex, so "43A047" becomes "#43A047"; an invalid value
        // makes Color.parseColor throw.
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
            // 80 by 80 is in pixels and replaces the layout's params, placing the icon at the top
            // centre above the label.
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
            // stroked 10 px in the border colour, thicker than the 6 px used by AdapterDiscrete.
            // The centred icon takes the icon colour.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
            gradientDrawable.setCornerRadius(25);
            gradientDrawable.setStroke(10, Color.parseColor("#" + homeList.getSquareBorderColor()));
            card.setBackground(gradientDrawable);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(80, 80);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            iv.setLayoutParams(lp);
            iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));
        }
    }
}
