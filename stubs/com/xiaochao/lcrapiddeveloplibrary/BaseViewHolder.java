package com.xiaochao.lcrapiddeveloplibrary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the library's row holder of BaseQuickAdapter: finds the row's views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }
}
