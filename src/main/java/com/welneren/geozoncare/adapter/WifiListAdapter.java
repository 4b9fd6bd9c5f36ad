/*
 * Lists Wi-Fi entries, one TextView row per WIFIItemBean showing its WifiName, and reuses row
 * views through a MyView holder kept in the view tag.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.WifiConnectedModel;

import java.util.List;

public class WifiListAdapter extends BaseAdapter{
    private Context mContext;
    private List<WifiConnectedModel.WIFIItemBean> list;

    public WifiListAdapter(Context mContext,List<WifiConnectedModel.WIFIItemBean> list) {
        this.mContext = mContext;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the WIFIItemBean, so getItem gives back an Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyView mView;
        // Inflates and tags a row only when no recycled view is given; otherwise the tagged holder
        // is reused.
        if (view == null) {
            view = View.inflate(mContext, R.layout.command_wifi_list_item,null);
            mView = new MyView();
            mView.wifi_name_tv = (TextView)view.findViewById(R.id.wifi_name_tv);
            view.setTag(mView);
        }
        else
            mView = (MyView)view.getTag();

        mView.wifi_name_tv.setText(list.get(i).WifiName);

        return view;
    }

    static  class  MyView{
        TextView wifi_name_tv;
    }
}
