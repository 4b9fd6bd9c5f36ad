// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here; see charts.BarChart.
// Bars always rise from zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setStartAtZero(boolean startAtZero) {
    }
}
