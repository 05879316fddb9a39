package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnRangeBarClick;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

/**
 * The indicators 1..count of a range goal's entry. None is lit at first; the tapped one is lit and
 * its number reported through onRangeBarClick, and every indicator stays tappable.
 */
public class SubmitentryIndicatorAdapter extends RecyclerView.Adapter<SubmitentryIndicatorAdapter.ViewHolder> {

    Context context;
    int count=0;
    int row_index=-1;
    OnRangeBarClick onRangeBarClick;

    public SubmitentryIndicatorAdapter(Context context, int count, OnRangeBarClick onRangeBarClick) {
        this.context=context;
        this.count=count;
        this.onRangeBarClick=onRangeBarClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indicator_layout,parent,false);
        return new SubmitentryIndicatorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_num.setText((position+1)+"");

        holder.iv_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index = holder.getAdapterPosition();
                onRangeBarClick.onClick(holder.tv_num.getText().toString());
                notifyDataSetChanged();
            }
        });

        if(row_index == position){
            holder.iv_indicator.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor())));
        }
        else
        {
            holder.iv_indicator.setBackground(context.getDrawable(R.drawable.grey_stroke_bg));
            holder.iv_indicator.setBackgroundTintList(null);
        }

        holder.v.setVisibility(position == count-1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_indicator;
        View v;
        TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_indicator = itemView.findViewById(R.id.iv_indicator);
            v = itemView.findViewById(R.id.vieww);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
