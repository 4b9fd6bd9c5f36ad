/*
 * Shows the user's watches and returns the one tapped. initData creates DeviceListUtil and fills
 * the adapter from its list listener. A tap stores the position, loads the list again, and returns
 * the item at the index DeviceListUtil reports. The click handler uses deviceListUtil, which
 * initData creates, and initData uses the adapter, which initView builds first.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.DeviceListModel;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.List;

/**
 * The user's watches. The one tapped becomes the selected watch (DeviceListUtil stores it) and is
 * returned to the caller as the Serializable extra "DeviceMode".
 */
public class DeviceListActivity extends XActivity {
    /**
     * Created in initData and used again by the row click handler.
     */
    private DeviceListUtil deviceListUtil;
    private BaseQuickAdapter<DeviceListModel.ItemsBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_Title);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setNewData fills it once the list arrives.
        adapter = new BaseQuickAdapter<DeviceListModel.ItemsBean>(R.layout.item_device_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
                // Glide shows the default head icon when the avatar fails to load.
                Glide.with(context).load(item.Avatar).error(R.mipmap.head_default_icon).into((ImageView) helper.getView(R.id.header_img));
                ((TextView) helper.getView(R.id.name_tv)).setText(TextUtils.isEmpty(item.NickName) ? item.SerialNumber : item.NickName);
                ((TextView) helper.getView(R.id.imei_tv)).setText(item.SerialNumber);
                ((ImageView) helper.getView(R.id.status_iv)).setImageResource(item.Status == 1 || item.Status == 2 ? R.mipmap.online : R.mipmap.offline);
            }
        };
        // The list is loaded again with the tapped position stored, so that DeviceListUtil
        // selects that watch as it selects any other.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is stored before the reload, so the listener below sees it.
                SharedPref.getInstance(context).putInt(Constant.Device.SelectorPosition, position);
                deviceListUtil.personDeviceList().setOnDeviceListListener(new DeviceListUtil.OnDeviceListListener() {
                    @Override
                    public void deviceList(List<DeviceListModel.ItemsBean> items) {
                        // With an empty list no result is set, so the caller gets RESULT_CANCELED
                        // with no "DeviceMode".
                        if (!items.isEmpty()) {
                            // The item is picked by DeviceListUtil's index, so the returned watch
                            // is the one it selected.
                            setResult(RESULT_OK, new Intent().putExtra("DeviceMode", items.get(deviceListUtil.getPosition())));
                        }
                        // The screen closes whether or not a watch was returned.
                        finish();
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListUtil = new DeviceListUtil(context);
        deviceListUtil.personDeviceList().setOnDeviceListListener(new DeviceListUtil.OnDeviceListListener() {
            @Override
            public void deviceList(List<DeviceListModel.ItemsBean> items) {
                // Each reply replaces the rows shown.
                adapter.setNewData(items);
            }
        });
    }
}
