/*
 * Bus event that carries no data; it has only the tag 0.
 */
package com.welneren.geozoncare.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class VoiceEndEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
