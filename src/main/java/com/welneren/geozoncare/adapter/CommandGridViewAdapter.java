/*
 * Shows commands as grid cells, each with an icon chosen from the command's Code and its Name
 * below it. CaseData maps the code to a drawable id, and updateListView swaps in a new list and
 * redraws.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.utils.CaseData;

import java.util.List;

public class CommandGridViewAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Replaced whole by updateListView. getCount and getView read it directly, so it must not be
     * null.
     */
    private List<CommandListReturnModel.ItemsBean> list;

    public CommandGridViewAdapter(Context context,List<CommandListReturnModel.ItemsBean> list)
    {
        this.context = context;
        this.list = list;
    }

    /**
     * 更新数据源List
     * 并刷新ListView
     *
     * @param list
     */
    public void updateListView(List<CommandListReturnModel.ItemsBean> list)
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
            // Inflated with no parent, so the cell's root layout params are not applied inside the
            // grid.
            view = inflater.inflate(R.layout.command_gridview_item_layout, null);
            itemView.GridView_ImageView = (ImageView) view.findViewById(R.id.GridView_ImageView);
            itemView.Title_TextView = (TextView) view.findViewById(R.id.Title_TextView);
            view.setTag(itemView);
        }
        else
        {
            itemView = (ItemView) view.getTag();
        }
        // A new CaseData is made for each cell to look up the icon id for Code.
        itemView.GridView_ImageView.setImageResource(new CaseData().returnCommandIconID(list.get(i).Code));
        itemView.Title_TextView.setText(list.get(i).Name);

        return view;
    }

    /**
     * Cached in the cell's tag, so views are looked up once per inflated cell.
     */
    static final class ItemView
    {
        ImageView GridView_ImageView;
        TextView Title_TextView;
    }
}
