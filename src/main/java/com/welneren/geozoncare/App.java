/*
 * Sets up the application process and routes push messages to the screen. onCreate stores the
 * instance for getContext and getInstance, seeds the map-type preference from the locale, and
 * initialises push, crash reporting, chat, image picking, swipe-back and the shared HTTP provider.
 * A lifecycle callback records the front activity and whether a chat screen is resumed. showDialog
 * reads that state to turn a push into a dialog, a bus event or nothing. setPush builds an alias
 * from the stored login data, and initJPush queues it on mHandler. The alias callback re-queues it
 * after a 6002 result, or queues an empty alias once stopJPush has set isStop.
 */
package com.welneren.geozoncare;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.welneren.geozoncare.event.MessageUnreadEvent;
import com.welneren.geozoncare.model.JpushModel;
import com.welneren.geozoncare.net.BhInterceptor;
import com.welneren.geozoncare.ui.activity.HomeChatActivity;
import com.welneren.geozoncare.ui.activity.HomeChatExpressionActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.activity.PhotoListActivity;
import com.welneren.geozoncare.utils.CrashHandlerUtil;
import com.welneren.geozoncare.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.mnnyang.gzuclassschedule.app.Cache;
import com.mnnyang.gzuclassschedule.utils.Preferences;
import com.mnnyang.gzuclassschedule.utils.ScreenUtils;
import com.mnnyang.gzuclassschedule.utils.ToastUtils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.NetProvider;
import com.xiaochao.lcrapiddeveloplibrary.net.RequestHandler;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.xiaochao.lcrapiddeveloplibrary.utils.Utils;
import com.zejian.emotionkeyboard.utils.LogUtils;
import com.zr.library.StatusBarManager;
import com.zr.library.config.DefaultStatusBarCompatConfig;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Set;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/*
 * @Description: app
 */
public class App extends MultiDexApplication {

    /**
     * The what code of the Handler message that makes mHandler call setAliasAndTags; it only has
     * to differ from other codes handled there.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Assigned in onCreate and null until then, so getContext and getInstance return null if
     * called before the Application is created.
     */
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    //全局变量
    private SharedPref globalVariablesp;
    /**
     * True while the resumed activity is HomeChatActivity or HomeChatExpressionActivity; every
     * pause resets it to false.
     */
    private boolean mChatActivity = false;
    /**
     * True from an activity's resume until its pause, so it is false while the app is in the
     * background or between screens; showDialog returns early when it is false.
     */
    private boolean isCurrent = false;
    /**
     * Set by stopJPush and cleared by setPush; it tells the alias callback to retry with an empty
     * alias rather than the one that timed out.
     */
    private boolean isStop = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //程序入口初始化
        instance = this;
        // getContext returns this only after the assignment above, so that assignment must stay
        // ahead of these calls.
        Utils.init(getContext());
        globalVariablesp = SharedPref.getInstance(getContext());
        CrashHandlerUtil.getInstance().init(this);
        // Registered before any activity starts, so currentActivity, isCurrent and mChatActivity
        // follow every screen from the first one.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        //地图类型
        String country = getResources().getConfiguration().locale.getCountry();
        // A stored value of -1 means the key was never written, so the locale choice is made only
        // on the first launch. A CN device stores 0 and any other country stores 1. Later launches
        // keep the saved value even if the locale changes.
        if (SharedPref.getInstance(this).getInt("MapType", -1) == -1){
            if ("CN".equals(country)) {
                //中国地区
                SharedPref.getInstance(this).putInt("MapType",0);
            }
            else {
                //其他地区
                SharedPref.getInstance(this).putInt("MapType",1);
            }
        }
        //状态栏
        StatusBarManager.getsInstance().init(new DefaultStatusBarCompatConfig());
        //ShareSdk
        MobSDK.init(this);
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //奔溃报告
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        //融云聊天
        RongIM.init(this, "YOUR_RONG_APP_KEY");
        //图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi mode is off, which the setCrop note says cropping needs. The crop box is 800 by
        // 800 pixels and the saved file is 1000 by 1000.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);                      //是否多图
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(9);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        //全局侧滑
        ArrayList excepts = new ArrayList<>();
        excepts.add(MapView.class);
        excepts.add(TextureMapView.class);
        excepts.add(com.google.android.gms.maps.MapView.class);
        excepts.add(CircleImageView.class);
        BGASwipeBackHelper.init(this, excepts);

