/*
 * Bus event that hands one device's ItemsBean to subscribers through getItemsBean; getTag returns
 * 0, as VoiceEndEvent's does.
 */
package com.welneren.geozoncare.event;

import com.welneren.geozoncare.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class SelectDeviceEvent implements IBus.IEvent{
    public SelectDeviceEvent(DeviceListModel.ItemsBean itemsBean){
        this.itemsBean = itemsBean;
    }
    private DeviceListModel.ItemsBean itemsBean;

    public DeviceListModel.ItemsBean getItemsBean() {
        return itemsBean;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
