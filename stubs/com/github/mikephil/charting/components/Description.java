// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which is not served here; see charts.BarChart.
// The description text is drawn in the top right corner when it is not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
