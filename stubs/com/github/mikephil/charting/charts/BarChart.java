// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here (it comes from
// JitPack): a View that keeps its BarData and draws one plain bar per entry, scaled to the largest value, with
// the x-axis labels of its formatter below and, where the data set asks, each value above its bar. Grid lines,
// axis lines, legend, touch gestures and animation are left out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    /**
     * Empty by default, so an empty chart shows nothing; MPAndroidChart shows its own no-data
     * message unless one is set.
     */
    private String noDataText = "";
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * No shadows are drawn here, whereas MPAndroidChart fills the full chart height behind each
     * bar in the shadow colour when this is on.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize();
        viewPortHandler.getContentRect().set(0, text * 1.5f, getWidth(), getHeight() - text * 1.5f);
        float top = viewPortHandler.getContentRect().top, bottom = viewPortHandler.getContentRect().bottom;
        int count = 0;
        float max = 0;
        if (data != null) for (IBarDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                count = Math.max(count, (int) set.getEntryForIndex(i).getX() + 1);
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        if (count == 0) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float slot = getWidth() / (float) count;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            IValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = e.getX() * slot, height = max > 0 ? e.getY() / max * (bottom - top) : 0;
                paint.setColor(set.getColor());
                canvas.drawRect(left + slot * 0.15f, bottom - height, left + slot * 0.85f, bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    String value = formatter == null ? String.valueOf(e.getY())
                            : formatter.getFormattedValue(e.getY(), e, s, viewPortHandler);
                    paint.setColor(axisLeft.getTextColor());
                    canvas.drawText(value, left + slot / 2, bottom - height - text / 3, paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            // Labels go every step indices from 0, not at the library's rounded intervals; e.g. 12
            // bars with the default label count of 6 give step 2, so labels sit at 0, 2, 4, 6, 8
            // and 10.
            int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, xAxis.getLabelCount())));
            for (int i = 0; i < count; i += step)
                canvas.drawText(xAxis.getFormattedLabel(i), i * slot + slot / 2, getHeight() - text / 3, paint);
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - paint.measureText(description.getText()) / 2, text, paint);
        }
    }
}
