/*
 * Lists filter categories as checkboxes and tracks the selected category ids and names in two
 * lists that change together. Binding first sets the checked state from isSelectedAll. If the app
 * singleton's filter status is "1", binding then syncs each row with the saved category ids, and a
 * clear-all status of "1" empties both lists. A checkbox click toggles the row's id and name and
 * reports both lists to OnCategoryClick, with "1" for added and "0" for removed. unselectAll
 * resets the selection and redraws every row.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.models.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterCategoriesAdapter extends RecyclerView.Adapter<FilterCategoriesAdapter.ViewHolder> {

    Context context;

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    List<FilterModel> list = new ArrayList<>();
    /**
     * Holds the selected category ids. categories_name holds their names, and each is added or
     * removed together with its id, by value.
     */
    List<String> itemlist = new ArrayList<>();
    List<String> categories_name = new ArrayList<>();
    OnCategoryClick onCategoryClick;


    boolean isSelectedAll = false;

    /**
     * notifyDataSetChanged rebinds all rows so they uncheck, though a saved filter status of "1"
     * checks its categories again during that rebind.
     */
    public void unselectAll () {
        isSelectedAll = false;
        itemlist.clear();
        categories_name.clear();
        notifyDataSetChanged();
    }

    public FilterCategoriesAdapter(Context context, List<FilterModel> list,OnCategoryClick onCategoryClick) {
        this.context = context;
        this.list = list;
        this.onCategoryClick = onCategoryClick;
    }

    @NonNull
    @Override
    public FilterCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_items, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.checkbox_categories.setText(list.get(position).getCategoryname());

        // This is the default state, and the saved-filter block below overrides it.
        if (!isSelectedAll) holder.checkbox_categories.setChecked(false);
        else holder.checkbox_categories.setChecked(true);

        if (ApplicationISMaster.getSingleton().getFilterstatus()!=null && ApplicationISMaster.getSingleton().getFilterstatus().equalsIgnoreCase("1") &&
                ApplicationISMaster.getSingleton().getCategoriesid()!=null){
            // A row is checked when the singleton's saved category ids contain this row's id.
            if (ApplicationISMaster.getSingleton().getCategoriesid().contains(list.get(position).getCategoryid())) {

                // The membership check stops rebinding on scroll from adding the same id and name
                // twice.
                if (!itemlist.contains(list.get(position).getCategoryid())) {
                    itemlist.add(list.get(position).getCategoryid());
                    categories_name.add(list.get(position).getCategoryname());
                }
                holder.checkbox_categories.setChecked(true);

            } else {
                // Removing by value does nothing when the id is not in the list.
                itemlist.remove(list.get(position).getCategoryid());
                categories_name.remove(list.get(position).getCategoryname());
                holder.checkbox_categories.setChecked(false);
            }
        }

        // While the clear-all status stays "1", itemlist and categories_name are emptied on every bind.
        if (ApplicationISMaster.getSingleton().getClear_allStatus()!=null && ApplicationISMaster.getSingleton().getClear_allStatus().equalsIgnoreCase("1")){
            itemlist.clear();
            categories_name.clear();
        }

        holder.checkbox_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle follows itemlist membership, not the checkbox state. If id "5" is
                // absent, the first click adds it and sends "1", and the next click removes it and
                // sends "0".
                if (itemlist.contains(list.get(position).getCategoryid())) {
                    itemlist.remove(list.get(position).getCategoryid());
                    categories_name.remove(list.get(position).getCategoryname());
                    // The callback receives the adapter's own lists, so holding them there sees
                    // later clicks too.
                    onCategoryClick.onClick(position, String.valueOf(list.get(position).getCategoryid()), categories_name, "0",itemlist);
                } else {
                    itemlist.add(list.get(position).getCategoryid());
                    categories_name.add(list.get(position).getCategoryname());
                    onCategoryClick.onClick(position, String.valueOf(list.get(position).getCategoryid()), categories_name, "1",itemlist);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkbox_categories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            checkbox_categories = itemView.findViewById(R.id.checkbox_categories);
        }
    }

    /**
     * Receives the clicked position, the clicked id as a string, the selected names, "1" or "0",
     * and the selected ids.
     */
    public interface OnCategoryClick {
        void onClick(int position,String ids, List<String> selected_categories_name,String status, List<String> category_ids);
    }
}
