/*
 * Shows a row of count indicators numbered 1 to count that the user taps to pick a value. A tap
 * stores the tapped position in row_index, passes its number to onRangeBarClick, leaves edit mode
 * and rebinds every item so that only that indicator stays tinted. While isEdit is still true, the
 * indicator whose number equals the goal's stored value is tinted as well, showing the saved
 * choice.
 */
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
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

public class IndicatorsAdapter extends RecyclerView.Adapter<IndicatorsAdapter.ViewHolder> {

    Context context;
    int count=0;
    int row_index=-1;
    OnRangeBarClick onRangeBarClick;
    boolean isEdit;
    String itemCount;
    HomeListBean.HomeList.Goal goals;
    public IndicatorsAdapter(Context context, int count,boolean isEdit, HomeListBean.HomeList.Goal goals,OnRangeBarClick onRangeBarClick) {
        this.context=context;
        this.count=count;
        // The count is kept again as text, and getItemCount parses it back, treating an empty
        // string as zero.
        itemCount=count+"";
        this.onRangeBarClick=onRangeBarClick;
        this.goals=goals;
        this.isEdit=isEdit;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indicator_layout,parent,false);
        return new IndicatorsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_num.setText((position+1)+"");

        holder.iv_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index = position;
                onRangeBarClick.onClick(holder.tv_num.getText().toString());
                // Turning isEdit off stops the saved goal value from being highlighted once the
                // user has picked a new one.
                isEdit=false;
                notifyDataSetChanged();
            }
        });

        // Every other item has its grey outline restored and its tint cleared, since a recycled
        // holder can still carry the tint of an earlier highlight.
        if(row_index == position){
            holder.iv_indicator.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor())));
        }
        else
        {
            holder.iv_indicator.setBackground(context.getDrawable(R.drawable.grey_stroke_bg));
            holder.iv_indicator.setBackgroundTintList(null);
        }

       // v is hidden only on the last item and shown on every other one, which has to be set each
       // time because holders are reused.
       if(position == count-1){
           holder.v.setVisibility(View.GONE);
       }
       else{
           holder.v.setVisibility(View.VISIBLE);
       }
       holder.iv_indicator.setClickable(true);
       if(isEdit){
           if(goals.getGoalValue()!=null){
               try{
                   // The goal value is matched as a one-based number, so a value of 3 tints the
                   // third indicator; a non-numeric value throws, is caught and leaves no
                   // highlight.
                   int position1 = Integer.parseInt(goals.getGoalValue());
                   if(position+1==position1){
                       holder.iv_indicator.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor())));
                   }
               }catch (Exception e){

               }
           }
       }

    }

    @Override
    public int getItemCount() {
        return itemCount.equalsIgnoreCase("")?0:Integer.valueOf(itemCount);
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
