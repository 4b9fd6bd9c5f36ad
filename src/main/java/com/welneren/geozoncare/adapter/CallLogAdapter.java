/*
 * Shows call-log entries in a RecyclerView, with an icon for the call direction, the contact name
 * (or the number when no name is stored) and the date as text. Views are found once per holder in
 * onCreateViewHolder and refilled for each position in onBindViewHolder.
 */
package com.welneren.geozoncare.adapter;

import android.content.Context;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CallLogModel;

import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.CallHolder> {

    private Context context;
    private List<CallLogModel> list;
    private final LayoutInflater mLayoutInflater;

    public CallLogAdapter(Context context, List<CallLogModel> list)
    {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public CallHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent but not attached, so the item's layout params come from the
        // RecyclerView.
        return new CallHolder(mLayoutInflater.inflate(R.layout.list_item_call_log, parent, false));
    }

    @Override
    public void onBindViewHolder(CallHolder holder, int position)
    {
        // type is compared with the platform CallLog.Calls constants for incoming, outgoing and
        // missed calls.
        switch (list.get(position).type)
        {
            case CallLog.Calls.INCOMING_TYPE:
                holder.ivImg.setImageResource(R.mipmap.icon_call_lai);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                holder.ivImg.setImageResource(R.mipmap.icon_call_qu);
                break;
            case CallLog.Calls.MISSED_TYPE:
                holder.ivImg.setImageResource(R.mipmap.icon_call_missed);
                break;
            default:
                // Any other type gets a plain white drawable, so a reused holder does not keep the
                // previous row's icon.
                holder.ivImg.setImageDrawable(context.getResources().getDrawable(R.color.color_white));
                break;
        }
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the number.
        if (TextUtils.isEmpty(list.get(position).name))
        {
            holder.tvName.setText(list.get(position).number);
        }
        else
        {
            holder.tvName.setText(list.get(position).name);

        }
        // Concatenation with "" shows date as plain text, with no date formatting.
        holder.tvTimeLead.setText(list.get(position).date + "");
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return null == list ? 0 : list.size();
    }

    class CallHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg; //  图标
        private TextView tvName; // 名字
        private TextView tvTimeLead; // 时间
        CallHolder(View view) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTimeLead = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
