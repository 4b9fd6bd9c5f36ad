/*
 * Bus event that carries a refresh string to subscribers; getTag returns 1, the same value
 * TimedRefresh returns.
 */
package com.welneren.geozoncare.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class RealTimeRefresh implements IBus.IEvent{
    private String refresh;
    public RealTimeRefresh(String refresh){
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
