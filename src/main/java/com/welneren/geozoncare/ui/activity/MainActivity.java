/*
 * Hosts the app's four main tabs in a ViewPager and keeps the pager and the bottom RadioGroup in
 * step. Checking a button moves the pager, and selecting a page checks its button and tells the
 * fragments to load or pause. At startup, init requests runtime permissions, asks the presenter
 * for a version check and connects RongIM with the token LoginActivity stored. A bus subscription
 * turns unread-message events into a switch to the message tab with the right sub-view. Back is
 * handled as press-twice-to-exit, and the RongIM status listener is removed in onDestroy.
 */
package com.welneren.geozoncare.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welneren.geozoncare.App;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.MainTabAdapter;
import com.welneren.geozoncare.event.MessageUnreadEvent;
import com.welneren.geozoncare.model.CheckVersionRequestModel;
import com.welneren.geozoncare.model.CheckVersionReturnModel;
import com.welneren.geozoncare.present.CheckVersionPresent;
import com.welneren.geozoncare.ui.fragment.FamilyFragment;
import com.welneren.geozoncare.ui.fragment.HomeFragment;
import com.welneren.geozoncare.ui.fragment.MessageFragment;
import com.welneren.geozoncare.ui.fragment.MyFragment;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.ToolsClass;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.zr.library.StatusBarManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 默认主界面 Fragment
 * 消息Fragment
 * 我的Fragment
 */
