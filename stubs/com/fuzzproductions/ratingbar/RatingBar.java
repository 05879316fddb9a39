// Stand-in for fuzzproductions RatingBar: a row of five stars; a tap or drag sets the rating in whole stars.
package com.fuzzproductions.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {

    private static final int NUM_STARS = 5;

    private float mRating;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes from XML are ignored here, unlike the library, which reads its star settings from
     * them.
     */
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
        return Math.min(w, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars are drawn as grey and amber paths here instead of the library's star drawables; a
        // partial rating fills one star part-way by clipping.
        float size = starSize();
        if (size <= 0) return;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = getPaddingLeft() + size * (i + 0.5f), cy = getPaddingTop() + size / 2;
            mStar.reset();
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 2 + k * Math.PI / 5;
                float r = (k % 2 == 0 ? 0.45f : 0.18f) * size;
                float x = cx + (float) (r * Math.cos(a)), y = cy - (float) (r * Math.sin(a));
                if (k == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
            }
            mStar.close();
            float fill = Math.max(0, Math.min(1, mRating - i));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawPath(mStar, mPaint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * fill, cy + size / 2);
                mPaint.setColor(Color.rgb(255, 193, 7));
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float size = starSize();
        if (!isEnabled() || size <= 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(true);
            setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / size));
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        return true;
    }
}