        // Every XApi request gets a 30-second connect and read timeout, logging on, no cookie jar,
        // no request handler and BhInterceptor added through configHttps; configInterceptors adds
        // nothing, and handleError reports each error as not handled here.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
                builder.addInterceptor(new BhInterceptor("Net", true));
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 30000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 30000;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });

        Cache.instance().init(this);
        ToastUtils.init(this);
        Preferences.init(this);
        ScreenUtils.init(this);

    }

    /**
     * Keeps currentActivity, isCurrent and mChatActivity in step with the screen in front; only
     * create, resume and pause change anything.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Also set on create, so a dialog can target the newest activity before it has
            // resumed.
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            LogUtils.i("onActivityResumed");
            // showDialog reads this: a DataType 2 push that arrives while it is true only posts
            // MessageUnreadEvent(0) and shows no dialog.
            mChatActivity = (activity instanceof HomeChatActivity) || (activity instanceof HomeChatExpressionActivity);
            isCurrent = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            com.blankj.utilcode.util.LogUtils.i("onActivityPaused");
            isCurrent = false;
            mChatActivity = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }


    };

    /**
     * The activity most recently created or resumed; pause and destroy never clear it, so it keeps
     * the last screen seen.
     */
    public Activity currentActivity;

    /**
     * The dialog from the latest showDialog call, exposed through getDialog; each call replaces
     * the reference without dismissing the earlier dialog.
     */
    private MaterialDialog dialog;

    /**
     * 极光推送显示弹窗
     * @param notificationTitle 通知
     * @param notificationId 携带的消息id
     * @param jpushModel 内容
     */
    public void showDialog(String notificationTitle, int notificationId, JpushModel jpushModel) {
        // Three early exits come before any UI work: no activity seen yet, app not in the
        // foreground, or a chat message (DataType 2) arriving while a chat screen is resumed.
        if (App.getInstance().currentActivity == null)
            return;
        if (!isCurrent)//App在后台运行时,不显示
            return;
        if (mChatActivity && jpushModel.DataType.equals("2")) {//如果在聊天界面
            BusProvider.getBus().post(new MessageUnreadEvent(0));
            return;
        }
        // The dialog is built and shown inside runOnUiThread, because dialogs must be created on
        // the main thread. The catch blocks print and swallow failures raised while the dialog is
        // being built and shown.
        App.getInstance().currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    dialog = new MaterialDialog.Builder(currentActivity)
                            .content(notificationTitle)
                            .contentColor(App.getContext().getResources().getColor(R.color.color_black_deep))
                            .canceledOnTouchOutside(false)
                            .positiveText(R.string.App_Confirm)
                            .negativeText(R.string.App_Cancel)
                            .positiveColor(App.getContext().getResources().getColor(R.color.colorAccent))
                            .negativeColor(App.getContext().getResources().getColor(R.color.colorAccent))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancel removes from the tray only the notification with this
                                    // id.
                                    JPushInterface.clearNotificationById(App.getContext(), notificationId);
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Confirm first clears every push notification, then routes by
                                    // DataType. Types 1 and 3 open MainActivity with jump=1 and
                                    // post unread events 1 and 2. Types 2 and 13 open
                                    // HomeChatActivity for the device id and IMEI and post event
                                    // 0. Type 4 opens PhotoListActivity and posts event 3. Any
                                    // other type only closes the dialog.
                                    JPushInterface.clearAllNotifications(App.getContext());
                                    switch (jpushModel.DataType) {
                                        case "1"://代表告警
                                            jumpIntent = new Intent(App.getContext(), MainActivity.class);
                                            // NEW_TASK lets the intent be started from any
                                            // context, and CLEAR_TOP brings an existing
                                            // MainActivity to the front instead of stacking
                                            // another one.
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump", 1);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(1));
                                            break;
                                        case "2"://代表消息
                                            jumpIntent = new Intent(App.getContext(), HomeChatActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump_intent", true);
                                            jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                                            jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(0));
                                            break;
                                        case "3"://代表健康
                                            jumpIntent = new Intent(App.getContext(), MainActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump", 1);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(2));
                                            break;
                                        case "4"://相册
                                            jumpIntent = new Intent(App.getContext(), PhotoListActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // This IMEI goes under the key Constant.Device.IMEI,
                                            // which is SerialNumber, while the chat cases use
                                            // jump_imei.
                                            jumpIntent.putExtra(Constant.Device.IMEI, jpushModel.IMEI);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(3));
                                            break;
                                        // Handled the same way as type 2.
                                        case "13"://代表消息
                                            jumpIntent = new Intent(App.getContext(), HomeChatActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump_intent", true);
                                            jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                                            jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(0));
                                            break;
                                    }


                                }
                            }).build();
                    dialog.show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by every branch of the confirm handler; it holds the last intent started.
     */
    private Intent jumpIntent;

    /**
     * Returns null until showDialog has built a dialog.
     */
    public MaterialDialog getDialog() {
        return dialog;
    }


