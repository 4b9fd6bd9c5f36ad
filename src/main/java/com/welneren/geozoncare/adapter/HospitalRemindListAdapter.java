/*
 * convert fills one row per reminder from its HospitalRemindModel, turning the SeekTime stamp into
 * display text with TimeUtil.stampToDate.
 */
package com.welneren.geozoncare.adapter;

import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HospitalRemindModel;
import com.welneren.geozoncare.utils.TimeUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * Rows of hospital visit reminders: the visit time (SeekTime, epoch milliseconds) and the text.
 */
public class HospitalRemindListAdapter extends BaseQuickAdapter<HospitalRemindModel> {

    /**
     * The layout must hold Time_TextView and Content_TextView, the two views that convert looks
     * up.
     */
    public HospitalRemindListAdapter(int layoutResId, List<HospitalRemindModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalRemindModel item) {
        // Both texts are set on every bind, so a recycled row keeps nothing of its last item.
        TextView Time_TextView = helper.getView(R.id.Time_TextView);
        TextView Content_TextView = helper.getView(R.id.Content_TextView);
        Time_TextView.setText(TimeUtil.stampToDate(item.SeekTime));
        Content_TextView.setText(item.ReminderContent);
    }
}
