/*
 * Shows step data for one day, week or month as a bar chart with step, distance and Cariello
 * totals, and lets the user page through dates, pick a date or pull to reload. Everything is
 * anchored on currentTime, a dd-MM-yyyy string: tab changes, the back and next arrows, the date
 * picker and pull-to-refresh each move or keep it and then call setTitleTabView. That method
 * derives startDate, endDate and dayCount for the current position and asks HealthStepPresent for
 * hourly or daily data. showDayDate, showMonthDate and showError take the replies: they stop the
 * progress and refresh indicators and, on State 0, redraw the chart as 24, 7 or month-length slots
 * and rewrite the totals. Checking the today tab during initView sends the first request.
 */
package com.welneren.geozoncare.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HealthDayStepModel;
import com.welneren.geozoncare.model.HealthDayStepRequestModel;
import com.welneren.geozoncare.model.HealthStepModel;
import com.welneren.geozoncare.model.HealthStepRequestModel;
import com.welneren.geozoncare.present.HealthStepPresent;
import com.welneren.geozoncare.utils.ToolsClassNew;
import com.welneren.geozoncare.view.ProgressView;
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
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 计步界面
 */
public class HealthStepActivity extends XActivity<HealthStepPresent> implements 
        SpringView.OnFreshListener{
    /**
     * Tab ids double as the value of position and as the cases in setTitleTabView, back and next,
     * so their numbers must stay distinct.
     */
    public static final int TAB_MONTH = 2;
    public static final int TAB_TODAY = 0;
    public static final int TAB_WEEK = 1;
    /**
     * 左右两边的点击按钮
     */
    private ImageView Left_Image, Right_ImageView;
    /**
     * 选项卡的tab
     */
    private RadioGroup title_RadioGroup;
    private RadioButton radiobtn_today, radiobtn_week, radiobtn_month;

    /**
     * textview,用于显示时间，周几
     */
    private TextView date_textView, week_TextView;
    /**
     * Back_Image steps currentTime one day, week or month earlier and Next_Image one later,
     * depending on position.
     */
    private ImageView Back_Image, Next_Image;
    private BarChart mBarChart;
    /**
     * Kept so each show method can swap the label count and label formatter for its tab before
     * drawing.
     */
    private XAxis xAxis;

    /**
     * Bar entries rebuilt from XY_Coordinate on every draw; entry x is the slot index.
     */
    private ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

    /**
     * Weekday labels read by the week tab's axis formatter by slot index; the other tabs fill it
     * but label from the value itself.
     */
    private ArrayList<String> xValues = new ArrayList<String>();

    /**
     * One step total per chart slot: the hour in the day tab, Monday-based weekday in the week
     * tab, day of month minus one in the month tab. Missing slots stay 0.
     */
    private ArrayList<Float> XY_Coordinate = new ArrayList<>();

    private TextView step_count_tv;
    private TextView step_km_tv;
    private TextView step_calories_tv;

    // 控件声明,用于下拉刷新
    public SpringView mySwipeRefreshLayout;

    private ProgressView progressView;

    // 字段声明
    // 日期格式与当前时间
    private SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Anchor date in the formatter's dd-MM-yyyy pattern; every range, label and request is derived
     * from it, and the date picker split relies on its three dash-separated parts.
     */
    private String currentTime;
    //图表一次逻辑处理需要用到的开始时间和结束时间
    private String startDate = "";
    /**
     * With startDate, the inclusive range sent for week and month requests; in the today tab both
     * equal currentTime.
     */
    private String endDate = "";
    //日历操作的属性值
    private Calendar calendar;
    //当前图表时周/月？默认0
    private int position = 0;
    //定义全局变量的缓存
    private SharedPref globalVariablesp;
    // 需要使用对象
    private HealthDayStepModel healthDayStepModel= new HealthDayStepModel();
    /**
     * Both request models carry the Imei set in init; only their date fields change per request.
     */
    private HealthDayStepRequestModel healthDayStepRequestModel=new HealthDayStepRequestModel();
    //月计步对象
    private HealthStepModel healthStepModel = new HealthStepModel();
    /**
     * healthStepModel above is replaced by each State 0 week/month reply and read back for the
     * totals.
     */
    private HealthStepRequestModel healthStepRequestModel = new HealthStepRequestModel();

    /**
     * Not set by the today tab, which always uses 24 slots.
     */
    private int dayCount;//周/月份的天数



    @Override
    protected boolean useToolbar() {
        return false;
    }
    @Override
    protected void init() {
        // The Imei of both request models is read once here from the SerialNumber key, and is an
        // empty string when that key is missing.
        progressView =new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        healthStepRequestModel.Imei=globalVariablesp.getString("SerialNumber","");
        healthDayStepRequestModel.Imei=globalVariablesp.getString("SerialNumber","");
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = (SpringView) findViewById(R.id.MyRefreshLayout);
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        // The pull header plays the frame sets from Constant while pulling and refreshing.
        mySwipeRefreshLayout.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));

        Left_Image = (ImageView) findViewById(R.id.Left_Image);
        Right_ImageView = (ImageView) findViewById(R.id.Right_ImageView);
        title_RadioGroup = (RadioGroup) findViewById(R.id.title_RadioGroup);
        radiobtn_today = (RadioButton) findViewById(R.id.radiobtn_today);
        radiobtn_week = (RadioButton) findViewById(R.id.radiobtn_week);
        radiobtn_month = (RadioButton) findViewById(R.id.radiobtn_month);
        date_textView = (TextView) findViewById(R.id.Date_TextView);
        week_TextView = (TextView) findViewById(R.id.Week_TextView);
        Back_Image = (ImageView) findViewById(R.id.Back_Image);
        Next_Image = (ImageView) findViewById(R.id.Next_Image);
        mBarChart = (BarChart) findViewById(R.id.chart);
        step_count_tv = (TextView) findViewById(R.id.step_count_tv);
        step_km_tv = (TextView) findViewById(R.id.step_km_tv);
        step_calories_tv = (TextView) findViewById(R.id.step_calories_tv);

        Left_Image.setOnClickListener(onClickListener);
        Right_ImageView.setOnClickListener(onClickListener);
        Back_Image.setOnClickListener(onClickListener);
        Next_Image.setOnClickListener(onClickListener);
        // Checking a tab reloads the chart for that tab around the unchanged currentTime.
        title_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobtn_today) {
                    setTitleTabView(TAB_TODAY);
                } else if (checkedId == R.id.radiobtn_week) {
                    setTitleTabView(TAB_WEEK);
                } else if (checkedId == R.id.radiobtn_month) {
                    setTitleTabView(TAB_MONTH);
                }
            }
        });

        initRadioButtonAndTime();//初始化tab和时间
        initBarChar();//初始化图表
    }

    @Override
    public HealthStepPresent newP() {
        return new HealthStepPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * One listener serves all four image views and branches on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Left_Image:
                    HealthStepActivity.this.finish();//关闭当前界面
                    break;
                case R.id.Right_ImageView:
                    // currentTime splits into day, month and year in that order, and the dialog
                    // wants year, month, day, so the parts are passed reversed.
                    String[] split=currentTime.split("-");
                    // DatePickerDialog 的月份从0开始
                    DatePopupWindow(Integer.parseInt(split[2]),Integer.parseInt(split[1]) - 1,Integer.parseInt(split[0]));//弹出窗体选时间
                    break;
                case R.id.Back_Image://点击往右滑，减少时间(天数/星期/月份)
                    try {
                        // If back throws, setTitleTabView is skipped and the screen keeps the
                        // previous range and chart.
                        back();
                        setTitleTabView(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.Next_Image://点击往左滑，增加时间(天数/星期/月份)

                    try {
                        //以下屏蔽不能点击将来时间的步数
                        String nextTime = ToolsClassNew.getSpecifiedDayAfter(currentTime);
                        // The day after currentTime is checked in every tab. When the check is
                        // true, the click ends before next(), so currentTime and the chart stay as
                        // they are. A week or month step that passes today stops at today.
                        if (ToolsClassNew.DateCompare(nextTime, ToolsClassNew.getCurrentTime())) {
                            return;
                        }
                        next();
                        if (ToolsClassNew.DateCompare(currentTime, ToolsClassNew.getCurrentTime())) {
                            currentTime = ToolsClassNew.getCurrentTime();
                        }
                        setTitleTabView(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Opens a picker preset to the given year, zero-based month and day; a confirmed date replaces
     * currentTime unless DateCompare rejects it, then the current tab reloads around it.
     */
    public void DatePopupWindow(int year,int month,int day) {
        DatePickerDialog dialog=new DatePickerDialog(context,
                //AlertDialog 主题 3
                DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                try {
                    // Built without zero padding, only for the comparison; when DateCompare
                    // reports true the pick is dropped and currentTime stays. An exception from
                    // the check is printed and the pick is kept.
                    String pickedTime= day+"-"+(month+1)+"-"+year; //当前选择的时间
                    if(ToolsClassNew.DateCompare(pickedTime, ToolsClassNew.getCurrentTime())){return;}
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Pads day and month to two digits so currentTime keeps the dd-MM-yyyy shape that
                // formatter.parse and the split in onClick expect; day 5 in month index 2 gives
                // 05-03- followed by the year.
                if(month+1<10){
                    String m="0"+(month+1);
                    if(day<10){
                        currentTime ="0"+day+"-"+m + "-" + year;
                    }else{
                        currentTime =day+"-"+m + "-" + year;
                    }
                }else{
                    if(day<10){
                        currentTime ="0"+day+"-"+ (month + 1) + "-" + year;
                    }else{
                        currentTime =day+"-"+ (month + 1) + "-" + year;
                    }
                }
                // In the week and month tabs setTitleTabView replaces this text with the range or
                // month label right after.
                date_textView.setText(currentTime);
                setTitleTabView(position);
            }
        }
                //设置初始日期
                ,year,month,day);
        try {
            // setMaxDate takes milliseconds, so the upper limit is the current instant plus 86400
            // ms; any exception here leaves the dialog unshown.
            dialog.getDatePicker().setMaxDate(new Date().getTime()+24*3600);
            dialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * 初始化RadioButton赋值和这周时间,初始化顺序不能换
     */
    private void initRadioButtonAndTime() {
        // 获取当前时间
        startDate = formatter.format(new Date());
        endDate = formatter.format(new Date());
        // currentTime has to be set before the next line, because checking the button fires the
        // group's listener, which reads it.
        currentTime = formatter.format(new Date());
        date_textView.setText(startDate);
        // Checking this button fires the RadioGroup listener, so setTitleTabView(TAB_TODAY) runs
        // and the first hourly request is sent from here.
        radiobtn_today.setChecked(true);
    }

    /**
     * 初始化图表容器设置，实现隐藏右边y轴、图例和描述，以及图表的这些属性设置
     */
    private void initBarChar() {

        /*
         * 去掉图表右下角描述信息
         */
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);
        mBarChart.setNoDataText("");
        mBarChart.setDrawGridBackground(false);
        mBarChart.setTouchEnabled(true);
        mBarChart.setClickable(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(true);
        mBarChart.setDrawBarShadow(false);
        xAxis = mBarChart.getXAxis();
        // Labels go under the bars, and vertical grid lines are left out.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X主轴显示位置
        xAxis.setDrawGridLines(false);//是否绘制y轴垂直网格线
        xAxis.setTextColor(Color.BLACK);
        // A granularity of 1 keeps axis labels on whole slot indices, so one label never falls
        // between two bars.
        xAxis.setGranularity(1f);

        /*
         * x轴显示在下边
         * */
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        /*
         * 不绘制x轴网格
         * */
        mBarChart.getXAxis().setDrawGridLines(false);

        /*
         * 隐藏右边y轴及颜色
         * */
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        /*
         * 隐藏右下角说明
         * */
        mBarChart.getLegend().setEnabled(false);

        /*
         * y轴主刻度线虚线网格设置
         */
        mBarChart.getAxisLeft().setDrawGridLines(true);

        /*
         * y轴从0开始
         */
        mBarChart.getAxisLeft().setStartAtZero(true);
        /**
         * mpAndroidChart执行动画
         */
        mBarChart.animateX(0);
    }

    /**
     * 获得一天时间的图表数据
     */
    private void getDayStepCharData() {
        // Without a date there is nothing to ask for, so no request is sent and the progress view
        // shown by setTitleTabView is left as it is.
        if (currentTime.isEmpty()) {
            return;
        }
        // 当前只有请求当前这天的图表数据
        healthDayStepRequestModel.Date = ToolsClassNew.dateToStr(ToolsClassNew.strToDateFan(currentTime));
        // The token is read from SharedPref on every request, an empty string when absent.
        getP().getStepsForHour(globalVariablesp.getString("Access_Token",""),healthDayStepRequestModel);
    }

    /**
     * 获取周天，月的图表数据
     */
    private void getCharData() {
        // Skips the request when either bound is empty; the progress view stays shown in that
        // case.
        if (startDate.isEmpty()||endDate.isEmpty()){
            return;
        }
        // Padding the bounds with 00:00:00 and 23:59:59 makes the range cover both end days in
        // full.
        healthStepRequestModel.StartDate= ToolsClassNew.dateToStr(ToolsClassNew.strToDateFan(startDate))+" "+"00:00:00";
        healthStepRequestModel.EndDate= ToolsClassNew.dateToStr(ToolsClassNew.strToDateFan(endDate))+" "+"23:59:59";
        getP().getStepsForDay(globalVariablesp.getString("Access_Token",""),healthStepRequestModel);
    }

    /**
     * Derives the range for the given tab from currentTime, updates the date labels, shows
     * progress and sends the matching request. A type outside the three tabs leaves position and
     * the range unchanged and still sends a week/month request.
     */
    public void setTitleTabView(int type) {
        switch (type) {
            case TAB_TODAY:
                position = TAB_TODAY;
                // The today tab asks for a single date, so both bounds equal currentTime.
                startDate = currentTime;
                endDate = currentTime;//防止不点击设置时没时间条件
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClassNew.getTodayWeekStr(currentTime,context));
                break;
            case TAB_WEEK:
                position = TAB_WEEK;
                // 获取本周的起止日期
                startDate = formatter.format(ToolsClassNew.getFirstDayOfWeek(currentTime));
                endDate = formatter.format(ToolsClassNew.getLastDayOfWeek(currentTime));
                // 展示该周时间段内
                date_textView.setText(ToolsClassNew.getWeekTimeQuantumStr(startDate, endDate));
                week_TextView.setText(R.string.App_Week);
                // Sets the size of the zero-filled slot list of showChart.
                dayCount = 7;
                break;
            case TAB_MONTH:
                position = TAB_MONTH;
                startDate = formatter.format(ToolsClassNew.getFirstDayOfMonth(currentTime));
                endDate = formatter.format(ToolsClassNew.getLastDayOfMonth(currentTime));
                date_textView.setText(ToolsClassNew.getMonthStr(currentTime));
                week_TextView.setText(R.string.App_Month);
                // showChart reads this count to size its slot list, so it must be set before the
                // reply is drawn.
                dayCount = ToolsClassNew.getMonthDayCount(currentTime);
                break;
        }
        progressView.show();
        // The today tab fetches hourly data; the week and month tabs fetch daily data over
        // startDate..endDate.
        if (type==TAB_TODAY){
            getDayStepCharData();
        }else{
            getCharData();
        }

    }

    /**
     * 点击往右滑，减少时间
     */
    private void back() throws ParseException {

        // Moves currentTime one unit back for the current tab; setTitleTabView must be called
        // afterwards to rebuild the range and reload.
        switch (position) {

            case TAB_TODAY:
                currentTime =ToolsClassNew.getSpecifiedDayBefore(currentTime);
                break;
            case TAB_WEEK:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.DATE, -7);
                currentTime = formatter.format(calendar.getTime());
                break;
            case TAB_MONTH:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                // Calendar clamps to the end of a shorter month, so day 31 stepped back into a
                // 30-day month becomes day 30.
                calendar.add(Calendar.MONTH, -1);
                currentTime = formatter.format(calendar.getTime());
                break;
        }

    }

    /**
     * 点击往左边滑，添加时间
     */
    private void next() throws ParseException {

        // Mirror of back, reached only after the click handler has checked that the next day is
        // allowed.
        switch (position) {

            case TAB_TODAY:
                currentTime =ToolsClassNew.getSpecifiedDayAfter(currentTime);
                break;

            case TAB_WEEK:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.DATE, 7);
                currentTime = formatter.format(calendar.getTime());
                break;

            case TAB_MONTH:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                // As in back, a day past the end of the next month is clamped to that month's last
                // day; any result after today is then reset to today by the caller.
                calendar.add(Calendar.MONTH, 1);
                currentTime = formatter.format(calendar.getTime());
                break;

        }
    }

    /**
     * 显示天的图表数据
     * @param infoBeanList
     */
    private void showDayStepChart(List<HealthDayStepModel.ItemsBean> infoBeanList) {
        // All three lists are shared with showChart, so they are emptied before each redraw.
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();

        // The day chart always has 24 hourly slots, 0 to 23, whatever the reply holds.
        for (int i = 0; i < 24; i++) {
            XY_Coordinate.add(0f);
        }
        for (int i = 0; i < 24; i++) {
            xValues.add(String.valueOf(i));
        }
        xAxis.setLabelCount(24);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        // Hour is parsed as the slot index; a repeated hour keeps the later item, and an hour
        // outside 0 to 23 throws IndexOutOfBoundsException.
        for (int i = 0; i < infoBeanList.size(); i++) {
            //获取时间和步数
            String hour = infoBeanList.get(i).Hour;
            // For example, an item with Hour "9" and Steps 350 puts 350 into slot 9; the other
            // slots stay 0.
            XY_Coordinate.set(Integer.parseInt(hour), infoBeanList.get(i).Steps * 1f);
        }
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            yValues.add(new BarEntry(i, XY_Coordinate.get(i)));
        }
        //设置值的显示格式
        BarDataSet barDataSet = new BarDataSet(yValues, "");
        barDataSet.setColor(Color.parseColor("#FE7902"));
        barDataSet.setDrawValues(true);
        // Bars with 0 steps get no value label, and positive values lose their fraction: 1234.0 is
        // shown as 1234.
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (value > 0)
                    return "" + (int) value;
                return "";
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * Draws week or month daily totals into dayCount slots, taking position and dayCount as they
     * stand when the reply is handled.
     */
    private void showChart(List<HealthStepModel.ItemsBean> recordbean) {

        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();
        for (int i = 0; i < dayCount; i++) {
            XY_Coordinate.add(0f);
        }
        if (position == TAB_WEEK) {
            xValues.add(getResources().getString(R.string.App_tips_Monday));
            xValues.add(getResources().getString(R.string.App_tips_Thuesday));
            xValues.add(getResources().getString(R.string.App_tips_Wensday));
            xValues.add(getResources().getString(R.string.App_tips_Thursday));
            xValues.add(getResources().getString(R.string.App_tips_Friday));
            xValues.add(getResources().getString(R.string.App_tips_Saturday));
            xValues.add(getResources().getString(R.string.App_tips_Sunday));
            // Seven labels, one per weekday slot; the formatter returns an empty label past slot
            // 6.
            xAxis.setLabelCount(7);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int x = (int) value;
                    if (x > 6) {
                        return "";
                    }
                    return xValues.get(x);
                }
            });

            // Calendar numbers Sunday as 1 through Saturday as 7, so (n + 5) % 7 maps Monday 2 to
            // slot 0, Saturday 7 to slot 5 and Sunday 1 to slot 6. A repeated weekday keeps the
            // later item.
            for (int i = 0; i < recordbean.size(); i++) {
                // Each item goes under its date's weekday, Monday first.
                XY_Coordinate.set((itemDay(recordbean.get(i)).get(Calendar.DAY_OF_WEEK) + 5) % 7, recordbean.get(i).Steps * 1f);
            }

        } else if (position == TAB_MONTH) {
            // Only about 12 labels are drawn over the month's 28 to 31 bars; the formatter shows
            // slot index plus one, so slot 0 is labelled 1.
            xAxis.setLabelCount(12);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int) value + 1 + "";
                }
            });

            // Day of month minus one is the slot, so day 1 goes to slot 0 and day 31 to slot 30; a
            // day beyond dayCount throws IndexOutOfBoundsException.
            for (int i = 0; i < recordbean.size(); i++) {
                //获取时间和步数
                XY_Coordinate.set(itemDay(recordbean.get(i)).get(Calendar.DAY_OF_MONTH) - 1, recordbean.get(i).Steps * 1f);
            }

        }
        // Every slot, including zero ones, becomes a bar, so empty days keep their place on the
        // axis.
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            yValues.add(new BarEntry(i, XY_Coordinate.get(i)));
        }

        //设置值的显示格式
        BarDataSet barDataSet = new BarDataSet(yValues, "");
        barDataSet.setColor(Color.parseColor("#FE7902"));
        barDataSet.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * The day of an item's Date, written 2019/09/30 or 2019-09-30.
     */
    private Calendar itemDay(HealthStepModel.ItemsBean item) {
        // Splitting on dash, slash or space gives year, month and day as the first three parts; in
        // yyyy-MM-dd HH:mm:ss the time part is fourth and ignored.
        String[] date = item.Date.split("[-/ ]");
        // GregorianCalendar months start at 0, so the parsed month is lowered by one.
        return new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
    }

    /**
     * 显示天详细数据
     * @param recordbean
     */
    private void showDayDetailData(List<HealthDayStepModel.ItemsBean> recordbean) {
        int stepCount = 0;
        float stepKm = 0f;
        float stepCalories = 0f;
        for (int i = 0; i < recordbean.size(); i++) {
            stepCount = recordbean.get(i).Steps;
            stepKm = recordbean.get(i).Distance;
            stepCalories = recordbean.get(i).Cariello;
        }
        // The today tab shows a shrunk label and colon before the number from healthDayStepModel;
        // the other tabs show the number from healthStepModel followed by a shrunk unit.
        if(position==TAB_TODAY){
            step_count_tv.setText("");
            step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));
            step_count_tv.append(changTVsize(":"));
            step_count_tv.append(healthDayStepModel.Step);
            step_km_tv.setText("");
            step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));
            step_km_tv.append(changTVsize(":"));
            step_km_tv.append(healthDayStepModel.Distance);
            step_calories_tv.setText("");
            step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
            step_calories_tv.append(changTVsize(":"));
            step_calories_tv.append(healthDayStepModel.Cariello);
        }else{
            step_count_tv.setText("");
            step_count_tv.append(healthStepModel.Step);
            step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));
            step_km_tv.setText("");
            step_km_tv.append(healthStepModel.Distance);
            step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));
            step_calories_tv.setText("");
            step_calories_tv.append(healthStepModel.Cariello);
            step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
        }
    }

    /**
     *  显示周/月详细数据
     * @param recordbean
     */
    private void showWeekMonthDetailData(List<HealthStepModel.ItemsBean> recordbean) {
        int stepCount = 0;
        float stepKm = 0f;
        float stepCalories = 0f;
        for (int i = 0; i < recordbean.size(); i++) {
            stepCount = recordbean.get(i).Steps;
            stepKm = recordbean.get(i).Distance;
            stepCalories = recordbean.get(i).Cariello;

        }
        // The totals come from healthStepModel, which showMonthDate replaces just before this
        // call, not from the item list.
        step_count_tv.setText("");
        step_count_tv.append(healthStepModel.Step);
        step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));
        step_km_tv.setText("");
        step_km_tv.append(healthStepModel.Distance);
        step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));
        step_calories_tv.setText("");
        step_calories_tv.append(healthStepModel.Cariello);
        step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
    }
    /**
     * Greys the text and shrinks it to 70% over its whole length, so plain text appended next to
     * it keeps the TextView's own style.
     */
    private SpannableString changTVsize(String str){
        SpannableString ss = new SpannableString(str);//定义要显示的文字
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_shallow)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体颜色
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        return ss;


    }
    /**
     * 网络数据请求错误
     *
     * @param ne
     */
    public void showError(NetError ne) {
        // Logs the error type, swaps the progress view to the failure message and ends any
        // pull-to-refresh animation.
        XLog.d("error type=" + ne.getType());
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        mySwipeRefreshLayout.onFinishFreshAndLoad();
    }

    /**
     * 请求天返回数据
     * @param mHealthDayStepModel
     */
    public void showDayDate(HealthDayStepModel mHealthDayStepModel){
        // Progress and refresh indicators are cleared on every reply, whatever its State.
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        // Any other State leaves the previous chart, totals and healthDayStepModel on screen.
        if (mHealthDayStepModel.State==0){
            healthDayStepModel=mHealthDayStepModel;
            List<HealthDayStepModel.ItemsBean> items = mHealthDayStepModel.Items;
            // A day without records shows 24 empty hours. Items must not be null. The totals
            // shown next come from healthDayStepModel, which was just replaced.
            showDayStepChart(items);
            showDayDetailData(items);
        }

    }
    /**
     * 请求结束后返回数据
     *
     * @param mHealthStepModel
     */
    public void showMonthDate(HealthStepModel mHealthStepModel) {
    // Handles both week and month replies; the tab that is current when the reply is handled
    // decides how the chart is laid out.
    progressView.hide();
    // The refresh animation ends on every response, even with a non-zero State.
    mySwipeRefreshLayout.onFinishFreshAndLoad();
        if (mHealthStepModel.State==0){
            healthStepModel=mHealthStepModel;
    List<HealthStepModel.ItemsBean> items = mHealthStepModel.Items;
    // An empty list shows empty days. Only State 0 replaces
    // healthStepModel; other states leave the old totals on screen.
    showChart(items);
    //  show详细数据
    showWeekMonthDetailData(items);

}
    }

    @Override
    public void onRefresh() {
        // Reloads the tab shown.
        setTitleTabView(position);
    }

    @Override
    public void onLoadmore() {

    }
}
