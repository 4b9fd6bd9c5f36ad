// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here; see charts.BarChart.
// No legend is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
