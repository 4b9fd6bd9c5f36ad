package com.welneren.geozoncare.utils;

import android.content.Context;
import android.util.Log;

import com.welneren.geozoncare.model.LogModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.net.GsonProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Logs an uncaught exception, posts its stack trace to the server's remote log, then hands it to
 * the handler that was installed before.
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {
    private static final CrashHandlerUtil instance = new CrashHandlerUtil();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandlerUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandlerUtil", "crash in " + thread.getName(), e);
        LogModel logModel = new LogModel();
        logModel.Msg = Log.getStackTraceString(e);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(logModel));
        // Posted from its own thread, since the crash may be on the main thread, where no network
        // call is allowed; the exception is handed on once it is sent or after 10 s.
        Thread upload = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Api.getGankService().uploadLog(body).execute();
                } catch (Exception uploadError) {
                    Log.e("CrashHandlerUtil", "crash log not sent", uploadError);
                }
            }
        });
        upload.start();
        try {
            upload.join(10000);
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