public class MainActivity extends XActivity<CheckVersionPresent> implements ViewPager.OnPageChangeListener,
        RongIMClient.ConnectionStatusListener {

    private MainTabAdapter adapter;
    /**
     * Holds the fragments in page order, so FRAGMENT_HOME through FRAGMENT_MY are their positions,
     * and the casts elsewhere depend on that order.
     */
    ArrayList<Fragment> contentList = new ArrayList<>();
    ArrayList<RadioButton> buttonList = new ArrayList<>();
    @BindView(R.id.content_rg)
    RadioGroup contentRg;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_rb_home)
    public RadioButton tabRbHome;
    @BindView(R.id.tab_rb_message)
    public RadioButton tabRbMessage;
    @BindView(R.id.tab_rb_family)
    public RadioButton tabRbFamily;
    @BindView(R.id.tab_rb_my)
    public RadioButton tabRbMy;

    public static final int JUMP_INFO = 100;
    public static final int JUMP_NOTIFY = 101;

    private DeviceListUtil deviceListUtil;
    private SharedPref sp;
    private static final String TAG = "MainActivity";

    /**
     * These indices must match the order of contentList in initData and are used directly as
     * ViewPager positions.
     */
    public static final int FRAGMENT_HOME = 0;//主界面
    public static final int FRAGMENT_MESSAGE = 1;//消息界面
    public static final int FRAGMENT_FAMILY = 2;//家庭界面
    public static final int FRAGMENT_MY = 3;//我的界面
    /**
     * True for the two seconds after a first back press; a second press while it is set quits.
     */
    private boolean isExit;

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);

        StatusBarManager.getsInstance().setColor(context, getResources().getColor(R.color.color_blue_shallow));
        getRxPermissions()
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
        } });

        // The installed version name goes to the server together with the stored token, and the
        // answer arrives in showData.
        CheckVersionRequestModel checkVersionRequestModel = new CheckVersionRequestModel();
        checkVersionRequestModel.VersionNo =  new ToolsClass().getVersionName(context);
        getP().checkVersion(sp.getString("Access_Token",""), checkVersionRequestModel);

        // Created before initRongYunLogin because the connect error callback calls
        // personDeviceList on this object.
        deviceListUtil = new DeviceListUtil(context ,progress , false);
        initRongYunLogin();

        // Registers this activity for RongIM status changes; onDestroy clears it again so RongIM
        // stops holding the activity.
        RongIM.setConnectionStatusListener(this);
    }

    /**
     * 融云登陆
     */
    private void initRongYunLogin(){
        String token = sp.getString("Rong_Yun_Token", "");
        // With no stored token, which is set only when a login returned a third-party entry, no
        // connection is tried.
        if (!TextUtils.isEmpty(token)){
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e(TAG, "onTokenIncorrect: ");
                }

                @Override
                public void onSuccess(String userId) {
                    Log.e(TAG, "onSuccess: 连接成功"+userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // A failed connection is logged and followed by a personDeviceList call;
                    // nothing here retries the connect.
                    Log.e(TAG, "onError: 失败");
                    deviceListUtil.personDeviceList();
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists are cleared first so a repeated call does not append a second set of
        // fragments or buttons.
        contentList.clear();
        contentList.add(new HomeFragment());
        contentList.add(new MessageFragment());
        contentList.add(new FamilyFragment());
        contentList.add(new MyFragment());

        buttonList.clear();
        buttonList.add(tabRbHome);
        buttonList.add(tabRbFamily);
        buttonList.add(tabRbMessage);
        buttonList.add(tabRbMy);

        // The adapter is built only once per activity instance, and later calls reuse it.
        if (adapter == null) {
            adapter = new MainTabAdapter(getSupportFragmentManager(), contentList);
        }

        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps all four fragments attached whichever tab is shown,
        // so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // A 'jump' extra of 1 opens the message tab; a missing extra reads as -1 and, like any
        // other value, opens home.
        if (getIntent().getIntExtra("jump", -1) == 1) {
            contentRg.check(R.id.tab_rb_message);
        } else {
            contentRg.check(R.id.tab_rb_home);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }


    @Override
    protected void initListener() {
        // The pager listener is this activity, whose onPageSelected mirrors page changes back onto
        // the buttons.
        viewPager.addOnPageChangeListener(this);
        contentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_rb_home:
                        // Pages change without animation; the onPageSelected that follows
                        // re-checks a button that is already checked, so the two listeners do not
                        // keep calling each other.
                        viewPager.setCurrentItem(FRAGMENT_HOME, false);
                        break;
                    case R.id.tab_rb_family:
                        viewPager.setCurrentItem(FRAGMENT_FAMILY, false);
                        break;
                    case R.id.tab_rb_message:
                        viewPager.setCurrentItem(FRAGMENT_MESSAGE, false);
                        break;
                    case R.id.tab_rb_my:
                        viewPager.setCurrentItem(FRAGMENT_MY, false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Bound to the activity's lifecycle, so the subscription ends with the activity instead of
        // outliving it.
        BusProvider.getBus()
                .toObservable(MessageUnreadEvent.class)
                .compose(this.<MessageUnreadEvent>bindToLifecycle())
                .subscribe(new Action1<MessageUnreadEvent>() {
                    @Override
                    public void call(MessageUnreadEvent event) {
                        // Any flag other than 1 or 2 is ignored.
                        switch (event.getFlag()){
                            case 1://设备未读消息
                                // If the message tab is already showing, the fragment is switched
                                // to its info view and reloaded; otherwise only the view flag is
                                // set, and checking the tab moves the pager there.
                                if(tabRbMessage.isChecked()){
                                    // runOnUiThread keeps these view changes on the UI thread
                                    // whichever thread the bus delivers on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MessageFragment) contentList.get(FRAGMENT_MESSAGE)).setFragmentFlag(MessageFragment.FRAGMENT_INFO);
                                            ((MessageFragment) contentList.get(FRAGMENT_MESSAGE)).getData();
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MessageFragment) contentList.get(FRAGMENT_MESSAGE)).setFragmentFlag(MessageFragment.FRAGMENT_INFO);
                                            tabRbMessage.setChecked(true);
                                        }
                                    });
                                }
                                break;
                            case 2://系统消息未读
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    // For system notifications the tab is checked first when
                                    // needed, and the fragment is then reloaded in either case.
                                    if(!tabRbMessage.isChecked()) tabRbMessage.setChecked(true);
                                    ((MessageFragment) contentList.get(FRAGMENT_MESSAGE)).setFragmentFlag(MessageFragment.FRAGMENT_NOTIFICATION);
                                    ((MessageFragment) contentList.get(FRAGMENT_MESSAGE)).getData();
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    @Override
    public CheckVersionPresent newP() {
        return new CheckVersionPresent();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the home page runs HomeFragment's service: each other page stops it, and home
        // restarts it after reloading its data.
        switch (position) {
            case FRAGMENT_HOME:
                tabRbHome.setChecked(true);
                HomeFragment homeFragment = (HomeFragment) contentList.get(FRAGMENT_HOME);
                homeFragment.getData();
                homeFragment.startService();
                break;
            case FRAGMENT_MESSAGE:
                tabRbMessage.setChecked(true);
                ((HomeFragment) contentList.get(FRAGMENT_HOME)).stopService();
                break;
            case FRAGMENT_FAMILY:
                tabRbFamily.setChecked(true);
                ((FamilyFragment) contentList.get(FRAGMENT_FAMILY)).getData();
                ((HomeFragment) contentList.get(FRAGMENT_HOME)).stopService();

                break;
            case FRAGMENT_MY:
                tabRbMy.setChecked(true);
                ((MyFragment) contentList.get(FRAGMENT_MY)).setData();
                ((HomeFragment) contentList.get(FRAGMENT_HOME)).stopService();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void showData(CheckVersionReturnModel returnModel) {
        // A dialog appears only when the request succeeded with State 0 and the server reports a
        // newer version; otherwise nothing is shown.
        if (returnModel.State==0){
            if (returnModel.HasNewVersion){
                showUpdateDialog(getString(R.string.MyInfoVC_NewVersion),returnModel.DownloadUrl);
            }
        }
    }

    public void showError(NetError error) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * A cancelled swipe-back turns HomeFragment's map loading off and an executed one turns it on,
     * each before the base handling runs.
     */
    @Override
    public void onSwipeBackLayoutCancel() {
        ((HomeFragment) contentList.get(FRAGMENT_HOME)).setLoadMap(false);
        super.onSwipeBackLayoutCancel();
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        ((HomeFragment) contentList.get(FRAGMENT_HOME)).setLoadMap(true);
        super.onSwipeBackLayoutExecuted();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to exitBy2Click; false is returned for all keys and super is not
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }
    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // Example: a press at 0 s sets isExit and shows the hint, and the timer clears it at 2 s,
        // so a second press at 1.5 s quits while one at 2.5 s only shows the hint again.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, R.string.App_DoubleClick, Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            //关闭极光推送
            App.getInstance().stopJPush();
            // Ends the whole process with status 0 after JPush is stopped, rather than just
            // finishing this activity.
            System.exit(0); //正常退出App
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so RongIM no longer calls back into this activity once it
        // is destroyed.
        RongIM.setConnectionStatusListener(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The instance id is requested on every start: one listener logs success, and the other
        // logs any failure with its exception and stops there.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Log.e("MainActivity", "FCM deviceToken received");
                    }
                });

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.e("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        InstanceIdResult   result = task.getResult();

                        if(result!=null){
                            String token = result.getToken();//获取到Token
                        }
                    }
                });
    }




    /**
     * app更新弹出窗
     * @param message
     * @param urlStr
     */
    public void showUpdateDialog(String message, String urlStr) {
        // Confirm hands the download URL to whatever app can open it with ACTION_VIEW; cancel only
        // dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.App_Confirm,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(urlStr);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.App_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Signed in on another device (KICKED_OFFLINE_BY_OTHER_CLIENT) or blocked by the server
        // (CONN_USER_BLOCKED): not reconnected, since that would sign the other device out in turn,
        // or be refused again.
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
