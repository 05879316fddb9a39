// Stand-in for yarolegovich DiscreteScrollView: a horizontal RecyclerView that centres one item at a time and reports the current item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final List<ScrollStateChangeListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener> mItemListeners = new ArrayList<>();
    private final LinearLayoutManager mLayoutManager;
    private DiscreteScrollItemTransformer mTransformer;
    private SnapHelper mSnapHelper;
    private int mTransitionTime = 300;
    private int mCurrent = 0;
    private boolean mScrolling;
    private boolean mFirstLayoutDone;
    private final Runnable mNotifyItemChanged = this::notifyCurrentItemChanged;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        // This stub lets callers replace the layout manager later, whereas DiscreteScrollView
        // throws when setLayoutManager is called on it.
        setLayoutManager(mLayoutManager);
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                onStateChanged(state);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                transformItems();
                if (dx != 0) notifyScroll();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mCurrent = 0;
        mFirstLayoutDone = false;
        super.setAdapter(adapter);
    }

    /** true: a fling may pass several items; false: one item per fling. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (mSnapHelper != null) mSnapHelper.attachToRecyclerView(null);
        mSnapHelper = slideOnFling ? new LinearSnapHelper() {
            @Override
            protected SmoothScroller createScroller(LayoutManager lm) {
                return snapScroller(this, lm);
            }
        } : new PagerSnapHelper() {
            @Override
            protected SmoothScroller createScroller(LayoutManager lm) {
                return snapScroller(this, lm);
            }
        };
        mSnapHelper.attachToRecyclerView(this);
    }

    /** A smooth scroll that settles the target item in the centre within the transition time. */
    private SmoothScroller snapScroller(SnapHelper helper, LayoutManager lm) {
        return new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View target, State state, Action action) {
                int[] d = helper.calculateDistanceToFinalSnap(lm, target);
                action.update(d[0], d[1], mTransitionTime, new DecelerateInterpolator());
            }
        };
    }

    public void setItemTransitionTimeMillis(int millis) {
        mTransitionTime = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        transformItems();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        mItemListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        mScrollListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) return;
        // side padding that lets the first and the last item sit in the centre
        int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (pad != getPaddingLeft() || pad != getPaddingRight()) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            mLayoutManager.scrollToPositionWithOffset(mCurrent, 0);
            post(this::requestLayout); // a layout asked for inside onLayout may be dropped
        }
        transformItems();
        if (!mFirstLayoutDone) {
            mFirstLayoutDone = true;
            post(mNotifyItemChanged);
        }
    }

    private float centreOffset(View child) {
        float parentCentre = getWidth() / 2f;
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        return child.getWidth() == 0 ? 0 : (childCentre - parentCentre) / child.getWidth();
    }

    private void transformItems() {
        if (mTransformer == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mTransformer.transformItem(child, Math.max(-1f, Math.min(1f, centreOffset(child))));
        }
    }

    private void onStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE && !mScrolling) {
            mScrolling = true;
            removeCallbacks(mNotifyItemChanged);
            ViewHolder holder = findViewHolderForAdapterPosition(mCurrent);
            if (holder != null) {
                for (ScrollStateChangeListener l : new ArrayList<>(mScrollListeners)) l.onScrollStart(holder, mCurrent);
            }
        } else if (state == SCROLL_STATE_IDLE && mScrolling) {
            View centred = mSnapHelper.findSnapView(mLayoutManager);
            if (centred == null) return;
            int[] d = mSnapHelper.calculateDistanceToFinalSnap(mLayoutManager, centred);
            if (Math.abs(d[0]) > 1) return; // the snap helper moves on to the centre first
            mScrolling = false;
            int position = getChildAdapterPosition(centred);
            if (position == NO_POSITION) return;
            mCurrent = position;
            ViewHolder holder = findViewHolderForAdapterPosition(mCurrent);
            if (holder == null) return;
            for (ScrollStateChangeListener l : new ArrayList<>(mScrollListeners)) l.onScrollEnd(holder, mCurrent);
            notifyCurrentItemChanged();
        }
    }

    private void notifyScroll() {
        View current = mLayoutManager.findViewByPosition(mCurrent);
        if (current == null || mScrollListeners.isEmpty()) return;
        float position = Math.max(-1f, Math.min(1f, centreOffset(current)));
        int next = position < 0 ? mCurrent + 1 : mCurrent - 1;
        if (position == 0 || getAdapter() == null || next < 0 || next >= getAdapter().getItemCount()) return;
        ViewHolder currentHolder = findViewHolderForAdapterPosition(mCurrent);
        ViewHolder nextHolder = findViewHolderForAdapterPosition(next);
        for (ScrollStateChangeListener l : new ArrayList<>(mScrollListeners)) {
            l.onScroll(position, mCurrent, next, currentHolder, nextHolder);
        }
    }

    private void notifyCurrentItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(mCurrent);
        // This stub drops the notice when there is no holder, whereas DiscreteScrollView posts
        // another try.
        if (holder == null) return;
        for (OnItemChangedListener l : new ArrayList<>(mItemListeners)) l.onCurrentItemChanged(holder, mCurrent);
    }
}
