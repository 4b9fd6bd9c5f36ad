/*
 * Shows a device's alarm or schedule entries as list rows and sends the whole list back to the
 * device when a row's switch is flipped. CmdCode decides what each row shows: which label goes in
 * the name field, or none, and whether the switch appears at all. Toggling a switch updates
 * IsEnable in the shared list, records the row in selectorPosition and calls setAlarmWatch.
 * setAlarmWatch sends the list and flips the row back if the device reports a failing state.
 */
package com.welneren.geozoncare.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.AlarmWatchesModel;
import com.welneren.geozoncare.utils.CaseData;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.google.gson.Gson;

import java.util.List;

public class AlarmWatchListAdapter extends BaseAdapter
{
    private Context context;
    private List<AlarmWatchesModel> list;
    /**
     * Guard for the switch listener. It is false while getView sets a switch from data, so that
     * only a user's touch sends a command.
     */
    private Boolean isChange = true;
    /**
     * Row last toggled by the user. setAlarmWatch keeps it for its own reply, so it must be set
     * before a command is sent.
     */
    private int selectorPosition = -1;
    private String CmdCode = "";
    private ProgressDialog progressDialog;

    public AlarmWatchListAdapter(Context context, List<AlarmWatchesModel> list, String Code)
    {
        this.context = context;
        this.list = list;
        this.CmdCode = Code;
    }

    /**
     * 更新数据源List
     * 并刷新ListView
     *
     * @param list
     */
    public void updateListView(List<AlarmWatchesModel> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int i)
    {
        return list.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        ItemView itemView = null;
        if(null==view)
        {
            itemView = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the root layout params of the item layout are not
            // applied.
            view = inflater.inflate(R.layout.alarm_watch_list_item_layout, null);
            itemView.Time_TextView = (TextView) view.findViewById(R.id.Time_TextView);
            itemView.Name_TextView = (TextView) view.findViewById(R.id.Name_TextView);
            itemView.Switch_CheckBox = (Switch) view.findViewById(R.id.Switch_CheckBox);
            itemView.Week_TextView = (TextView) view.findViewById(R.id.Week_TextView);
            view.setTag(itemView);
        }
        else
        {
            itemView = (ItemView) view.getTag();
        }

        // Any exception from here on is caught below, and the row keeps whatever its reused view
        // showed before.
        try
        {
            itemView.Time_TextView.setText(list.get(i).Time);
            itemView.Week_TextView.setText(new CaseData().getWeekStr(list.get(i).Weeks + "", context));

            if(CmdCode.equals("0116") || CmdCode.equals("0057"))//名字不显示
            {
                itemView.Name_TextView.setVisibility(View.GONE);
            }
            else
            {
                itemView.Name_TextView.setVisibility(View.VISIBLE);
                if(CmdCode.equals("0146")||CmdCode.equals("0302"))
                {
                    itemView.Name_TextView.setText(list.get(i).Name);
                }
                else if(CmdCode.equals("0310"))
                {
                    itemView.Name_TextView.setText(list.get(i).Remark);
                }
                else
                {
                    // Every other code shows the alarm type, which CaseData turns into text from
                    // Type passed as a string.
                    itemView.Name_TextView.setText(new CaseData().getAlarmTypeStr(list.get(i).Type + "", context));
                }
            }
            if(CmdCode.equals("0302"))//此命令不显示打开或关闭
            {
                itemView.Switch_CheckBox.setVisibility(View.GONE);
                // Returns before the listener is set, so on 0302 rows a switch never sends a
                // command.
                return view;
            }
            // A reused switch still carries the listener from the row it showed before, and
            // setChecked would fire it with that old position. isChange is cleared around the call
            // to stop that.
            if(list.get(i).IsEnable==1)//在显示数据之前先改变数据状态为不改值
            {
                isChange = false;
                itemView.Switch_CheckBox.setChecked(true);
                isChange = true;//设置状态为能修改
            }
            else
            {
                isChange = false;
                itemView.Switch_CheckBox.setChecked(false);
                isChange = true;//设置状态为能修改
            }
            itemView.Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                {
                    if(isChange)
                    {
                        // i is the position this view was last bound to, because the listener is
                        // replaced on each bind.
                        selectorPosition = i;//获取点击的Item的位置
                        if(isChecked==true)
                        {
                            list.get(selectorPosition).IsEnable = 1;
                        }
                        else
                        {
                            list.get(selectorPosition).IsEnable = 0;
                        }
                        // IsEnable is changed before sending, so the JSON already carries the new
                        // state.
                        setAlarmWatch();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    public void setAlarmWatch()
    {
        // The full list goes out as JSON, not just the toggled row. Each send has its own
        // DeviceListUtil, so each reply reaches its own listener and undoes its own row.
        final int position = selectorPosition;
        new DeviceListUtil(context).sendCommand(CmdCode,
                new Gson().toJson(list))
                .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener()
                {
                    @Override
                    public void SendSuccess(int state)
                    {
                        // Only State_0 and State_1803 count as success. Any other state undoes the
                        // toggle: a row switched on (IsEnable 1) is set back to 0 and the list is
                        // redrawn.
                        if(state != Constant.State_0&&state != Constant.State_1803)
                        {
                            if(list.get(position).IsEnable==1)
                            {
                                list.get(position).IsEnable = 0;
                            }
                            else
                            {
                                list.get(position).IsEnable = 1;
                            }
                            notifyDataSetChanged();
                            if(progressDialog != null)
                            {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * View holder kept in the row view's tag, so findViewById runs once per inflated row.
     */
    static final class ItemView
    {
        TextView Time_TextView;
        TextView Name_TextView;
        Switch Switch_CheckBox;
        TextView Week_TextView;
    }

}
