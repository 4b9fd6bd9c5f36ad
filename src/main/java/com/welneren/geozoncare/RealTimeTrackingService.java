/*
 * Posts one shared RealTimeRefresh event on the event bus once a minute while the service is
 * started. Each start request cancels any running timer and schedules a new one, so repeated
 * starts leave only one timer. onDestroy stops the current timer.
 */
package com.welneren.geozoncare;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welneren.geozoncare.event.RealTimeRefresh;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import java.util.Timer;
import java.util.TimerTask;

public class RealTimeTrackingService extends Service
{

    private Timer timer;
    private TimerTask timerTask;
    private RealTimeRefresh realTimeRefresh;// 定时发送的刷新事件

    public static final String REFRESH_FINISH = "refresh_finish";
    public static final String REFRESH = "refresh";

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        // Needs onStartCommand to have run, since both fields are set only there.
        timer.cancel();
        timerTask.cancel();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        realTimeRefresh = new RealTimeRefresh(REFRESH);

        if(timer != null || timerTask != null)
        {
            try
            {
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        timer = new Timer();
        timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                BusProvider.getBus().post(realTimeRefresh);
            }
        };
        // The first post comes after 60,000 ms and then every 60,000 ms, on the Timer's own
        // background thread.
        timer.schedule(timerTask,1000*60,1000*60);


        return super.onStartCommand(intent, flags, startId);
    }
}
