// Stand-in for daimajia AndroidSwipeLayout's SwipeItemRecyclerMangerImpl: remembers which rows are open across recycling.
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {

    private static final int INVALID_POSITION = -1;

    private final RecyclerView.Adapter mAdapter;
    private Attributes.Mode mMode = Attributes.Mode.Single;
    private int mOpenPosition = INVALID_POSITION;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    /** Each row layout shown so far and the listener that keeps its position's state. */
    private final Map<SwipeLayout, Memory> mShownLayouts = new WeakHashMap<>();

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        mMode = mode;
        mOpenPositions.clear();
        mOpenPosition = INVALID_POSITION;
    }

    /** Tracks the SwipeLayout of the row view now showing position and gives it that position's open state. */
    public void bindView(View target, int position) {
        // The row view itself counts as the SwipeLayout when no view with the adapter's id is
        // found, whereas the library looks the layout up by that id alone.
        SwipeLayout layout = target instanceof SwipeLayout ? (SwipeLayout) target : null;
        if (mAdapter instanceof RecyclerSwipeAdapter) {
            View found = target.findViewById(((RecyclerSwipeAdapter) mAdapter).getSwipeLayoutResourceId(position));
            if (found instanceof SwipeLayout) layout = (SwipeLayout) found;
        }
        if (layout == null) throw new IllegalStateException("can not find SwipeLayout in target view");
        Memory memory = mShownLayouts.get(layout);
        if (memory == null) {
            memory = new Memory();
            layout.addSwipeListener(memory);
            mShownLayouts.put(layout, memory);
        }
        memory.position = position;
        // The saved open state is applied at once here, while the library applies it in an
        // on-layout listener at the next layout pass.
        if (isOpen(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    private boolean isOpen(int position) {
        return mMode == Attributes.Mode.Multiple ? mOpenPositions.contains(position) : mOpenPosition == position;
    }

    private void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout other : new ArrayList<>(mShownLayouts.keySet())) {
            if (other != layout) other.close();
        }
    }

    private class Memory implements SwipeLayout.SwipeListener {

        int position = INVALID_POSITION;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Single) closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Multiple) {
                mOpenPositions.add(position);
            } else {
                closeAllExcept(layout);
                mOpenPosition = position;
            }
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Multiple) {
                mOpenPositions.remove(position);
            } else if (mOpenPosition == position) {
                mOpenPosition = INVALID_POSITION;
            }
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }
}
