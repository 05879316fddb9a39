/*
 * Shows the image files stored in the app's private "Habit Icons" folder, one per position, each
 * with a fixed tint. A tap reports the file's name and position to a callback. The folder is
 * listed again on every bind, and item i shows entry i of that listing. The count passed by the
 * caller and the folder's contents must therefore agree.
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

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitIconClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.bumptech.glide.Glide;

import java.io.File;

public class AdapterGoalsIcon extends RecyclerView.Adapter<AdapterGoalsIcon.ViewHolder> {

    Context context;
    int size;
    OnHabitIconClick onHabitIconClick;
    HomeListBean.HomeList homeList;

    public AdapterGoalsIcon(Context context, int size, HomeListBean.HomeList homeList, OnHabitIconClick onHabitIconClick){
        this.context=context;
        this.size=size;
        this.homeList=homeList;
        this.onHabitIconClick=onHabitIconClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_habit_icons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getFilesDir is the app's internal storage. The position-to-file mapping depends on
        // listFiles returning entries in the same order on each bind.
        File folder= new File(context.getFilesDir().getAbsolutePath(), "Habit Icons");
        final File[] files = folder.listFiles();

        // Only regular files are loaded. An entry that is a directory leaves the holder's existing
        // image in place.
        if (files[position].isFile()) {

            Glide.with(context).load(files[position]).into(holder.iv);

        }

        // The fixed tint recolours whatever Glide loads into iv.
        holder.iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from the array captured for this bind, not from a fresh listing.
                String filePath = files[position].getName();

                // Passes the bare file name, without the folder path.
                onHabitIconClick.onClick(filePath,position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Comes from the constructor, not from the folder listing.
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned with findViewById in the constructor rather than through a binding class.
         */
        ImageView iv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.iv);
        }
    }
}
