// Stand-in for daimajia AndroidSwipeLayout's RecyclerSwipeAdapter: a RecyclerView adapter whose rows are SwipeLayouts.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.util.Attributes;

/**
 * Only setMode here; the library also opens, closes and queries rows.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    /** The id of the SwipeLayout inside the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}
