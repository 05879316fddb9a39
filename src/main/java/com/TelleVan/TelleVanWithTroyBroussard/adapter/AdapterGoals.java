/*
 * Fills a RecyclerView with goal tiles from a goal list and styles each tile with colour strings
 * from one shared HomeList. Positions past the end of the list show an "add goal" tile instead.
 * Tapping a goal swaps a SubmitGoalEntryFragment into the host activity's fragment holder, and
 * tapping the add tile swaps in a CreateGoalFragment; both are added to the back stack. A long
 * press on a goal passes its position to the OnHabitClick callback. The item count comes from the
 * constructor, so the caller decides how many positions go past the list.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.CreateGoalFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.SubmitGoalEntryFragment;
import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterGoals extends RecyclerView.Adapter<AdapterGoals.RecyclerViewHolder> {

    Context mContext;
    /**
     * Supplies every colour used on the tiles and is handed whole to both fragments.
     */
    HomeListBean.HomeList homeList;
    /**
     * Goals shown at positions 0 to size()-1. Every later position binds the add tile.
     */
    List<HomeListBean.HomeList.Goal> list;
    LayoutInflater inflater;
    OnHabitClick onHabitClick;
    /**
     * Returned by getItemCount and independent of list.size(). With 3 goals and count 4, positions
     * 0 to 2 bind goals and position 3 binds the add tile. With count equal to list.size(), no add
     * tile appears.
     */
    int count;

    public AdapterGoals(Context mContext, List<HomeListBean.HomeList.Goal> list, HomeListBean.HomeList homeList, OnHabitClick onHabitClick, int size)
    {
        this.mContext = mContext;
        this.homeList = homeList;
        this.onHabitClick = onHabitClick;
        count = size;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item itself. The parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.adapter_goals, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

// Positions past the goal list show the "add goal" tile
if(position<list.size()) {
    // Both visibilities are set on every bind because one holder can be recycled between goal and
    // add positions.
    holder.goalView.setVisibility(View.VISIBLE);
    holder.addView.setVisibility(View.GONE);

    if (list.get(position).getGoalIcon() != null) {
        Glide.with(mContext).load(list.get(position).getGoalIcon()).into(holder.iv);
        if(homeList.getIconColor()!=null){
            // Colours are stored without the leading '#'. A value such as 00FF00 becomes #00FF00
            // before Color.parseColor reads it.
            holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+homeList.getIconColor())));
        }
    }

    if (list.get(position).getGoalTitle() != null) {
        holder.title.setText(list.get(position).getGoalTitle());
        if(homeList.getTextColor()!=null){
            holder.title.setTextColor(Color.parseColor("#"+homeList.getTextColor()));
        }
    }
    // Square and border colours are parsed with no null check, so homeList must provide both.
    // Color.parseColor throws IllegalArgumentException on input it cannot read.
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
    // GradientDrawable takes the radius and stroke width in pixels, so the rounding looks
    // different at different screen densities.
    gradientDrawable.setCornerRadius(40);
    gradientDrawable.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));
    holder.card.setBackground(gradientDrawable);

    // The completion overlay gets its own rounded fill only when a completion colour is set.
    if (homeList.getCompleteSquareColor() != null) {
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(Color.parseColor("#" + homeList.getCompleteSquareColor()));
        gradientDrawable1.setCornerRadius(40);
        holder.completedGoal.setBackground(gradientDrawable1);

    }
    // Replaces any click listener left from an earlier bind of this recycled holder.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SubmitGoalEntryFragment submitGoalEntryFragment = SubmitGoalEntryFragment.newInstance();
            // The item view's context must be a GoalActivity, or this cast throws
            // ClassCastException.
            FragmentTransaction fragmentTransaction = ((GoalActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // putSerializable requires HomeList and Goal to be Serializable.
            bundle.putSerializable("goals_item_data", homeList);
            bundle.putSerializable("goalData", list.get(position));

            submitGoalEntryFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragmentHolder, submitGoalEntryFragment);
            // Using the back-stack name lets Back pop this fragment and return to the goal list.
            fragmentTransaction.addToBackStack(submitGoalEntryFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    });

    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            onHabitClick.onLongClick(position);
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    });
}
else{
    holder.goalView.setVisibility(View.GONE);
    holder.addView.setVisibility(View.VISIBLE);
    // Removes the long-press listener that a recycled goal holder may still carry, so the add tile
    // reacts only to taps.
    holder.itemView.setOnLongClickListener(null);
    // The same rounded square as a goal card, drawn on the add tile's background instead.
    GradientDrawable gradientDrawable=new GradientDrawable();
    gradientDrawable.setColor(Color.parseColor("#"+homeList.getIconSquareColor()));
    gradientDrawable.setCornerRadius(40);
    gradientDrawable.setStroke(6,Color.parseColor("#"+homeList.getSquareBorderColor()));
    holder.addGoalView.setBackground(gradientDrawable);
    if(homeList.getIconColor()!=null){
        holder.addGoalIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#"+homeList.getIconColor())));
    }
    if(homeList.getTextColor()!=null){
        holder.addGoaltv.setTextColor(Color.parseColor("#"+homeList.getTextColor()));
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Receives only the HomeList, under a different key from the one the goal tap
                // uses.
                CreateGoalFragment createGoalFragment=new CreateGoalFragment();
                FragmentTransaction fragmentTransaction  = ((GoalActivity)v.getContext()).getSupportFragmentManager().beginTransaction();
                Bundle bundle=new Bundle();
                bundle.putSerializable("goal_data", homeList);
                createGoalFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.fragmentHolder,createGoalFragment);
                fragmentTransaction.addToBackStack(createGoalFragment.getClass().getSimpleName());
                fragmentTransaction.commit();
        }
    });
}


    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Holds both tile variants. onBindViewHolder shows either goalView or addView to pick one.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card)
        RelativeLayout card;
        @BindView(R.id.addGoalView)
        RelativeLayout addGoalView;
        @BindView(R.id.goalView)
        RelativeLayout goalView;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.addGoalIcon)
        ImageView addGoalIcon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.completedGoal)
        View completedGoal;
        @BindView(R.id.addGoaltv)
        TextView addGoaltv;
        @BindView(R.id.addView)
        RelativeLayout addView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class.
            ButterKnife.bind(this,itemView);
        }
    }
}
