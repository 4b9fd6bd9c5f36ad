/*
 * Feeds a ListView from PhoneBookModel entries, reusing rows through an ItemView holder kept in
 * each view's tag. The command code given at construction decides in getView whether the name
 * shows, and updateListView swaps in a new list and redraws.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.PhoneBookModel;

import java.util.List;

/**
 * Phone book rows of one device command, name and number, in list order (the row position is the
 * list index the edit screen is given).
 */
public class PhoneBookListAdapter extends BaseAdapter
{
    private Context context;
    private List<PhoneBookModel> list;
    private String CmdCode = "";

    /**
     * Code must not be null, since getView calls equals on it for every row.
     */
    public PhoneBookListAdapter(Context context, List<PhoneBookModel> list, String Code)
    {
        this.context = context;
        this.list = list;
        this.CmdCode = Code;
    }

    /**
     * Keeps the caller's list itself rather than a copy; an empty list shows no rows.
     */
    public void updateListView(List<PhoneBookModel> list)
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
        // The position is the id, so ids follow list order rather than the entries themselves.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ItemView itemView = null;
        // A row is inflated only when no view comes for reuse; the holder then spares the
        // findViewById lookups on reused rows.
        if(null==view)
        {
            itemView = new ItemView();
            view = LayoutInflater.from(context).inflate(R.layout.command_phonebook_list_item_layout, null);
            itemView.Name_TextView = (TextView) view.findViewById(R.id.Name_TextView);
            itemView.Number_TextView = (TextView) view.findViewById(R.id.Number_TextView);
            view.setTag(itemView);
        }
        else
        {
            itemView = (ItemView) view.getTag();
        }
        // A white list (0081) holds numbers only, as its edit screen hides the name.
        itemView.Name_TextView.setVisibility(CmdCode.equals("0081") ? View.GONE : View.VISIBLE);
        itemView.Name_TextView.setText(list.get(i).Name);
        itemView.Number_TextView.setText(list.get(i).Number);
        return view;
    }

    static final class ItemView
    {
        TextView Name_TextView;
        TextView Number_TextView;
    }
}