/**
 * Resumes push and applies the notification style, with each step swallowing its own failure. It
 * then queues the alias on mHandler, so setAliasAndTags runs on the handler's looper rather than
 * on the caller's thread.
 */
public void initJPush(String JAlias) {
        try {
            JPushInterface.resumePush(getApplicationContext());
        } catch (Exception e) {
        }
        try {
            setJpushNotification();
        } catch (Exception e) {
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, JAlias));
    }

    /**
     * 设置通知提示方式
     */
    public void setJpushNotification() {
        // Notifications show the app logo, clear themselves when tapped, and use the default
        // sound, lights and vibration; the same builder is registered as the default and under
        // builder id 1.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;  //设置为铃声、闪光、震动
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * 关闭极光推送
     */
    public void stopJPush() {
        // isStop is set before the empty alias is queued, so a 6002 retry of that request also
        // resends the empty alias.
        try {
            isStop = true;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
            // Push stops immediately, while the queued alias message runs later on the handler.
            JPushInterface.stopPush(this);
            Log.v("JPush", "onTerminate()停止极光推送");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The alias prefix shows the login kind: user id 42 gives U42 and device id 7 gives D7. A
     * missing id reads as 0. An absent LoginType also reads as 0, which equals LoginType_User.
     * Other types, such as LoginType_Doctor, set no alias.
     */
    public void setPush() {
        isStop = false;
        if (globalVariablesp.getInt(Constant.User.LoginType, 0) == Constant.LoginType_User) {
            try {
                initJPush("U" + globalVariablesp.getInt(Constant.User.UserId, 0));
            } catch (Exception e) {
            }
        } else if (globalVariablesp.getInt(Constant.User.LoginType, 0) == Constant.LoginType_Device) {
            try {
                initJPush("D" + globalVariablesp.getInt(Constant.Device.DeviceID, 0));
            } catch (Exception e) {
            }
        }
    }


    /**
     * Created with the Application on the main thread, so alias requests posted from any thread
     * run on the main looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("JPush", "Set alias in handler.");
                    // Only the alias is set; tags are null, and mAliasCallback receives the result
                    // code.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("JPush", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * A result of 0 is logged as success. 6002, logged as a timeout, re-queues the same alias
     * after 2000 ms, or an empty alias once isStop is set. Any other code is only logged. Retries
     * continue for as long as 6002 keeps coming back.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("JPush", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 2 秒来调用 Handler 设置别名
                    if (!isStop)
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 2);
                    else
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, ""), 1000 * 2);
                    break;
                default:
                    Log.e("JPush", "Failed with errorCode = " + code);
            }
        }
    };
}
