package com.welneren.geozoncare.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ExceptionMessageListModel;
import com.welneren.geozoncare.ui.fragment.InfoFragment;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * Alert message rows: watch, alert, time and address. In delete mode each row has a check box
 * that adds or removes its ExceptionID in the fragment's delete list and relabels the edit button.
 */
public class ExceptionMessageAdapter extends BaseQuickAdapter<ExceptionMessageListModel.ItemsBean> {
    //是否显示删除选择框
    public boolean isShowDelete = false;
    private final InfoFragment fragment;

    public ExceptionMessageAdapter(int layoutResId, List<ExceptionMessageListModel.ItemsBean> data, InfoFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExceptionMessageListModel.ItemsBean item) {
        TextView Name_TextView = helper.getView(R.id.Name_TextView);
        TextView Exception_TextView = helper.getView(R.id.Exception_TextView);
        TextView Time_TextView = helper.getView(R.id.Time_TextView);
        TextView Address_TextView = helper.getView(R.id.Address_TextView);
        CheckBox Delete_CheckBox = helper.getView(R.id.Delete_CheckBox);

        Name_TextView.setText(item.DeviceName);
        Exception_TextView.setText(item.ExceptionName);
        Time_TextView.setText(item.CreateDate);
        Address_TextView.setText(item.Address);

        // The listener is removed first, so restoring a recycled row's state changes no list.
        Delete_CheckBox.setOnCheckedChangeListener(null);
        Delete_CheckBox.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        Delete_CheckBox.setChecked(item.isDelete);
        Delete_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isDelete = isChecked;
                String id = String.valueOf(item.ExceptionID);
                if (isChecked) {
                    fragment.deleteIdList.add(id);
                } else {
                    fragment.deleteIdList.remove(id);
                }
                fragment.listener();
            }
        });
    }
}
