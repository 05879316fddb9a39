/*
 * Shows the icon files from the app's "Habit Icons" folder as tinted images and passes a tapped
 * icon's file name and position to a callback. The folder is relisted on every bind and indexed by
 * adapter position, while the count comes from the constructor. Views are bound through
 * ButterKnife rather than findViewById.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitIconClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.bumptech.glide.Glide;

import java.io.File;

public class AdapterHabitIcons extends RecyclerView.Adapter<AdapterHabitIcons.RecyclerViewHolder> {

    Context mContext;
    HomeListBean.HomeList homeList;
    LayoutInflater inflater;
    int size;
    OnHabitIconClick onHabitIconClick;

    public AdapterHabitIcons(Context mContext, int size, HomeListBean.HomeList homeList, OnHabitIconClick onHabitIconClick)
    {
        this.mContext = mContext;
        this.size = size;
        this.homeList = homeList;
        this.onHabitIconClick = onHabitIconClick;
        // Created once and reused for every onCreateViewHolder call.
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_habit_icons, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

        File folder= new File(mContext.getFilesDir().getAbsolutePath(), "Habit Icons");
        final File[] files = folder.listFiles();

        // The tint is set before the load request, so it also applies to the image Glide delivers
        // later.
        holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        // Only regular files are loaded. A directory entry at this index leaves the previous image
        // showing.
        if (files[position].isFile()) {

            Glide.with(mContext).load(files[position]).into(holder.iv);

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the listing captured when this item was bound.
                String filePath = files[position].getName();

                // The callback receives the bare file name without the folder, plus the adapter
                // position.
                onHabitIconClick.onClick(filePath,position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Positions 0 to size-1 are used directly as indexes into the folder listing.
        return size;
    }

    /**
     * iv is null until ButterKnife.bind runs in the constructor below.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
