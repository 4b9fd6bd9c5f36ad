/*
 * Lists integer area codes, one per row, each shown as its decimal text in a single TextView. Rows
 * are reused through a ChildView holder stored in the view's tag.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.geozoncare.R;

import java.util.List;

public class AreaCodeAdapter extends BaseAdapter
{

    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<Integer> list;

    public AreaCodeAdapter(Context mContext,List<Integer> list)
    {
        this.mContext = mContext;
        this.list = list;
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
    public View getView(int i, View contentView, ViewGroup viewGroup)
    {
        final ChildView childView;

        if (contentView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the item root's layout params are ignored.
            contentView = inflater.inflate(R.layout.areacode_list_item_view, null);
            childView = new ChildView();
            childView.AreaCode_Tv = (TextView) contentView.findViewById(R.id.AreaCode_Tv);
            contentView.setTag(childView);
        }
        else
        {
            childView = (ChildView) contentView.getTag();
        }
        // For example, 86 shows as "86".
        childView.AreaCode_Tv.setText(""+String.valueOf(list.get(i)));
        return contentView;
    }
    static class ChildView
    {
        TextView AreaCode_Tv;
    }
}
