/*
 * Posts a TimedRefresh event tagged REFRESH on the shared bus every 60 seconds, starting 60
 * seconds after each start command, but only while TimedRefresh.isRefresh is true. Each
 * onStartCommand replaces the previous timer, so repeated starts restart the countdown instead of
 * stacking timers. onDestroy cancels the timer.
 */
package com.welneren.geozoncare;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welneren.geozoncare.event.TimedRefresh;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;

import java.util.Timer;
import java.util.TimerTask;

/*
 * @Description: 设备列表定时刷新
 */
public class DeviceListService extends Service {
    private Timer timer;
    private TimerTask timerTask;
    private TimedRefresh timedRefresh;
    public static final String REFRESH = "refresh";
    public static final String REFRESH_FINISH = "refresh_finish";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.e("DeviceListService服务已开启");
        timedRefresh = new TimedRefresh(REFRESH);

        if (timer != null || timerTask != null) {
            try {
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The flag is read on the Timer thread at each tick, so turning it off skips
                // posting without stopping the timer.
                if (!TimedRefresh.isRefresh) {
                    return;
                }
                BusProvider.getBus().post(timedRefresh);
            }
        };
        //延时60秒，之后每60秒执行一次timerTask
        timer.schedule(timerTask, 60 * 1000, 60 * 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        if (timerTask != null)
            timerTask.cancel();
        XLog.e( "DeviceListService服务已关闭");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }
}
