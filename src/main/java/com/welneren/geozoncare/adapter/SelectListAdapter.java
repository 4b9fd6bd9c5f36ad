/*
 * Shows a list of SelectModel rows, each with its Name and a check box that is ticked only where
 * its Value equals the select string. Row views are reused through an ItemView holder kept in each
 * view's tag. updateListView swaps in a new list and redraws.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.SelectModel;

import java.util.List;

/**
 * 选择列表
 */

public class SelectListAdapter extends BaseAdapter {
    private List<SelectModel> list;
    private Context context;

    public SelectListAdapter(Context context, List<SelectModel> list, String select) {
        this.context = context;
        this.list = list;
        this.select = select;
    }

    /**
     * Instance initializers run before the constructor body wherever they sit, so this empty
     * string is replaced by the constructor's select argument.
     */
    private String select = "";


    public void updateListView(List<SelectModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemView itemView;
        // A row is inflated only when no recycled view is passed in; otherwise the holder stored
        // in its tag is reused and the findViewById lookups are skipped.
        if (view == null) {
            itemView = new ItemView();
            view = LayoutInflater.from(context).inflate(R.layout.select_list_item_layout, null);
            itemView.Name_TextView = (TextView) view.findViewById(R.id.Name_TextView);
            itemView.Right_CheckBox = (CheckBox) view.findViewById(R.id.Right_CheckBox);

            view.setTag(itemView);
        }
        else
            itemView = (ItemView) view.getTag();


        itemView.Name_TextView.setText(list.get(i).Name);
        // Both branches set the box, because a reused view still shows the state of the row it
        // drew last.
        if (list.get(i).Value.equals(select)) {
            itemView.Right_CheckBox.setChecked(true);
        } else {
            itemView.Right_CheckBox.setChecked(false);
        }
        return view;
    }

    final static class ItemView {
        TextView Name_TextView;

        CheckBox Right_CheckBox;

    }
}
