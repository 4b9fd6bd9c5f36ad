package com.welneren.geozoncare.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.welneren.geozoncare.utils.CaseData;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 提醒列表
 */

public class RemindListAdapter extends BaseQuickAdapter<ClassTimeModel> {
    /**
     * The list is kept here as well as in the base adapter, because the switch listener and
     * setAlarmWatch both change it and send it.
     */
    private List<ClassTimeModel> list;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * While false, the switch listener ignores changes, so setChecked during binding does not send
     * a command.
     */
    private Boolean isChange=true;

    /**
     * This is the row last toggled by the user, or -1 until one is. setAlarmWatch reads it when
     * it sends, so a failed reply undoes that row.
     */
    private int selectorPosition=-1;//选中提醒
    private String CmdCode="";

    public RemindListAdapter(Context context, int layoutResId, List<ClassTimeModel> list,String CmdCode) {
        super(layoutResId, list);
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
    }

    /**
     * Both this field and the base adapter's rows take the new list, so the rows shown are the
     * ones the listener edits and setAlarmWatch sends.
     */
    public void updateListView(List<ClassTimeModel> list) {
        this.list = list;
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTimeModel item) {
        TextView Time_TextView = helper.getView(R.id.Time_TextView);
        TextView Name_TextView = helper.getView(R.id.Name_TextView);
        TextView Week_TextView = helper.getView(R.id.Week_TextView);
        Switch Switch_CheckBox = helper.getView(R.id.Switch_CheckBox);


        try {
            // Interval is divided by 60 using integer division, so 90 shows as 1 and 59 shows as
            // 0.
            Time_TextView.setText((item.Interval / 60) + " " + context.getString(R.string.text_min));
            // Prepending "" turns a null Weeks into the text "null" instead of throwing.
            Week_TextView.setText(new CaseData().getWeekStr("" + item.Weeks, context));
            if (item.RemindType == 1){
                Name_TextView.setText(context.getResources().getString(R.string.TRCMDClockVC_Sedentariness));
            }else if (item.RemindType == 2){
                Name_TextView.setText(context.getResources().getString(R.string.TRCMDClockVC_Drinking));
            }

            if (item.IsEnable == 1) {
                // The flag is cleared around setChecked because a recycled row still has its old
                // listener attached, and that listener would otherwise treat this as a user
                // toggle.
                isChange = false;
                Switch_CheckBox.setChecked(true);
                isChange = true;
            } else {
                isChange = false;
                Switch_CheckBox.setChecked(false);
                isChange = true;
            }

            // The listener is replaced on every bind. It reads the position when clicked, so it
            // follows the row's current place in the list.
            Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton v, boolean isChecked) {

                    if (isChange) {
                        selectorPosition = helper.getAdapterPosition();
                        if (isChecked) {
                            // This edits the item inside the shared list. The whole list is then
                            // sent, not just this row.
                            list.get(selectorPosition).IsEnable = 1;
                        } else {
                            list.get(selectorPosition).IsEnable = 0;
                        }

                        setAlarmWatch();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the whole list as JSON under CmdCode. A failed reply puts back the flag of the row
     * toggled for this send; each send has its own DeviceListUtil, so each reply reaches its own
     * listener.
     */
    public void setAlarmWatch() {
        Gson gson = new Gson();
        final int position = selectorPosition;
        new DeviceListUtil(context).sendCommand(CmdCode, gson.toJson(list)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendSuccess(int state) {
                // 0=下发成功，1803=离线下发，其他状态视为出错，还原开关
                if (state != Constant.State_0 && state != Constant.State_1803 && position >= 0) {
                    // This inverts the flag the listener set, so it undoes that toggle.
                    if (list.get(position).IsEnable == 1) {
                        list.get(position).IsEnable = 0;
                    } else {
                        list.get(position).IsEnable = 1;
                    }
                    notifyDataSetChanged();
                }

            }


        });
    }
}
