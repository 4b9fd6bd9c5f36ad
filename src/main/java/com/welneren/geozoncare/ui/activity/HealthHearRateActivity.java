/*
 * Shows one day of readings of one type as a bar chart, with subclasses supplying the title, type
 * and value hooks. initView sets day to today and wires the back, previous and next buttons.
 * onRefresh shows day and calls getData, which asks the presenter for readings from day to day for
 * the stored serial number. showData turns each reply item into an axis label, a bar value and a
 * text through the hooks, draws them, and shows the last text as the current value. The day field
 * is shared state that move changes and every request reads.
 */
package com.welneren.geozoncare.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HeartrateAndBloodModel;
import com.welneren.geozoncare.model.HeartrateAndBloodRequestModel;
import com.welneren.geozoncare.present.HealthPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The heart rate readings of the selected watch on one day, a bar each, in the step screen's
 * layout (no tabs). Blood pressure and temperature differ only in the type asked and the value
 * shown; sleep asks its own endpoint.
 */
public class HealthHearRateActivity extends XActivity<HealthPresent> implements SpringView.OnFreshListener {
    /**
     * day is both written and parsed back with this pattern, so the two must stay the same.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
    protected SharedPref sp;
    /**
     * The day shown, always in the formatter's pattern.
     */
    protected String day;
    protected SpringView springView;
    protected TextView value_tv;
    private TextView date_tv;
    private BarChart chart;

    /**
     * String resource for the title; subclasses override it.
     */
    protected int titleId() {
        return R.string.HealthVC_Heatrate;
    }

    /**
     * Sent as TypeId; each subclass returns its own.
     */
    protected int typeId() {
        return 1;
    }

    /**
     * The bar height for one reading.
     */
    protected float value(HeartrateAndBloodModel.ItemsBean item) {
        return item.Heartbeat;
    }

    /**
     * The text above the bar and in the value field; for example, 72 becomes 72 followed by the
     * unit.
     */
    protected String text(HeartrateAndBloodModel.ItemsBean item) {
        return item.Heartbeat + getString(R.string.App_HeartrateUnit);
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step;
    }

    @Override
    public HealthPresent newP() {
        return new HealthPresent();
    }

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        day = formatter.format(new Date());
        // The step layout's tab group has no use here.
        findViewById(R.id.title_RadioGroup).setVisibility(View.GONE);
        findViewById(R.id.Right_ImageView).setVisibility(View.INVISIBLE);
        TextView title = findViewById(R.id.title_tv);
        title.setVisibility(View.VISIBLE);
        title.setText(titleId());
        date_tv = findViewById(R.id.Date_TextView);
        value_tv = findViewById(R.id.step_count_tv);
        chart = findViewById(R.id.chart);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setNoDataText(getString(R.string.App_NoData));
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole indexes, one per bar.
        chart.getXAxis().setGranularity(1f);
        springView = findViewById(R.id.MyRefreshLayout);
        springView.setListener(this);
        springView.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        findViewById(R.id.Left_Image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.Back_Image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        findViewById(R.id.Next_Image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        onRefresh();
    }

    /**
     * Moves the day shown, never past today.
     */
    private void move(int days) {
        Calendar calendar = Calendar.getInstance();
        // The ParsePosition form returns null instead of throwing; day always comes from
        // formatter, so it parses.
        calendar.setTime(formatter.parse(day, new ParsePosition(0)));
        calendar.add(Calendar.DATE, days);
        // day parses to midnight. Moving forward from today gives tomorrow's midnight, which is
        // after now, so it is refused. Moving back is always allowed.
        if (!calendar.getTime().after(new Date())) {
            day = formatter.format(calendar.getTime());
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The date label changes before the reply arrives.
        date_tv.setText(day);
        getData();
    }

    @Override
    public void onLoadmore() {
    }

    protected String token() {
        return sp.getString("Access_Token", "");
    }

    protected void getData() {
        HeartrateAndBloodRequestModel model = new HeartrateAndBloodRequestModel();
        model.TypeId = typeId();
        // The serial number stored for the selected watch, or "" if none is stored.
        model.Imei = sp.getString("SerialNumber", "");
        // Start and End are the same day, so the request covers one day.
        model.Start = day;
        model.End = day;
        model.Token = token();
        getP().getHealthByType(token(), model);
    }

    public void showData(HeartrateAndBloodModel model) {
        springView.onFinishFreshAndLoad();
        // A failed or empty reply keeps the chart from before.
        if (model.State != 0 || model.Items == null) {
            return;
        }
        List<String> labels = new ArrayList<>(), texts = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        for (HeartrateAndBloodModel.ItemsBean item : model.Items) {
            // The last five characters of LastUpdate label the bar, e.g. a time ending "08:30".
            // Math.max keeps shorter strings whole.
            labels.add(item.LastUpdate.substring(Math.max(0, item.LastUpdate.length() - 5)));
            values.add(value(item));
            texts.add(text(item));
        }
        showChart(labels, values, texts);
        // The value field shows the last item's text, or "no data" when the day has no readings.
        value_tv.setText(texts.isEmpty() ? getString(R.string.App_NoData) : texts.get(texts.size() - 1));
    }

    /**
     * One bar per value, labelled below and with its text above.
     */
    protected void showChart(List<String> labels, List<Float> values, List<String> texts) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // The x value is the index, which both formatters map back into labels and texts.
            entries.add(new BarEntry(i, values.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#FE7902"));
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each bar's label is its own text rather than the number.
                return texts.get((int) entry.getX());
            }
        });
        // One axis label per bar.
        chart.getXAxis().setLabelCount(labels.size());
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis can ask for positions outside the bars, which get no label.
                return value >= 0 && value < labels.size() ? labels.get((int) value) : "";
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        chart.setData(new BarData(dataSets));
        // Redraws the chart with the new data.
        chart.invalidate();
    }

    public void showError(NetError error) {
        // Stops the refresh indicator; the chart keeps its last data.
        springView.onFinishFreshAndLoad();
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }
}
