// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here; see charts.BarChart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IBarDataSet {
    int getColor();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
