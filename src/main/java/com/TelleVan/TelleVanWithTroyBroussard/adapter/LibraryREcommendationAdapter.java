/*
 * Lists recommended books as cover images loaded with Glide, one per item in list, and reports
 * taps by position through the OnRecommdationsClick interface declared at the end. Each bind shows
 * the progress bar, starts the image load and hides the bar from whichever Glide callback fires
 * first.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class LibraryREcommendationAdapter extends RecyclerView.Adapter<LibraryREcommendationAdapter.ViewHolder> {

    Context context;
    List<LibraryBooksdata.Datum_> list;
    OnRecommdationsClick onRecommdationsClick;

    public LibraryREcommendationAdapter(Context context, List<LibraryBooksdata.Datum_> list, OnRecommdationsClick onRecommdationsClick) {
        this.context = context;
        this.list = list;
        this.onRecommdationsClick = onRecommdationsClick;
    }

    @NonNull
    @Override
    public LibraryREcommendationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_layout, parent, false);
        return new LibraryREcommendationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LibraryREcommendationAdapter.ViewHolder holder, int position) {

        // Shown on every bind so that a recycled holder shows progress again while its new cover
        // loads.
        holder.progress_bar.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(list.get(position).getBookCoverImage())
                .listener(new RequestListener<Drawable>() {
                    // Returning false in both callbacks lets Glide go on to apply the loaded or
                    // error drawable to iv_book as usual; the listener only hides the progress
                    // bar.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progress_bar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progress_bar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.iv_book);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed, so the callback receives this
                // item's index into list.
                onRecommdationsClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the list passed to the constructor directly, since the reference is
        // stored as is rather than copied.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_book;
        ProgressBar progress_bar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_book = itemView.findViewById(R.id.iv_book);
            progress_bar = itemView.findViewById(R.id.progress_bar);

        }
    }

    /**
     * Callers implement this to receive the list index of the tapped recommendation.
     */
    public interface OnRecommdationsClick{
        public void onClick(int pos);
    }
}
