/*
 * Shows library categories as a vertical list in which each row has a title and a horizontal strip
 * of books. Each bind builds a new MyLibraryItemsAdapter for the row. It passes that adapter the
 * row's books, the whole category list and the row's index, so a tap on a book can look across
 * every category.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;

import java.util.List;

public class MyLibraryAdapter extends RecyclerView.Adapter<MyLibraryAdapter.ViewHolder> {

    Context context;
    /**
     * One Datum per category row; getData() on each gives the books shown in that row's horizontal
     * strip.
     */
    List<LibraryBooksdata.Datum> list;

    public MyLibraryAdapter(Context context, List<LibraryBooksdata.Datum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(context).inflate(R.layout.libraryitems, parent, false);
        return new ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title is set only when the category is non-null, so a recycled holder keeps the
        // previous row's title in that case.
        if (list.get(position).getCategory() != null)
            holder.tv_title.setText(list.get(position).getCategory());

        // The nested list gets a new horizontal layout manager and a new child adapter on every
        // bind rather than having an existing adapter updated.
        holder.rv_library.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        MyLibraryItemsAdapter adapter = new MyLibraryItemsAdapter(context, list.get(position).getData(), list, position);
        holder.rv_library.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // One row per category, so an empty list shows nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        RecyclerView rv_library;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.textview);
            rv_library = itemView.findViewById(R.id.recycle);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
