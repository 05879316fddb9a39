// Stand-in for daimajia AndroidSwipeLayout's SwipeLayout: a FrameLayout whose last child (the surface) slides aside to reveal the child added for that edge.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * Only the two sides exist here; the library's DragEdge also has Top and Bottom, for vertical
     * swiping.
     */
    public enum DragEdge {
        Left, Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Private with no getter here, while the library exposes the open state through a public
     * Status and getOpenStatus.
     */
    private enum Status {
        Close, Middle, Open
    }

    private final Map<DragEdge, View> mDragEdges = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mClickToClose;
    private DragEdge mCurrentEdge = DragEdge.Right;
    /** How far the surface is moved from its place: above 0 shows the Left view, below 0 the Right view. */
    private int mOffset;
    private boolean mOpenPending;
    private int mSurfaceLeft, mSurfaceTop, mSurfaceRight, mSurfaceBottom;
    private float mDownX, mDownY;
    private int mDownOffset;
    private boolean mDragging;
    private VelocityTracker mVelocity;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private final int mMinFling;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    /** Makes child the view shown when the surface is dragged away from edge. */
    public void addDrag(DragEdge edge, View child) {
        if (child.getParent() == null) addView(child, 0);
        mDragEdges.put(edge, child);
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void open(boolean smooth) {
        if (!mDragEdges.containsKey(mCurrentEdge)) {
            if (mDragEdges.isEmpty()) return;
            mCurrentEdge = mDragEdges.keySet().iterator().next();
        }
        if (getWidth() == 0) {
            mOpenPending = true;
            return;
        }
        moveTo(mCurrentEdge == DragEdge.Left ? edgeWidth(DragEdge.Left) : -edgeWidth(DragEdge.Right), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        mOpenPending = false;
        moveTo(0, smooth);
    }

    private int edgeWidth(DragEdge edge) {
        View v = mDragEdges.get(edge);
        return v == null ? 0 : v.getMeasuredWidth();
    }

    private Status status(int offset) {
        if (offset == 0) return Status.Close;
        return Math.abs(offset) == edgeWidth(offset > 0 ? DragEdge.Left : DragEdge.Right) ? Status.Open : Status.Middle;
    }

    private void moveTo(int target, boolean smooth) {
        if (mAnimator != null) mAnimator.cancel();
        if (!smooth || getWidth() == 0 || target == mOffset) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        // A fixed 200 ms slide here; the library settles the surface with ViewDragHelper, whose
        // duration depends on distance and speed.
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(int offset) {
        offset = Math.max(-edgeWidth(DragEdge.Right), Math.min(edgeWidth(DragEdge.Left), offset));
        View surface = getSurfaceView();
        if (offset == mOffset || surface == null) return;
        Status before = status(mOffset), after = status(offset);
        if (offset != 0) mCurrentEdge = offset > 0 ? DragEdge.Left : DragEdge.Right;
        List<SwipeListener> listeners = new ArrayList<>(mListeners);
        if (before != after) {
            for (SwipeListener l : listeners) {
                if (before == Status.Close) l.onStartOpen(this);
                if (before == Status.Open) l.onStartClose(this);
            }
        }
        mOffset = offset;
        placeChildren();
        for (SwipeListener l : listeners) l.onUpdate(this, surface.getLeft(), surface.getTop());
        if (before != after) {
            for (SwipeListener l : listeners) {
                if (after == Status.Open) l.onOpen(this);
                if (after == Status.Close) l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface == null) return;
        mSurfaceLeft = surface.getLeft();
        mSurfaceTop = surface.getTop();
        mSurfaceRight = surface.getRight();
        mSurfaceBottom = surface.getBottom();
        if (mOpenPending) {
            mOpenPending = false;
            open(false);
        }
        placeChildren();
    }

    /** Puts the surface at its offset and each edge view under it (LayDown) or beside it (PullOut). */
    private void placeChildren() {
        View surface = getSurfaceView();
        if (surface == null) return;
        surface.layout(mSurfaceLeft + mOffset, mSurfaceTop, mSurfaceRight + mOffset, mSurfaceBottom);
        for (Map.Entry<DragEdge, View> e : mDragEdges.entrySet()) {
            View v = e.getValue();
            if (v == surface) continue;
            int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
            int l;
            if (e.getKey() == DragEdge.Left) {
                l = mShowMode == ShowMode.LayDown ? getPaddingLeft() : surface.getLeft() - w;
            } else {
                l = mShowMode == ShowMode.LayDown ? getWidth() - getPaddingRight() - w : surface.getRight();
            }
            v.layout(l, mSurfaceTop, l + w, mSurfaceTop + h);
            boolean shown = e.getKey() == DragEdge.Left ? mOffset > 0 : mOffset < 0;
            v.setVisibility(shown ? VISIBLE : INVISIBLE);
        }
    }

    private boolean inSurface(MotionEvent ev) {
        View s = getSurfaceView();
        return s != null && ev.getX() >= s.getLeft() && ev.getX() < s.getRight() && ev.getY() >= s.getTop() && ev.getY() < s.getBottom();
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = mOffset;
        mDragging = false;
        if (mVelocity != null) mVelocity.recycle();
        mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(ev);
    }

    /** Starts a drag once the finger has moved sideways past the touch slop. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mDownX = ev.getX();
            mDownOffset = mOffset;
            if (mAnimator != null) mAnimator.cancel();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragEdges.isEmpty()) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return mClickToClose && mOffset != 0 && inSurface(ev);
            case MotionEvent.ACTION_MOVE:
                if (mVelocity != null) mVelocity.addMovement(ev);
                return startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragEdges.isEmpty()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mVelocity != null) mVelocity.addMovement(ev);
                if (startDrag(ev)) setOffset(mDownOffset + (int) (ev.getX() - mDownX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mClickToClose && mOffset != 0 && inSurface(ev)) {
                    close();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Opens or closes the side being dragged, by how far and how fast it was moved. */
    private void release() {
        float xvel = 0, yvel = 0;
        if (mVelocity != null) {
            mVelocity.computeCurrentVelocity(1000);
            xvel = mVelocity.getXVelocity();
            yvel = mVelocity.getYVelocity();
        }
        for (SwipeListener l : new ArrayList<>(mListeners)) l.onHandRelease(this, xvel, yvel);
        if (mOffset == 0) return;
        int width = edgeWidth(mOffset > 0 ? DragEdge.Left : DragEdge.Right);
        float toward = mOffset > 0 ? xvel : -xvel;
        float keep = (mDownOffset == 0 ? 0.25f : 0.75f) * width;
        boolean open = toward > mMinFling || (toward > -mMinFling && Math.abs(mOffset) > keep);
        moveTo(open ? (mOffset > 0 ? width : -width) : 0, true);
    }
}
