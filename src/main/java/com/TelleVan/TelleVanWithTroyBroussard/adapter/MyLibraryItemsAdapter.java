/*
 * Displays one category's book covers and opens MyLibraryDetailsActivity when a cover is tapped.
 * Covers load through Glide while a white-tinted spinner shows, and the request listener hides the
 * spinner on both success and failure. On a tap, the adapter uses allBooks and
 * booksCategoryPosition from the parent row to choose which list the details screen receives and
 * at which index it starts.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.MyLibraryDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLibraryItemsAdapter extends RecyclerView.Adapter<MyLibraryItemsAdapter.ViewHolder> {

    Context context;
    /**
     * The books shown in this row.
     */
    List<LibraryBooksdata.Datum_> list;
    /**
     * Every category, so a tap can gather books from other categories that share an id.
     */
    List<LibraryBooksdata.Datum> allBooks;
    /**
     * Index in allBooks of the category this row belongs to.
     */
    int booksCategoryPosition;

    public MyLibraryItemsAdapter(Context context, List<LibraryBooksdata.Datum_> list, List<LibraryBooksdata.Datum> allBooks, int booksCategoryPosition) {
        this.context = context;
        this.list = list;
        this.allBooks = allBooks;
        this.booksCategoryPosition = booksCategoryPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(context).inflate(R.layout.library_layout, parent, false);
        return new ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The spinner is made visible on every bind because a recycled holder may have hidden it
        // after an earlier load.
        holder.progress_bar.setVisibility(View.VISIBLE);
        holder.progress_bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        Glide.with(context).load(list.get(position).getBookCoverImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progress_bar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its normal handling, so the image or
                // error result still reaches iv_book.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progress_bar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.iv_book);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyLibraryDetailsActivity.class);
                Bundle bundle = new Bundle();
                // For the "My Favorites" category, compared ignoring case, the details screen gets
                // every book from all categories whose categoryId equals the tapped book's, not
                // just the favorites row.
                if (allBooks.get(booksCategoryPosition).getCategory().equalsIgnoreCase("My Favorites")) {
                    List<LibraryBooksdata.Datum_> arrayList = new ArrayList<>();
                    for (int i = 0; i < allBooks.size(); i++) {
                        // Matching categories are appended in allBooks order. For example, if
                        // categories at indexes 1 and 3 both match and hold 4 and 2 books,
                        // arrayList has 6 books.
                        if (list.get(position).getCategoryId() == allBooks.get(i).getCategoryId()) {
                            arrayList.addAll(allBooks.get(i).getData());
                        }
                    }
                    // pos stays 0 when no id matches. The loop does not break, so if the same id
                    // appears twice the later index wins.
                    int pos = 0;
                    for (int i1 = 0; i1 < arrayList.size(); i1++) {
                        if (list.get(position).getId() == arrayList.get(i1).getId()) {
                            pos = i1;
                        }
                    }
                    bundle.putSerializable("library_AllData", (Serializable) arrayList);
                    intent.putExtra("item_position", pos);
                } else {
                    // For any other category this row's own list is sent, so the tapped adapter
                    // position is already the right start index.
                    bundle.putSerializable("library_AllData", (Serializable) list);
                    intent.putExtra("item_position", position);
                }
                // The tapped book itself is also sent on its own under "librarydata", next to the
                // list in the bundle.
                intent.putExtra("librarydata", list.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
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
}
