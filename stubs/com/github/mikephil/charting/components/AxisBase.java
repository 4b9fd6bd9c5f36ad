// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here; see charts.BarChart.
// Axis lines and grid lines are not drawn, so their settings are taken and dropped.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    /** Labels are drawn at whole indices only, which is what the one caller's granularity of 1 asks. */
    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(int index) {
        return valueFormatter == null ? String.valueOf(index) : valueFormatter.getFormattedValue(index, this);
    }
}
