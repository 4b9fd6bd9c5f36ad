/*
 * Shows and edits four device settings keyed by the command codes 9205 to 9208, and sends each
 * change through DeviceListUtil. init reads the current values from the CompleteData list passed
 * in the Intent, fills in defaults for 9207 and 9208, and turns those values into picker
 * positions. initData then draws the labels and the switch from the same fields, so it depends on
 * init having run first. The switch sends 9205 and, when the reply is accepted, swaps which rows
 * are visible. The two pickers send 9207 and 9208, and the time row passes 9206 to a separate edit
 * screen and takes the result back in onActivityResult.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class BlnControlActivity extends XActivity implements DeviceListUtil.OnSendCommandListener ,View.OnClickListener{

    @BindView(R.id.ll_light)
    LinearLayout llLight;
    @BindView(R.id.ll_pinlv)
    LinearLayout llPinLv;
    @BindView(R.id.tv_pinlv)
    TextView tvPinLv;
    @BindView(R.id.sw_deng)
    Switch swDeng;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_light_time)
    TextView tvLightTime;
    /**
     * Raw setting strings for each code; an empty string means CompleteData had no item with that
     * code.
     */
    private String CmdValue9205="";
    private String CmdValue9206="";
    private String CmdValue9207="";
    private String CmdValue9208="";
    /**
     * Picker choices "1" to "120". An item's position is its value minus one, which is how
     * Index9208 maps to and from the number in CmdValue9208.
     */
    private ArrayList<String> fflowerItems9208 = new ArrayList<>();
    private int Index9208=0;
    /**
     * Picker choices "1" to "30", indexed the same way by Index9207.
     */
    private ArrayList<String> fflowerItems9207 = new ArrayList<>();
    private int Index9207=0;
    /**
     * Used for 9206 when no value was received. The second and third comma parts are shown as
     * times, so this default reads 07:00~20:00.
     */
    private String Period="0,0700,2000";
    /**
     * Request code that routes the 9206 edit screen's result back to onActivityResult.
     */
    private static final int REQUESTEDIT=981;
    private  MyPickerView singlePicker9208;
    private  MyPickerView singlePicker9207;
    private DeviceListUtil deviceListUtil;
    private SharedPref sp;
    private List<CommandListReturnModel.ItemsBean> CompleteData;
    @Override
    protected void init() {
        super.init();
        deviceListUtil=new DeviceListUtil(context);
        sp=SharedPref.getInstance(context);
        CompleteData = (List<CommandListReturnModel.ItemsBean>)getIntent().getSerializableExtra("CompleteData");
        // Each item is matched by its Code. Unknown codes are ignored, and if a code appears
        // twice, the later item's CmdValue wins.
        for (int i=0;i<CompleteData.size();i++){
            switch (CompleteData.get(i).Code){
                case "9205":
                    CmdValue9205=CompleteData.get(i).CmdValue;
                    break;
                case "9206":
                    CmdValue9206=CompleteData.get(i).CmdValue;
                    break;
                case "9207":
                    CmdValue9207=CompleteData.get(i).CmdValue;
                    break;
                case "9208":
                    CmdValue9208=CompleteData.get(i).CmdValue;
                    break;
            }
        }

        for (int i=1;i<121;i++){
            fflowerItems9208.add(String.valueOf(i));
        }
        for (int i=1;i<31;i++){
            fflowerItems9207.add(String.valueOf(i));
        }
        // With no stored value, 9208 defaults to "1,30" at position 29, which is item "30".
        // Otherwise the number after the comma sets the position, so "1,45" gives 44. Values below
        // 1 are clamped to position 0, and a value without a comma keeps position 0.
        if (TextUtils.isEmpty(CmdValue9208)){
            CmdValue9208="1,30";
            Index9208 = 29;
        }else{
            String arr[] = CmdValue9208.split(",");
            if (arr.length > 1){
                Index9208 = Integer.parseInt(arr[1])-1;
                if (Index9208 < 0) Index9208 = 0;
            }
        }
        // 9207 is a bare number. An empty value becomes "20" at position 19; otherwise "12" gives
        // 11, with the same clamp at 0.
        if (TextUtils.isEmpty(CmdValue9207)) {
            CmdValue9207="20";
            Index9207 = 19;
        }else {
            Index9207 = Integer.parseInt(CmdValue9207)-1;
            if (Index9207 < 0) Index9207 = 0;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The three rows open their editors through onClick below.
        llLight.setOnClickListener(this);
        llPinLv.setOnClickListener(this);
        llTime.setOnClickListener(this);
        swDeng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!compoundButton.isPressed()) {
                    //用户操作才更新，而不是其他程序改变
                    return;
                }
                // Only State_0 or State_1803 counts as accepted. Turning on then hides llLight and
                // shows llPinLv and llTime, and turning off does the reverse. Any other reply
                // leaves the rows as they were.
                if (isChecked){
                    deviceListUtil.sendCommand("9205","1").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendSuccess(int net_code) {
                            if (net_code == Constant.State_0 || net_code == Constant.State_1803) {
                                llLight.setVisibility(View.GONE);
                                llPinLv.setVisibility(View.VISIBLE);
                                llTime.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }else{
                    deviceListUtil.sendCommand("9205","0").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendSuccess(int net_code) {
                            if (net_code == Constant.State_0 || net_code == Constant.State_1803) {
                                llLight.setVisibility(View.VISIBLE);
                                llPinLv.setVisibility(View.GONE);
                                llTime.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
        // Registers the activity's own SendSuccess, which is empty, on deviceListUtil. Replies to
        // individual sends go to the listeners attached to each sendCommand result.
        deviceListUtil.setOnSendCommandListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label shows only the part after the comma plus " M", so "1,30" reads "30 M".
        if (!TextUtils.isEmpty(CmdValue9208)) {
            String[] arr = CmdValue9208.split(",");
            if (arr.length > 1)
                tvLightTime.setText(arr[1] + " M");
        }
        if (!TextUtils.isEmpty(CmdValue9207)) {
            tvPinLv.setText(CmdValue9207 + "");
        }
        // Period takes the received 9206 value so the edit screen opens with it. Each time is
        // split after its first two characters, so "0,0630,2215" shows 06:30~22:15.
        if (!TextUtils.isEmpty(CmdValue9206)) {
            Period =CmdValue9206;
            String[] arr = Period.split(",");
            String time1=arr[1];
            String time2=arr[2];
            tvTime.setText(time1.substring(0,2)+":"+time1.substring(2,time1.length())+"~"+time2.substring(0,2)+":"+time2.substring(2,time2.length()));
        }else{
            String[] arr = Period.split(",");
            String time1=arr[1];
            String time2=arr[2];
            tvTime.setText(time1.substring(0,2)+":"+time1.substring(2,time1.length())+"~"+time2.substring(0,2)+":"+time2.substring(2,time2.length()));
        }
        // Only exactly "1" turns the switch on; anything else, or no value, shows it off. This
        // setChecked is not a user press, so the switch listener returns early and sends no
        // command.
        if (!TextUtils.isEmpty(CmdValue9205)){
            if (CmdValue9205.equals("1")){
                swDeng.setChecked(true);
                llLight.setVisibility(View.GONE);
                llPinLv.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
            }else{
                swDeng.setChecked(false);
                llLight.setVisibility(View.VISIBLE);
                llPinLv.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
            }
        }else {
            swDeng.setChecked(false);
            llLight.setVisibility(View.VISIBLE);
            llPinLv.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_control;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.text_00092_title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // Passes the current Period as CmdValue with code 9206. The edited value comes
                // back through onActivityResult under REQUESTEDIT.
                Intent intent = new Intent();
                intent.setClass(context, Command_PeriodTimeEdit_Activity.class);
                intent.putExtra("CmdValue", Period);
                intent.putExtra("CmdName", "");
                intent.putExtra("CmdCode", "9206");
                startActivityForResult(intent, REQUESTEDIT);
                break;
            case R.id.ll_pinlv:
                // A new picker is built on every tap. It is cyclic over 1 to 30 and opens at
                // Index9207, so it starts on the last accepted choice.
                singlePicker9207 = new MyPickerView(context);
                singlePicker9207.setTitle("");
                singlePicker9207.setPicker(fflowerItems9207);
                singlePicker9207.setCyclic(true);
                //设置默认选中项
                singlePicker9207.setSelectOptions(Index9207);

                //监听确定选择按钮
                singlePicker9207.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes fflowerItems9207, so the sent value is the item text.
                        // Index 19 sends "20".
                        // CmdValue9207 changes before the reply arrives, while the index and label
                        // change only on success.
                        CmdValue9207 = fflowerItems9207.get(options1);
                        deviceListUtil.sendCommand("9207",CmdValue9207).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                            @Override
                            public void SendSuccess(int net_code) {
                                if (net_code == Constant.State_0 || net_code == Constant.State_1803) {
                                    Index9207 = options1;
                                    tvPinLv.setText(fflowerItems9207.get(Index9207)+"");
                                }
                            }
                        });
                    }
                });
                //显示
                singlePicker9207.show();
                break;
            case R.id.ll_light:
                // Same picker setup as for llPinLv, but over 1 to 120 and opened at Index9208.
                singlePicker9208 = new MyPickerView(context);
                singlePicker9208.setTitle("");
                singlePicker9208.setPicker(fflowerItems9208);
                singlePicker9208.setCyclic(true);
                //设置默认选中项
                singlePicker9208.setSelectOptions(Index9208);
                //监听确定选择按钮
                singlePicker9208.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only the number after the comma comes from the picker; the leading "1,"
                        // is fixed, so position 44 sends "1,45". CmdValue9208 is set before the
                        // reply, while Index9208 and the "45 M" label move only on an accepted
                        // reply.
                        CmdValue9208 = "1," + fflowerItems9208.get(options1);
                        deviceListUtil.sendCommand("9208",CmdValue9208).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                            @Override
                            public void SendSuccess(int net_code) {
                                if (net_code == Constant.State_0 || net_code == Constant.State_1803) {
                                    Index9208 = options1;
                                    tvLightTime.setText(fflowerItems9208.get(Index9208)+" M");
                                }
                            }
                        });
                    }
                });
                //显示
                singlePicker9208.show();
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // A null Intent leaves Period and the label unchanged. Otherwise the returned
                // CmdValue replaces Period and is drawn the same way as in initData.
                if (data == null) return;
                Period = data.getStringExtra("CmdValue");
                String[] arr = Period.split(",");
                String time1=arr[1];
                String time2=arr[2];
                tvTime.setText(time1.substring(0,2)+":"+time1.substring(2,time1.length())+"~"+time2.substring(0,2)+":"+time2.substring(2,time2.length()));
                break;
            default:
                break;
        }
    }

    /**
     * Activity-wide send callback registered in initView. It does nothing, since each send has its
     * own listener.
     */
    @Override
    public void SendSuccess(int net_code) {

    }
}
