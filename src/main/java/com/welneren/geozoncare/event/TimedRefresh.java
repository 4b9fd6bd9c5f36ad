/*
 * Bus event with a refresh string and tag 1.
 */
package com.welneren.geozoncare.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

/**
 * 定时刷新
 */
public class TimedRefresh implements IBus.IEvent{
    private String refresh;
    /**
     * Static, so one flag, starting true, is shared by every instance and by any reader.
     */
    public static boolean isRefresh = true;
    public TimedRefresh(String refresh){
        this.refresh = refresh;
    }
    public String getRefresh() {
        return refresh;
    }

    @Override
    public int getTag() {
        return 1;
    }
}
