// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here; see charts.BarChart.
// The labels are always drawn below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
