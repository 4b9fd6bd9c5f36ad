package com.welneren.geozoncare.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

/**
 * A new message arrived. Flag 0 chat, 1 alarm, 2 health or system notice, 3 album.
 */
public class MessageUnreadEvent implements IBus.IEvent {
    private int flag;

    public MessageUnreadEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public int getTag() {
        return 2;
    }
}
