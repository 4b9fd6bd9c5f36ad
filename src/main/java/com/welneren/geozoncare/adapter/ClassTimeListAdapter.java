/*
 * Lists time ranges as rows of "StartTime-EndTime", with the days of the week below them unless
 * CmdCode is one of the codes that hide that line. updateListView swaps in a new list and redraws.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.welneren.geozoncare.utils.CaseData;

import java.util.List;

public class ClassTimeListAdapter extends BaseAdapter
{
    private Context context;
    private List<ClassTimeModel> list;
    /**
     * Fixed at construction, and decides for every row whether the week line is shown.
     */
    private String CmdCode = "";
    public ClassTimeListAdapter(Context context, List<ClassTimeModel> list, String Code)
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
    public void updateListView(List<ClassTimeModel> list)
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
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ItemView itemView = null;
        if(null==view)
        {
            itemView = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.command_class_time_list_item_layout, null);
            itemView.Time_TextView = (TextView) view.findViewById(R.id.Time_TextView);
            itemView.Weeks_TextView = (TextView) view.findViewById(R.id.Weeks_TextView);
            view.setTag(itemView);
        }
        else
        {
            itemView = (ItemView) view.getTag();
        }
        // For example, StartTime "08:00" and EndTime "09:30" show as "08:00-09:30".
        itemView.Time_TextView.setText(list.get(i).StartTime + "-" + list.get(i).EndTime);

        if(CmdCode.equals("1107") || CmdCode.equals("9019")||CmdCode.equals("2812")) //星期不显示
        {
            // GONE removes the line from layout, so the row shrinks to the time only.
            itemView.Weeks_TextView.setVisibility(View.GONE);
        }
        else
        {
            itemView.Weeks_TextView.setVisibility(View.VISIBLE);
            // Weeks is passed to CaseData as a string, and CaseData turns it into day names for
            // display.
            itemView.Weeks_TextView.setText(new CaseData().getWeekStr(list.get(i).Weeks + "", context));
        }

        return view;
    }

    /**
     * Holds the two TextViews found when the row is inflated, kept in the view's tag.
     */
    static final class ItemView
    {
        TextView Time_TextView;
        TextView Weeks_TextView;
    }
}
