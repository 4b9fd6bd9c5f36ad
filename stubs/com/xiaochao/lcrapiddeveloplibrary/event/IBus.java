package com.xiaochao.lcrapiddeveloplibrary.event;

import rx.Observable;

/**
 * Stand-in for the library's event bus contract: events are posted and observed by type.
 */
public interface IBus {
    void post(IEvent event);

    <T extends IEvent> Observable<T> toObservable(Class<T> eventType);

    interface IEvent {
        int getTag();
    }
}
