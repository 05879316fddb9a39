// Stand-in for MPAndroidChart's Chart/BarLineChartBase: a view that keeps its data and axes and draws bars, lines and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * Neither the description nor the legend is drawn anywhere here, whereas the library draws
     * both when they are enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float dp;

    // content area and value ranges of the current draw
    private float cl, ct, cr, cb, xMin, xMax, yMin, yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dp = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * dp);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Stored only: this stub handles no touches, so unlike the library the chart never zooms, pans
     * or highlights.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Draws the data again; the chart is drawn whole at once rather than swept in over durationMillis. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<? extends DataSet<? extends Entry>> sets = mData == null ? null : mData.getDataSets();
        if (sets == null || sets.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calcRanges(sets);
        List<Float> yLabels = yLabelValues();
        float textH = -mPaint.ascent() + mPaint.descent();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float xLabelHalf = xLabels ? Math.max(textWidth(mXAxis, xMin), textWidth(mXAxis, xMax)) / 2 : 0;
        cl = getPaddingLeft() + Math.max(axisWidth(mAxisLeft, yLabels), xLabelHalf) + 4 * dp;
        cr = getWidth() - getPaddingRight() - Math.max(axisWidth(mAxisRight, yLabels), xLabelHalf) - 4 * dp;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        ct = getPaddingTop() + textH + (xLabels && top ? textH + 4 * dp : 0);
        cb = getHeight() - getPaddingBottom() - 4 * dp - (xLabels && !top ? textH + 4 * dp : 0);
        if (cr <= cl || cb <= ct) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(cl, ct, cr, cb, mPaint);
        }
        drawGridAndAxes(canvas, yLabels, top);

        canvas.save();
        canvas.clipRect(cl, ct - 2 * dp, cr, cb);
        for (DataSet<? extends Entry> set : sets) {
            if (set instanceof BarDataSet) drawBars(canvas, (BarDataSet) set);
        }
        for (DataSet<? extends Entry> set : sets) {
            if (set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set);
        }
        canvas.restore();
        for (DataSet<? extends Entry> set : sets) drawValues(canvas, set);
        drawAxisLabels(canvas, yLabels, top, textH);
    }

    private void calcRanges(List<? extends DataSet<? extends Entry>> sets) {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float dMin = Float.MAX_VALUE, dMax = -Float.MAX_VALUE;
        boolean bars = false;
        for (DataSet<? extends Entry> set : sets) {
            bars |= set instanceof BarDataSet;
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                dMin = Math.min(dMin, e.getY());
                dMax = Math.max(dMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
            dMin = 0;
            dMax = 0;
        }
        if (bars) {
            xMin -= BarData.BAR_WIDTH / 2;
            xMax += BarData.BAR_WIDTH / 2;
            dMin = Math.min(dMin, 0);
            dMax = Math.max(dMax, 0);
        }
        if (xMax - xMin < 1e-6f) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float space = (dMax - dMin) * 0.1f;
        // Only the left axis's fixed minimum and maximum are read, and both value axes share the
        // one range; in the library the right axis keeps its own minimum and maximum.
        yMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : dMin - space;
        yMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : dMax + space;
        if (!(yMax > yMin)) yMax = yMin + 1;
    }

    /** Values of the value-axis labels: about six steps of a round interval (at least 1 with granularity). */
    private List<Float> yLabelValues() {
        List<Float> values = new ArrayList<>();
        double interval = (yMax - yMin) / 5.0;
        double mag = Math.pow(10, Math.floor(Math.log10(interval)));
        int sig = (int) Math.ceil(interval / mag - 1e-9);
        interval = (sig > 5 ? 10 : sig > 2 ? 5 : sig) * mag;
        if (mAxisLeft.isGranularityEnabled() && interval < mAxisLeft.getGranularity()) {
            interval = mAxisLeft.getGranularity();
        }
        for (double v = Math.ceil(yMin / interval) * interval; v <= yMax + interval * 1e-4 && values.size() < 50; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value);
        return format(value);
    }

    private static String format(float v) {
        return v == Math.rint(v) ? String.valueOf((long) Math.rint(v)) : String.format(Locale.US, "%.1f", v);
    }

    private float textWidth(AxisBase axis, float value) {
        return mPaint.measureText(label(axis, Math.round(value)));
    }

    private float axisWidth(YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        float w = 0;
        for (float v : values) w = Math.max(w, mPaint.measureText(label(axis, v)));
        return w + 6 * dp;
    }

    private float px(float x) {
        return cl + (x - xMin) / (xMax - xMin) * (cr - cl);
    }

    private float py(float y) {
        return cb - (y - yMin) / (yMax - yMin) * (cb - ct);
    }

    private void drawGridAndAxes(Canvas canvas, List<Float> yLabels, boolean top) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            float x = axis == mAxisLeft ? cl : cr;
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                for (float v : yLabels) canvas.drawLine(cl, py(v), cr, py(v), mPaint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(x, ct, x, cb, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                for (int i = (int) Math.ceil(xMin); i <= xMax; i++) canvas.drawLine(px(i), ct, px(i), cb, mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                float y = top ? ct : cb;
                canvas.drawLine(cl, y, cr, y, mPaint);
            }
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getColor());
        float base = Math.max(yMin, Math.min(yMax, 0));
        for (Entry e : set.getValues()) {
            float a = py(Math.max(e.getY(), base)), b = py(Math.min(e.getY(), base));
            canvas.drawRect(px(e.getX() - BarData.BAR_WIDTH / 2), a, px(e.getX() + BarData.BAR_WIDTH / 2), b, mPaint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getValues();
        if (entries.isEmpty()) return;
        mPath.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX()), y = py(entries.get(i).getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float px = px(entries.get(i - 1).getX()), py = py(entries.get(i - 1).getY());
                // Control points sit halfway between neighbouring x values, at each end's height,
                // not where the library's cubic intensity would put them.
                mPath.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            // The fill always runs down to the bottom of the plot, whereas the library's default
            // fill stops at zero when the data lies on both sides of it.
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), cb);
            fill.lineTo(px(entries.get(0).getX()), cb);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * dp);
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);
        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) canvas.drawCircle(px(e.getX()), py(e.getY()), 4 * dp, mPaint);
        }
    }

    private void drawValues(Canvas canvas, DataSet<? extends Entry> set) {
        if (!set.isDrawValuesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        List<? extends Entry> entries = set.getValues();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (e.getX() < xMin || e.getX() > xMax || e.getY() < yMin || e.getY() > yMax) continue;
            mPaint.setColor(set.getValueTextColor(i));
            canvas.drawText(format(e.getY()), px(e.getX()), py(e.getY()) - 4 * dp, mPaint);
        }
    }

    private void drawAxisLabels(Canvas canvas, List<Float> yLabels, boolean top, float textH) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            boolean left = axis == mAxisLeft;
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float v : yLabels) {
                canvas.drawText(label(axis, v), left ? cl - 6 * dp : cr + 6 * dp, py(v) + textH / 3, mPaint);
            }
        }
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mPaint.setTextAlign(Paint.Align.CENTER);
        int first = (int) Math.ceil(xMin), last = (int) Math.floor(xMax);
        float widest = 0;
        for (int i = first; i <= last; i++) widest = Math.max(widest, mPaint.measureText(label(mXAxis, i)));
        float perIndex = last > first ? (px(last) - px(first)) / (last - first) : widest;
        int step = 1;
        while (step < last - first && perIndex * step < widest + 4 * dp) step++;
        float y = top ? ct - 4 * dp - mPaint.descent() : cb + 4 * dp - mPaint.ascent();
        for (int i = first; i <= last; i += step) canvas.drawText(label(mXAxis, i), px(i), y, mPaint);
    }
}
