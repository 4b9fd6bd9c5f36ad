/*
 * Drives the home screen for the selected tracked device. On start, on resume, on timed refreshes
 * and on pull-to-refresh it asks DeviceListUtil for the device list. It then fills the header,
 * battery, health rows and location label from the selected item and draws a marker on whichever
 * of the two maps (AMap or Google Maps) the stored MapType picks. Shared preferences carry the
 * session between methods: token, serial number, device Id and Type, and cached firmware versions.
 * Server calls go through HomeFragmentPresent, whose answers come back into the public show...
 * methods, while map and service lifecycle calls are forwarded from the fragment's own callbacks.
 */
package com.welneren.geozoncare.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.DeviceListService;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.event.TimedRefresh;
import com.welneren.geozoncare.model.AddressIpoModel;
import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.AddressRequestModel;
import com.welneren.geozoncare.model.CommandListRequestModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.model.DeviceListModel;
import com.welneren.geozoncare.model.GoogleAddressModel;
import com.welneren.geozoncare.model.HealthInfoModle;
import com.welneren.geozoncare.model.HealthInfoRequestModel;
import com.welneren.geozoncare.model.QueryVersionModel;
import com.welneren.geozoncare.model.QueryVersionPostModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.TrunkModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.present.HomeFragmentPresent;
import com.welneren.geozoncare.ui.activity.CommandListActivity;
import com.welneren.geozoncare.ui.activity.Command_SetNumber_Activity;
import com.welneren.geozoncare.ui.activity.DeviceInfoActivity;
import com.welneren.geozoncare.ui.activity.DeviceListActivity;
import com.welneren.geozoncare.ui.activity.HealthBloodPressureActivity;
import com.welneren.geozoncare.ui.activity.HealthHearRateActivity;
import com.welneren.geozoncare.ui.activity.HealthSleepActivity;
import com.welneren.geozoncare.ui.activity.HealthStepActivity;
import com.welneren.geozoncare.ui.activity.HealthTemperatureActivity;
import com.welneren.geozoncare.ui.activity.HomeChatActivity;
import com.welneren.geozoncare.ui.activity.HomeChatExpressionActivity;
import com.welneren.geozoncare.ui.activity.RealTimeTrackingActivity;
import com.welneren.geozoncare.ui.activity.RealTimeTrackingGoogleActivity;
import com.welneren.geozoncare.ui.activity.WebActivity;
import com.welneren.geozoncare.utils.AppKit;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.ToolsClass;
import com.welneren.geozoncare.utils.ToolsClassNew;
import com.welneren.geozoncare.view.CallDialog;
import com.welneren.geozoncare.view.ProgressView;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.just.agentweb.AgentWeb;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 首页
 */
public class HomeFragment extends XFragment<HomeFragmentPresent> implements SpringView.OnFreshListener, OnMapReadyCallback {
    private static final String TAG = "HomeFragment";

    /**
     * When false, onResume and onPause skip the map views and the service, and both TimedRefresh
     * events and device-list results are ignored; it is switched from outside through setLoadMap.
     */
    private boolean isLoadMap = true;
    public void setLoadMap(boolean loadMap) {
        isLoadMap = loadMap;
    }

    //view
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.call_ll)
    LinearLayout callLl;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;
    @BindView(R.id.chat_ll)
    LinearLayout chatLl;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.electricity_iv)
    AppCompatImageView electricityIv;
    @BindView(R.id.electricity_tv)
    AppCompatTextView electricityTv;
    @BindView(R.id.more_list)
    AppCompatImageView moreList;
    @BindView(R.id.step_stv)
    SuperTextView stepStv;
    @BindView(R.id.sleep_stv)
    SuperTextView sleepStv;
    @BindView(R.id.heartrate_stv)
    SuperTextView heartrateStv;
    @BindView(R.id.bloodpressure_stv)
    SuperTextView bloodpressureStv;
    @BindView(R.id.temperature_stv)
    SuperTextView temperatureStv;
    @BindView(R.id.location_stv)
    SuperTextView locationStv;
    @BindView(R.id.trunk_activation_btn)
    Button trunk_activation_btn;
    @BindView(R.id.trunk_rl)
    LinearLayout trunk_rl;
    @BindView(R.id.iv_web)
    ImageView ivWeb;
    @BindView(R.id.iv_web_2)
    ImageView ivWeb2;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.container_sub)
    ConstraintLayout container_sub;
    /**
     * AMap view whose create, resume, pause, destroy and save-state calls are forwarded from this
     * fragment, like the Google view below; getData makes one of the two visible and hides the
     * other.
     */
    @BindView(R.id.mapView)
    TextureMapView gaodeMapView;

    private RelativeLayout location_image_relativeLayout;

    /**
     * Inflated as a template in initView and inflated again for every marker, so each marker icon
     * is rendered from a fresh view carrying the background chosen for that device.
     */
    private View carLocationView;
    /**
     * Taken once in initGaoDeMap and kept from then on; the camera resets and addMarkersToMap use
     * it without a null check.
     */
    private AMap aMap;
    @BindView(R.id.googleMapView)
    MapView googleMapView;
    /**
     * Set only when onMapReady fires, which happens asynchronously after initGoogleMap; while it
     * is null, Google drawing is deferred and camera resets are skipped.
     */
    GoogleMap googleMap;
    /**
     * Device item waiting for the Google map: written by addMarkersToGoogleMap while googleMap is
     * null and drawn in onMapReady.
     */
    private DeviceListModel.ItemsBean pendingGoogleMarker;

    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.call_iv)
    ImageView call_iv;
    @BindView(R.id.chat_iv)
    ImageView chat_iv;
    @BindView(R.id.more_iv)
    ImageView more_iv;
    @BindView(R.id.status_iv)
    ImageView status_iv;

    //obj
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * Counts failed responses reported through showError; from the third one on, the error page
     * replaces the content.
     */
    private int network_error;
    private DeviceListUtil deviceListUtil;
    /**
     * Reused for every address request; setData overwrites Lat, Lng and Language before each send.
     */
    private AddressRequestModel addressRequestModel; //地址请求参数实体
    /**
     * Reused; setData refreshes its DeviceId from the stored Id before each request, and the error
     * page's retry button resends it as it stands.
     */
    private HealthInfoRequestModel healthInfoRequestModel; //健康信息请求参数实体
    /**
     * Carries only the device Id for trunk activation, set right before each request.
     */
    private TrunkModel trunkModel;
    /**
     * Intent for DeviceListService, started in onResume and stopped in onPause and onDestroy.
     */
    private Intent service;
    /**
     * Static, so it outlives this fragment instance. Only showResponse writes it, with the last
     * address from the Google-path lookup, and both map tap handlers pass it to the tracking
     * screen under BAIDU_ADDRESS.
     */
    private static String BaiDuAddress = "";
    public static final String BAIDU_ADDRESS = "BAIDU_ADDRESS";

    /**
     * Values of the MapType preference: 0 selects AMap, 1 selects Google.
     */
    public static final int MAP_GaoDe = 0;
    public static final int MAP_Google = 1;
    /**
     * Map choice from the last getData. The click handlers, address lookup and marker drawing
     * branch on it and treat any value other than MAP_GaoDe as Google.
     */
    private int mapType;

    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    CommandListRequestModel commandListRequestModel=new CommandListRequestModel();

    private AgentWeb mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // This instance fetches the device list and holds the selected position that
        // onDeviceListListener and the location button rely on.
        deviceListUtil = new DeviceListUtil(context, progressActivity, true);
        addressRequestModel = new AddressRequestModel();
        healthInfoRequestModel = new HealthInfoRequestModel();
        trunkModel = new TrunkModel();
        service = new Intent(context, DeviceListService.class);
        // A pending email registration is flagged with "1". The stored area code and phone are
        // joined with no separator (area code "44" and phone "123" give "44123") and sent with the
        // user id and login name. showSaveData resets the flag to "0" only on State 0, so the
        // upload repeats on each init until one succeeds.
        if (sp.getString("email_register_one", "").equals("1")) {
            String phone = sp.getString("email_register_phone", "");
            String areaCode = sp.getString("email_register_area_code", "");
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.UserId = sp.getInt("UserId", 0);
            userInfoModel.CellPhone = areaCode + phone;
            userInfoModel.Email = sp.getString("LoginName", "");
            getP().saveUserInfo(userInfoModel, sp.getString("Access_Token", ""));
        }
    }

    @Override
    public void initView() {
        // A pull on the spring view calls onRefresh; the header's pull and refresh animation
        // frames come from Constant.
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        // Template marker view; the marker methods replace both fields with fresh inflations
        // before use.
        carLocationView = View.inflate(getActivity(), R.layout.location_mark_view, null);
        location_image_relativeLayout = carLocationView.findViewById(R.id.location_image_RelativeLayout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both maps are created before the first getData so their views exist when it switches
        // visibility; the Google map object itself arrives later in onMapReady.
        initGaoDeMap(savedInstanceState);
        initGoogleMap(savedInstanceState);

        getData();
    }

    /**
     * Re-reads the map choice, shows the matching map view and requests the device list, whose
     * answer lands in onDeviceListListener. Called from initData, onResume, each TimedRefresh
     * event and after a successful trunk activation.
     */
    public void getData() {
        // While the fragment is not added, getActivity() can be null, and the runOnUiThread call
        // below would fail.
        if (!isAdded()) {
            return;
        }

        // An unset MapType falls back to MAP_GaoDe.
        mapType = sp.getInt("MapType", MAP_GaoDe);

        // Posted to the UI thread so getData can be reached from any thread; a mapType other than
        // 0 or 1 leaves both views as they were.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mapType) {
                    case MAP_GaoDe:
                        if (gaodeMapView != null) {
                            gaodeMapView.setVisibility(View.VISIBLE);
                            googleMapView.setVisibility(View.GONE);
                        }
                        break;
                    case MAP_Google:
                        if (googleMapView != null) {
                            gaodeMapView.setVisibility(View.GONE);
                            googleMapView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // Starts the device-list request; the listener updates every view and the map when the
        // list arrives.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    @Override
    public void initListener() {
        // Each TimedRefresh posted on the bus reruns getData. bindToLifecycle ties the
        // subscription to this fragment, so it does not outlive it.
        BusProvider.getBus().toObservable(TimedRefresh.class).compose(this.<TimedRefresh>bindToLifecycle()).subscribe(new Action1<TimedRefresh>() {
            @Override
            public void call(TimedRefresh timedRefresh) {
                if (!isLoadMap) {
                    return;
                }
                getData();
            }
        });
    }

    /**
     * Reverse-geocodes one point with the platform Geocoder in the default locale and returns the
     * first result's first address line. Geocoder.getFromLocation blocks, so it belongs off the UI
     * thread. Any exception, including an empty result list that makes get(0) throw, yields the
     * HealthVC_NoAddress string instead.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        String address = "";
        try {
            //获取地址信息
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            Log.i("位置", "Locale=" + Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            //解析数据
            String addressInfo = "得到位置当前" + addresses+"'\n"+ "经度："+String.valueOf(addresses.get(0).getLongitude())+"\n"+"纬度："+String.valueOf(addresses.get(0).getLatitude())+"\n"+"纬度：" + "国家：" + addresses.get(0).getCountryName() + "\n" +"城市："+addresses.get(0).getLocality()+"\n"+"名称："+addresses.get(0).getAddressLine(1)+"\n"+"街道："+addresses.get(0).getAddressLine(0);

            Log.i("位置", addressInfo);
            address = addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
            address = context.getString(R.string.HealthVC_NoAddress);
        }
        return address;
    }

    @Override
    public HomeFragmentPresent newP() {
        return new HomeFragmentPresent();
    }

    /**
     * Re-requests the device list; onDeviceListListener ends the pull animation with
     * onFinishFreshAndLoad, both for a non-empty and for an empty list.
     */
    @Override
    public void onRefresh() {
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * A failure to stop is logged and swallowed, so onDestroy still reaches the map teardown and
     * super.onDestroy().
     */
    public void stopService() {
        try {
            context.stopService(service);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.d("123", "获取设备列表服务停止失败");
        }


    }

    /**
     * A failure to start is logged, not thrown, so onResume goes on to load the avatar and
     * refresh.
     */
    public void startService() {
        try {
            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.d("123", "获取设备列表服务开启失败");
        }


    }

    /**
     * Each map view is torn down in its own try block, so an exception in one does not skip the
     * other or super.onDestroy().
     */
    @Override
    public void onDestroy() {
        stopService();
        try {
            googleMapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gaodeMapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * Forwards resume to both map views, restarts the service, reloads the avatar and nickname
     * cached in preferences, then refreshes. The avatar placeholder is the drawable already shown,
     * so the header does not go blank while Glide loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLoadMap) {
            return;
        }
        try {
            gaodeMapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            googleMapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startService();
        Glide.with(context).load(sp.getString("Avatar", ""))
                .dontAnimate()
                .placeholder(headerImg.getDrawable())
                .error(R.mipmap.head_default_icon).into(headerImg);
        nameTv.setText(sp.getString("NickName", ""));

        getData();
    }


    /**
     * Mirror of onResume: pauses both maps and stops the service, and is skipped the same way when
     * isLoadMap is false.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isLoadMap) {
            return;
        }
        try {
            gaodeMapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            googleMapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.stopService(service);

    }

    /**
     * AMap saves straight into outState. The Google view gets its own nested Bundle under
     * MAPVIEW_BUNDLE_KEY, created on the first save, which initGoogleMap reads back on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gaodeMapView.onSaveInstanceState(outState);

        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }
        googleMapView.onSaveInstanceState(mapViewBundle);

    }

    /**
     * Only the Google view is told about low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            googleMapView.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every bound click. Health rows and the more button open detail screens, the call
     * button opens CallDialog, and the location button asks the device for a fix. Chat checks
     * permissions first, and the header and switch buttons open device info and the device list.
     */
    @OnClick({R.id.trunk_activation_btn, R.id.call_ll, R.id.location_ll, R.id.chat_ll, R.id.more_ll, R.id.header_img, R.id.switch_device_btn, R.id.location_stv,
            R.id.step_stv, R.id.sleep_stv, R.id.heartrate_stv, R.id.bloodpressure_stv, R.id.temperature_stv, R.id.iv_web, R.id.iv_web_2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Both web buttons open fixed support pages in WebActivity.
            case R.id.iv_web:

                WebActivity.start(context,"https://www.geozon.ru/support/geozoncare/faq");

                break;
            case R.id.iv_web_2:
                WebActivity.start(context,"https://www.geozon.ru/promoguard");

                break;

            case R.id.call_ll:
                // The third CallDialog argument is true only when the stored Type is RU_Z3, RU_Z6,
                // RU_G5, RU_Z2 or RU_Z1.
                CallDialog.showAlertDialog(context, true, (sp.getString("Type", "").equals("RU_Z3") || sp.getString("Type", "").equals("RU_Z6")||sp.getString("Type", "").equals("RU_G5")||sp.getString("Type", "").equals("RU_Z2")||sp.getString("Type", "").equals("RU_Z1")), new CallDialog.AlertDialogBtnClickListener() {
                    @Override
                    public void clickCallVideo() {
                        // The video-call flow runs only on API 23 and above, and goes on only when
                        // PermissionCheckUtil.requestPermissions returns true for both camera and
                        // microphone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] PERMISSIONS = {
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                            };


                            if (PermissionCheckUtil.requestPermissions(context, PERMISSIONS)) {
                                // Command 0315 goes to the device first. The call starts only when
                                // the result code is State_0 or State_1803, targets the stored
                                // SerialNumber, and is skipped if that is empty.
                                new DeviceListUtil(context).sendCommand("0315", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                                    @Override
                                    public void SendSuccess(int code) {
                                        if (code == Constant.State_0 || code == Constant.State_1803) {
                                            String IMSerialNumber = sp.getString("SerialNumber", "");
                                            if (!TextUtils.isEmpty(IMSerialNumber)) {
                                                RongCallKit.startSingleCall(context, IMSerialNumber, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void clickCall() {
                        // A blank or whitespace-only SIM number offers a jump to
                        // DeviceInfoActivity instead. Otherwise ACTION_DIAL opens the dialer
                        // pre-filled with tel:<Sim>, which needs no call permission.
                        if (sp.getString("Sim", "").trim().isEmpty()) {
                            new MaterialDialog.Builder(context)
                                    .content(R.string.HealthVC_NoSIMCard)
                                    .positiveText(R.string.App_Confirm)
                                    .negativeText(R.string.App_Cancel)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Router.newIntent(context).to(DeviceInfoActivity.class).launch();
                                        }
                                    }).show();
                        } else {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sp.getString("Sim", "")));
                            startActivity(dialIntent);
                        }

                    }

                    @Override
                    public void clickMonitor() {
                        // Opens Command_SetNumber_Activity for command 0084 with an empty value
                        // and SMS type 0, under request code 777; onActivityResult handles only
                        // request code 0.
                        Intent intent = new Intent();
                        intent.putExtra("CmdValue", "");
                        String cmdName = getString(R.string.text_call_chu);
                        // The literal is a fallback label, used only if getString returns null.
                        intent.putExtra("CmdName", cmdName == null ? "\u0410\u0443\u0434\u0438\u043e\u043c\u043e\u043d\u0438\u0442\u043e\u0440\u0438\u043d\u0433 " : cmdName);
                        intent.putExtra("CmdCode", "0084");
                        intent.putExtra("SMSType", "0");
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivityForResult(intent, 777);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });

                break;
            case R.id.location_ll:
                // Command 0039 is sent with no listener attached; the screen changes only when a
                // later device-list result arrives.
                deviceListUtil.sendCommand("0039", "");
                break;
            case R.id.chat_ll:

                // RxPermissions emits true only when storage read, storage write and microphone
                // are all granted; a denial ends the tap here.
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    sp.getInt("TypeValue", -1);
                                    String IMSerialNumber = sp.getString("SerialNumber", "");
                                    // The chat screen depends on the firmware version cached for
                                    // the current serial. A version containing "4G|" (for example
                                    // "V2_4G|1.3") opens HomeChatExpressionActivity. Any other
                                    // version, a missing version or a missing serial opens
                                    // HomeChatActivity. Each gets 2 under a key named after its
                                    // class.
                                    if (!TextUtils.isEmpty(IMSerialNumber)) {
                                        String version = sp.getString(IMSerialNumber + "Version", "");
                                        if (!TextUtils.isEmpty(version)&&version.indexOf("4G|")!=-1){
                                            Router.newIntent(context).to(HomeChatExpressionActivity.class).putInt("HomeChatExpressionActivity", 2).launch();

                                        }else{
                                            Router.newIntent(context).to(HomeChatActivity.class).putInt("HomeChatActivity", 2).launch();
                                        }
                                    }else{
                                        Router.newIntent(context).to(HomeChatActivity.class).putInt("HomeChatActivity", 2).launch();
                                    }
                                }
                            }
                        });

                break;

            case R.id.more_ll:
                Router.newIntent(context).to(CommandListActivity.class).launch();
                break;
            // Marks the launch with DeviceInfoFormMark 101 and starts it from the context, not for
            // a result, so nothing comes back to this fragment.
            case R.id.header_img:
                Intent deviceInfoIntent = new Intent(context, DeviceInfoActivity.class);
                deviceInfoIntent.putExtra("DeviceInfoFormMark", 101);
                context.startActivity(deviceInfoIntent);

                break;
            case R.id.switch_device_btn:
                // Request code 0 is the one onActivityResult handles; it reads the chosen device
                // back from the DeviceMode extra.
                startActivityForResult(new Intent(context, DeviceListActivity.class), 0);

                break;
            // Opens the tracking screen that matches the active map.
            case R.id.location_stv:
                if (mapType == MAP_GaoDe) {
                    Router.newIntent(context).to(RealTimeTrackingActivity.class).launch();
                } else {
                    Router.newIntent(context).to(RealTimeTrackingGoogleActivity.class).launch();
                }
                break;
            case R.id.step_stv:
                Router.newIntent(context).to(HealthStepActivity.class).launch();
                break;
            case R.id.sleep_stv:
                Router.newIntent(context).to(HealthSleepActivity.class).launch();
                break;
            case R.id.heartrate_stv:
                Router.newIntent(context).to(HealthHearRateActivity.class).launch();
                break;
            case R.id.bloodpressure_stv:
                Router.newIntent(context).to(HealthBloodPressureActivity.class).launch();
                break;
            case R.id.temperature_stv:
                Router.newIntent(context).to(HealthTemperatureActivity.class).launch();
                break;
            case R.id.trunk_activation_btn:
                // Sends the stored device Id (-1 when none is stored) with the token;
                // showActivationTrunkData closes the progress view with the result.
                progressView.show(getString(R.string.HealthVC_Trunk_Activating));
                trunkModel.DeviceId = sp.getInt("Id", -1);
                getP().activationTrunk(sp.getString("Access_Token", ""), trunkModel);
                break;
        }

    }


    /**
     * Receives each device-list result. For a non-empty list it takes the item at
     * deviceListUtil.getPosition() and updates icons, health rows and header. It makes sure the
     * firmware version for the stored serial is cached, then either resets the camera or draws the
     * marker. An empty list only ends the pull animation.
     */
    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> items) {
            // Ignored while loading is disabled, so the views keep their last state.
            if (!isLoadMap) {
                return;
            }
            if (items.size() > 0) {
                progressActivity.showContent();
                springView.onFinishFreshAndLoad();
                changeIconType(items.get(deviceListUtil.getPosition()));
                updateHealthView(items.get(deviceListUtil.getPosition()));
                setData(items.get(deviceListUtil.getPosition()));

                String sn=sp.getString("SerialNumber", "");
                // The version is fetched once per serial: showVersionData stores it under serial +
                // "Version", and a non-empty cached value skips the query on later results.
                if (!TextUtils.isEmpty(sn)) {
                    String version = sp.getString(sn + "Version", "");
                    if (TextUtils.isEmpty(version)){
                        QueryVersionPostModel queryVersionPostModel = new QueryVersionPostModel();
                        queryVersionPostModel.SerialNumber = sp.getString("SerialNumber", "");
                        queryVersionPostModel.UserId = sp.getInt("UserId", -1);
                        getP().queryVersion(sp.getString("Access_Token", ""), queryVersionPostModel);
                    }
                }

                // For Types RU_W1B, RU_W5, RU_W6 and PT01, a false ShowLBSCheck (default true)
                // hides the position. The AMap camera returns to its default point at zoom 3 and
                // the Google camera to 0,0 at zoom 16.2, and no new marker is drawn. For other
                // types only an LBS fix (PositionType 2) is hidden this way, and the maps are left
                // untouched.
                if (sp.getString("Type", "").equals("RU_W1B") || sp.getString("Type", "").equals("RU_W5") ||sp.getString("Type", "").equals("RU_W6") ||sp.getString("Type", "").equals("PT01")) {
                    if (!sp.getBoolean("ShowLBSCheck", true)) {//没数据重置经纬度
                        if (aMap != null) {
                            LatLng latLng = new LatLng(55.5835547, 38.3570307);
                            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 3, 0, 0)));
                        }
                        if (googleMap != null) {
                            //装入经纬度
                            com.google.android.gms.maps.model.LatLng latLngG = new com.google.android.gms.maps.model.LatLng(0, 0);
                            //缩放  自定义经纬度 地图初始化设置
                            changeGoogleCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new com.google.android.gms.maps.model.CameraPosition(latLngG, 16.2f, 0, 0)));
                        }
                        return;
                    }
                } else if (items.get(deviceListUtil.getPosition()).PositionType == 2 && !sp.getBoolean("ShowLBSCheck", true)) {
                    return;
                }

                // Only the active map gets the marker; the other keeps whatever it last showed.
                if (mapType == MAP_GaoDe) {
                    addMarkersToMap(items.get(deviceListUtil.getPosition()));//加载marker
                } else {
                    addMarkersToGoogleMap(items.get(deviceListUtil.getPosition()));
                }
            } else {
                springView.onFinishFreshAndLoad();
            }
        }
    };

    /**
     * A HomeFx value containing "102" (for example "101,102") shows the chat entry, any other
     * non-empty value hides it, and an empty value leaves it as it was. DeviceType 2 or 5 selects
     * the elder icon set and every other type the children set. A NewVoiceCount above 0 swaps in
     * the unread chat icon. PT01 and PT03 hide chat last, overriding HomeFx.
     */
    private void changeIconType(DeviceListModel.ItemsBean itemsBean) {
        Log.i(TAG, "deviceType=" + itemsBean.DeviceType);
        if (!itemsBean.HomeFx.equals("")) {
            if (itemsBean.HomeFx.contains("102")) {
                chatLl.setVisibility(View.VISIBLE);
            } else {
                chatLl.setVisibility(View.GONE);
            }
        }
        if (itemsBean.DeviceType == 2 || itemsBean.DeviceType == 5) {//老人
            location_iv.setImageResource(R.mipmap.elder_location);
            call_iv.setImageResource(R.mipmap.elder_phone);
            if (itemsBean.NewVoiceCount > 0) {
                chat_iv.setImageResource(R.mipmap.elder_voice_unread);
            } else {
                chat_iv.setImageResource(R.mipmap.elder_voice);
            }
            more_iv.setImageResource(R.mipmap.elder_more);
            locationStv.setLeftIcon(R.mipmap.elder_location_small);
            stepStv.setLeftIcon(R.mipmap.elder_stepcount);
            heartrateStv.setLeftIcon(R.mipmap.elder_heartrate);
            bloodpressureStv.setLeftIcon(R.mipmap.elder_bloodpressure);
            sleepStv.setLeftIcon(R.mipmap.elder_sleep);
        } else {//儿童
            location_iv.setImageResource(R.mipmap.children_main_location);
            call_iv.setImageResource(R.mipmap.children_main_phone);
            if (itemsBean.NewVoiceCount > 0) {
                chat_iv.setImageResource(R.mipmap.children_main_chat_unread);
            } else {
                chat_iv.setImageResource(R.mipmap.children_main_chat);
            }
            more_iv.setImageResource(R.mipmap.children_main_more);
            locationStv.setLeftIcon(R.mipmap.location_samll);
            stepStv.setLeftIcon(R.mipmap.children_step);
            heartrateStv.setLeftIcon(R.mipmap.children_heartrate);
            bloodpressureStv.setLeftIcon(R.mipmap.children_bloodpressure);
            sleepStv.setLeftIcon(R.mipmap.children_sleep);
        }
        //设备类型为 PT01 或 PT03 时不显示聊天
        if (itemsBean.Type.equals("PT01") || itemsBean.Type.equals("PT03")) {
            chatLl.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the header for one device and starts the server reads. Health info is requested every
     * time. An address lookup follows unless the position is hidden, through the presenter for
     * AMap and through addressIpo for Google.
     */
    private void setData(DeviceListModel.ItemsBean itemsBean) {
        String strPositionType = "";

        Glide.with(context).load(itemsBean.Avatar).error(R.mipmap.head_default_icon).into(headerImg);

        // An empty nickname falls back to the serial number.
        if (!TextUtils.isEmpty(itemsBean.NickName)) {
            nameTv.setText(itemsBean.NickName);
        } else {
            nameTv.setText(itemsBean.SerialNumber);
        }

        // Status 1 and 2 count as online. Otherwise the battery widgets are hidden, though they
        // are still updated below.
        if (itemsBean.Status == 1 || itemsBean.Status == 2) {
            status_iv.setImageResource(R.mipmap.online);
            electricityIv.setVisibility(View.VISIBLE);
            electricityTv.setVisibility(View.VISIBLE);
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            electricityIv.setVisibility(View.INVISIBLE);
            electricityTv.setVisibility(View.INVISIBLE);
        }

        // Icons step in tens, each covering the top of its range: 0 and 1 have their own icons, 2
        // to 10 shows electricity10, 35 shows electricity40 and 100 shows electricity100. A value
        // below 0 or above 100 matches no branch and keeps the previous icon, while the text still
        // shows the raw number.
        int battery = itemsBean.Battery;
        electricityTv.setText(battery + "%");
        if (battery == 0) {
            electricityIv.setImageResource(R.mipmap.electricity0);
        } else if (battery == 1) {
            electricityIv.setImageResource(R.mipmap.electricity1);
        } else if (battery > 1 && battery <= 10) {
            electricityIv.setImageResource(R.mipmap.electricity10);
        } else if (battery > 10 && battery <= 20) {
            electricityIv.setImageResource(R.mipmap.electricity20);
        } else if (battery > 20 && battery <= 30) {
            electricityIv.setImageResource(R.mipmap.electricity30);
        } else if (battery > 30 && battery <= 40) {
            electricityIv.setImageResource(R.mipmap.electricity40);
        } else if (battery > 40 && battery <= 50) {
            electricityIv.setImageResource(R.mipmap.electricity50);
        } else if (battery > 50 && battery <= 60) {
            electricityIv.setImageResource(R.mipmap.electricity60);
        } else if (battery > 60 && battery <= 70) {
            electricityIv.setImageResource(R.mipmap.electricity70);
        } else if (battery > 70 && battery <= 80) {
            electricityIv.setImageResource(R.mipmap.electricity80);
        } else if (battery > 80 && battery <= 90) {
            electricityIv.setImageResource(R.mipmap.electricity90);
        } else if (battery > 90 && battery <= 100) {
            electricityIv.setImageResource(R.mipmap.electricity100);
        }

        // DeviceType 4 always hides the regular rows in container_sub, and the activation row
        // shows only while IsActivation is 0.
        if (itemsBean.DeviceType == 4 && itemsBean.IsActivation == 0) {
            trunk_rl.setVisibility(View.VISIBLE);
            container_sub.setVisibility(View.GONE);
        } else if (itemsBean.DeviceType == 4 && itemsBean.IsActivation == 1) {
            trunk_rl.setVisibility(View.GONE);
            container_sub.setVisibility(View.GONE);
        } else {
            trunk_rl.setVisibility(View.GONE);
            container_sub.setVisibility(View.VISIBLE);
        }
        // Prefix for the location label: 1 gives GPS, 2 LBS and 3 WIFI; 0 and any other value
        // leave it empty.
        switch (itemsBean.PositionType) {
            case 0:

                break;
            case 1:
                strPositionType = "GPS";
                break;
            case 2:
                strPositionType = "LBS";
                break;
            case 3:
                strPositionType = "WIFI";
                break;
        }


        // Health info is requested before the hidden-position check, so it refreshes even when the
        // location row is blanked.
        healthInfoRequestModel.DeviceId = sp.getInt("Id", -1);
        getP().healthInfo(sp.getString("Access_Token", ""), healthInfoRequestModel);

        // Same hide rule as in onDeviceListListener; here it blanks both location texts and skips
        // the address lookup.
        if (sp.getString("Type", "").equals("RU_W1B") || sp.getString("Type", "").equals("RU_W5") ||sp.getString("Type", "").equals("RU_W6") ||sp.getString("Type", "").equals("PT01")) {
            if (!sp.getBoolean("ShowLBSCheck", true)) {//没数据重置经纬度
                locationStv.setLeftTopString("");
                locationStv.setLeftBottomString("");
                return;
            }
        } else if (itemsBean.PositionType == 2 && !sp.getBoolean("ShowLBSCheck", true)) {
            locationStv.setLeftTopString("");
            locationStv.setLeftBottomString("");
            return;
        }

        // The top text is the type label, two spaces and the formatted device time, for example
        // "GPS  <time>"; with no time it is the label alone.
        if (!itemsBean.DeviceUtcTime.isEmpty()) {
            locationStv.setLeftTopString(strPositionType + "  " + ToolsClassNew.getStringToCal(itemsBean.DeviceUtcTime));
        } else {
            locationStv.setLeftTopString(strPositionType + "");
        }


        LatLng latLng = new LatLng(itemsBean.Latitude, itemsBean.Longitude);


        // The AMap lookup sends OLat and OLng, while the Google path passes Latitude and Longitude
        // to addressIpo.
        addressRequestModel.Lat = itemsBean.OLat;
        addressRequestModel.Lng = itemsBean.OLng;

        addressRequestModel.Language = AppKit.GetLanguage();


        if (mapType == MAP_GaoDe) {
            getP().address(sp.getString("Access_Token", ""), addressRequestModel);
        } else {
            addressIpo(itemsBean.Latitude, itemsBean.Longitude);
        }


    }
    /**
     * Reverse-geocodes one point on a new thread with a blocking OkHttp form POST to
     * Api.GEOCODING_URL. It asks for Russian-language JSON for WGS-84 coordinates sent as
     * "lat,lng", for example "10.5,20.25". Gson parses the reply into AddressIpoModel for
     * showResponse. Any network or parsing exception is printed and dropped, leaving the label
     * unchanged.
     */
    private void addressIpo(double latitude, double longitude) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    RequestBody requestBody = new FormBody.Builder()
                            .add("ak", "YOUR_BAIDU_AK")
                            .add("location",latitude+","+longitude)
                            .add("language", "ru")
                            .add("coordtype", "wgs84ll")
                            .add("output", "json")
                            .add("extensions_poi", "1")
                            .build();

                    Request request = new Request.Builder()//创建Request 对象
                            .url(Api.GEOCODING_URL)
                            .post(requestBody)
                            .build();
                    Response response = client.newCall(request).execute();//发送请求获取返回数据
                    String responseData = response.body().string();
                    Log.e(TAG, "地址: " + responseData);
                    //处理返回数据
                    Gson gson = new GsonBuilder().create();
                    AddressIpoModel model=gson.fromJson(responseData, AddressIpoModel.class);
                    showResponse(model);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * Switches to the UI thread because addressIpo calls it from its worker thread. A null model
     * or result is ignored. The formatted address is always stored in BaiDuAddress but shown only
     * when non-empty.
     */
    private void showResponse(AddressIpoModel model) {
        //在子线程中需要调用 runOnUiThread()将线程切换到主线程
        getActivity().runOnUiThread(new Runnable() {//操作UI
            @Override
            public void run() {
                if (model == null || model.getResult() == null) {
                    return;
                }
                BaiDuAddress = model.getResult().getFormatted_address().toString();
                if (!TextUtils.isEmpty(BaiDuAddress)) {
                    locationStv.setLeftBottomString(BaiDuAddress);
                }

            }
        });

    }
    /**
     * Each health row follows its HealthConfig flag. The temperature row shows only for the listed
     * types, and RU_W5 hides the step row even when its flag is set. Unlike the location rules,
     * this reads Type from the item, not from preferences.
     */
    public void updateHealthView(DeviceListModel.ItemsBean modle) {
        Log.i(TAG, "Step=" + modle.HealthConfig.Step);
        Log.i(TAG, "Sleep=" + modle.HealthConfig.Sleep);
        Log.i(TAG, "HeartRate=" + modle.HealthConfig.HeartRate);
        Log.i(TAG, "BloodPressure=" + modle.HealthConfig.BloodPressure);

        if (modle.HealthConfig.Step) {
            stepStv.setVisibility(View.VISIBLE);
        } else {
            stepStv.setVisibility(View.GONE);
        }
        if (modle.HealthConfig.Sleep) {
            sleepStv.setVisibility(View.VISIBLE);
        } else {
            sleepStv.setVisibility(View.GONE);
        }
        if (modle.HealthConfig.HeartRate) {
            heartrateStv.setVisibility(View.VISIBLE);
        } else {
            heartrateStv.setVisibility(View.GONE);
        }
        if (modle.HealthConfig.BloodPressure) {
            bloodpressureStv.setVisibility(View.VISIBLE);
        } else {
            bloodpressureStv.setVisibility(View.GONE);
        }

        if (modle.Type.equals("RU_W1") || modle.Type.equals("RU_W1B") ||
                modle.Type.equals("RU_Z1") || modle.Type.equals("RU_W1D") ||
                modle.Type.equals("RU_W1E")|| modle.Type.equals("RU_Z2") || modle.Type.equals("G2_R3") || modle.Type.equals("ED_G2")) {
            temperatureStv.setVisibility(View.VISIBLE);
        } else {
            temperatureStv.setVisibility(View.GONE);
        }
        if (modle.Type.equals("RU_W5")) {
            stepStv.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the AMap view with the saved state and configures the map once: all gestures and
     * zoom controls off, camera on a fixed default point at zoom 3. A tap anywhere opens the
     * tracking screen for the active map, passing the last geocoded address.
     */
    private void initGaoDeMap(Bundle savedInstanceState) {
        gaodeMapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = gaodeMapView.getMap();


            UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setAllGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);

            //装入经纬度
            LatLng latLng = new LatLng(55.5835547, 38.3570307);
            //缩放  自定义经纬度 地图初始化设置
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 3, 0, 0)));

            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (mapType == MAP_GaoDe) {
                        Router.newIntent(context).to(RealTimeTrackingActivity.class).putString(BAIDU_ADDRESS, BaiDuAddress).launch();
                    } else {
                        Router.newIntent(context).to(RealTimeTrackingGoogleActivity.class).putString(BAIDU_ADDRESS, BaiDuAddress).launch();
                    }
                }
            });
        }


    }


    /**
     * Handles only request code 0 with data. The chosen item redraws header, icons and health rows
     * directly, and the progress view stays up until showHealInfoData or showError hides it. It
     * then applies the same hide-or-draw rule as onDeviceListListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            DeviceListModel.ItemsBean itemsBean = (DeviceListModel.ItemsBean) data.getSerializableExtra("DeviceMode");

            progressView.show();
            setData(itemsBean);
            changeIconType(itemsBean);
            updateHealthView(itemsBean);
            if (sp.getString("Type", "").equals("RU_W1B") || sp.getString("Type", "").equals("RU_W5") ||sp.getString("Type", "").equals("RU_W6") ||sp.getString("Type", "").equals("PT01")) {
                if (!sp.getBoolean("ShowLBSCheck", true)) {//没数据重置经纬度
                    if (aMap != null) {
                        LatLng latLng = new LatLng(55.5835547, 38.3570307);
                        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 3, 0, 0)));
                    }
                    if (googleMap != null) {
                        //装入经纬度
                        com.google.android.gms.maps.model.LatLng latLngG = new com.google.android.gms.maps.model.LatLng(0, 0);
                        //缩放  自定义经纬度 地图初始化设置
                        changeGoogleCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new com.google.android.gms.maps.model.CameraPosition(latLngG, 16.2f, 0, 0)));
                    }
                    return;
                }
            } else if (itemsBean.PositionType == 2 && !sp.getBoolean("ShowLBSCheck", true)) {
                return;
            }

            if (mapType == MAP_GaoDe) {
                addMarkersToMap(itemsBean);//加载marker
            } else {
                addMarkersToGoogleMap(itemsBean);
            }
        }
    }

    /**
     * Network failure callback from the presenter. It hides the progress view and, from the third
     * failure counted since creation, shows the error page, whose button retries only the health
     * request.
     */
    public void showError(NetError error) {
        network_error++;
        progressView.hide();
        if (network_error >= 3) {
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().healthInfo(sp.getString("Access_Token", ""), healthInfoRequestModel);
                }
            });
        }
    }

    /**
     * Applied only while AMap is active, so an answer arriving after a switch to Google does not
     * overwrite that path's label.
     */
    public void showAddressData(AddressModel addressModel) {

        if (mapType == MAP_GaoDe) {
            locationStv.setLeftBottomString(addressModel.Address);
        }
    }

    /**
     * Fills the health rows. An empty heart or blood time leaves the matching top label blank, and
     * blood pressure reads BloodMax/BloodMin, for example 120/80.
     */
    public void showHealInfoData(HealthInfoModle healthInfoModle) {
        progressView.hide();

        String HealthHeartTime = "";
        String HealthBloodTime = "";

        if (healthInfoModle.HealthHeartTime.isEmpty()) {
            HealthHeartTime = "";
        } else {
            HealthHeartTime = ToolsClassNew.getStringToCalHome(healthInfoModle.HealthHeartTime);
        }

        if (healthInfoModle.HealthBloodTime.isEmpty()) {
            HealthBloodTime = "";
        } else {
            HealthBloodTime = ToolsClassNew.getStringToCalHome(healthInfoModle.HealthBloodTime);
        }


        // The runs of spaces are fixed separators that keep several values on one line.
        stepStv.setLeftString(context.getString(R.string.HealthVC_Step) + ": " + healthInfoModle.Step + "           "
                + context.getString(R.string.App_DistanceUnit) + ": " + healthInfoModle.Distance + "          "
                + context.getString(R.string.App_CalUnit) + ": " + healthInfoModle.Energy);
        heartrateStv.setLeftString(context.getString(R.string.HealthVC_Heatrate) + ": " + healthInfoModle.HeartRate + " " + context.getString(R.string.App_HeartrateUnit));
        heartrateStv.setLeftTopString(HealthHeartTime);
        bloodpressureStv.setLeftString(context.getString(R.string.HealthVC_BloodPressure) + ": " + healthInfoModle.BloodMax + "/" + healthInfoModle.BloodMin + "  " + context.getString(R.string.text_home_blood_pressure_tips));
        bloodpressureStv.setLeftTopString(HealthBloodTime);
        sleepStv.setLeftString(context.getString(R.string.HealthVC_Sleep) + ": " + healthInfoModle.SleepAll + getString(R.string.App_Hour) + "       "
                + context.getString(R.string.HealthVC_DeepSleep) + ": " + healthInfoModle.DeepSleep + getString(R.string.App_Hour) + "       "
                + context.getString(R.string.HealthVC_LightSleep) + ": " + healthInfoModle.LightSleep + getString(R.string.App_Hour));
        temperatureStv.setLeftString(getString(R.string.HealthVC_Temperature) + ":" + healthInfoModle.Temperature + "℃");
    }

    /**
     * Shows the first result's formatted address; an empty result list leaves the label as it was.
     */
    public void showGoogleAddressData(GoogleAddressModel googleAddressModel) {

        if (googleAddressModel.results.size() != 0) {
            locationStv.setLeftBottomString(googleAddressModel.results.get(0).formatted_address);
        }
    }

    /**
     * On State 0 it reports success and refreshes through getData, so the activation row hides
     * once the server returns IsActivation 1. Any other state shows the server message as a
     * failure.
     */
    public void showActivationTrunkData(StateModel model) {
        if (model.State == 0) {
            progressView.success(model.Message);
            getData();
        } else {
            progressView.failed(model.Message);
        }
    }

    /**
     * Replaces everything on the AMap with one circle and one marker for the item. Clearing first
     * keeps refreshes from stacking shapes. A position of exactly 0,0 counts as no fix and leaves
     * the map empty. Elder devices (DeviceType 2 or 5) get the small elder background and others
     * location_big, and the camera centres at zoom 17.2.
     */
    private void addMarkersToMap(DeviceListModel.ItemsBean itemsBean) {
        aMap.clear();

        double Latitude = itemsBean.Latitude;
        double Longitude = itemsBean.Longitude;
        if (Latitude == 0 && Longitude == 0) {
            return;
        }

        LatLng latLng = new LatLng(Latitude, Longitude);


        drawAMapCirce(Latitude,Longitude);

        int locationMarker = R.mipmap.location_big;
        if (itemsBean.DeviceType == 2 || itemsBean.DeviceType == 5) {//老人
            locationMarker = R.mipmap.elder_location_bg_small;
        } else {
            locationMarker = R.mipmap.location_big;
        }
        // Fresh inflation per marker, so the background set below applies to this icon only;
        // fromView renders it into the marker image.
        carLocationView = View.inflate(getActivity(), R.layout.location_mark_view, null);
        location_image_relativeLayout = carLocationView.findViewById(R.id.location_image_RelativeLayout);
        location_image_relativeLayout.setBackgroundResource(locationMarker);
        //自定义图标
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(carLocationView))
                .position(latLng)
                .draggable(true);

        Marker marker = aMap.addMarker(markerOption);

        //这里填入 需要加载到的中心经纬度
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17.2f, 0, 0)));
        //显示Infowindow
        marker.showInfoWindow();

    }


    /**
     * Draws a circle with a 100-metre radius around the point, using one color for fill and
     * stroke; the caller clears the map first, so each call leaves exactly one circle.
     */
    private void drawAMapCirce(double Latitude, double Longitude) {

        LatLng latLng = new LatLng(Latitude, Longitude);
        //只能画一次 重复画两层
        aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(100)
                .fillColor(Color.parseColor("#183A83FB"))
                .strokeColor(Color.parseColor("#183A83FB"))
                .strokeWidth(1));


    }

    /**
     * Moves the camera without animation; aMap must already exist.
     */
    private void changeCamera(CameraUpdate cameraUpdate) {

        aMap.moveCamera(cameraUpdate);

    }

    /**
     * Restores the Google view from its nested bundle, which is null on first creation, then
     * requests the map asynchronously for onMapReady.
     */
    private void initGoogleMap(Bundle savedInstanceState) {
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        googleMapView.onCreate(mapViewBundle);

        googleMapView.getMapAsync(this);
    }

    /**
     * Bundle key shared by onSaveInstanceState and initGoogleMap.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * Google counterpart of addMarkersToMap: clear, skip 0,0, circle, marker and camera at zoom
     * 16.2. The icon view is turned into a Bitmap by ToolsClass, and elder devices use
     * elder_location_big here rather than the small variant.
     */
    private void addMarkersToGoogleMap(DeviceListModel.ItemsBean itemsBean) {
        // The map is handed over later; onMapReady draws this watch then.
        if (googleMap == null) {
            pendingGoogleMarker = itemsBean;
            return;
        }
        googleMap.clear();

        double Latitude = itemsBean.Latitude;
        double Longitude = itemsBean.Longitude;
        if (Latitude == 0 && Longitude == 0) {
            return;
        }

        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(Latitude, Longitude);

        drawGoogleCirce(Latitude,Longitude);

        int locationMarker = R.mipmap.location_big;
        if (itemsBean.DeviceType == 2 || itemsBean.DeviceType == 5) {//老人
            locationMarker = R.mipmap.elder_location_big;
        } else {
            locationMarker = R.mipmap.location_big;
        }
        carLocationView = View.inflate(getActivity(), R.layout.location_mark_view, null);
        location_image_relativeLayout = carLocationView.findViewById(R.id.location_image_RelativeLayout);
        location_image_relativeLayout.setBackgroundResource(locationMarker);
        Bitmap bitmap = ToolsClass.getBitmapFromView(carLocationView);
        com.google.android.gms.maps.model.MarkerOptions markerOption = new com.google.android.gms.maps.model.MarkerOptions()
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(latLng)
                .draggable(true);
        com.google.android.gms.maps.model.Marker marker = googleMap.addMarker(markerOption);

        //这里填入 需要加载到的中心经纬度
        changeGoogleCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new com.google.android.gms.maps.model.CameraPosition(latLng, 16.2f, 0, 0)));
        //显示Infowindow
        marker.showInfoWindow();
    }

    /**
     * Same circle as drawAMapCirce; googleMap must already be set, which addMarkersToGoogleMap
     * checks before calling.
     */
    private void drawGoogleCirce(double Latitude, double Longitude) {

        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(Latitude, Longitude);
        //只能画一次 重复画两层
        googleMap.addCircle(new com.google.android.gms.maps.model.CircleOptions()
                .center(latLng)
                .radius(100)
                .fillColor(Color.parseColor("#183A83FB"))
                .strokeColor(Color.parseColor("#183A83FB"))
                .strokeWidth(1));


    }

    private void changeGoogleCamera(com.google.android.gms.maps.CameraUpdate cameraUpdate) {

        googleMap.moveCamera(cameraUpdate);

    }

    /**
     * Stores the map and disables gestures, zoom controls and the map toolbar. It moves to the
     * same default point as the AMap at zoom 3 and installs the same tap-to-track handler, then
     * draws any item that arrived before the map did.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;

        com.google.android.gms.maps.UiSettings mUiSettings = googleMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setAllGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);


        //装入经纬度
        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(55.5835547, 38.3570307);
        //缩放  自定义经纬度 地图初始化设置
        changeGoogleCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new com.google.android.gms.maps.model.CameraPosition(latLng, 3, 0, 0)));

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull com.google.android.gms.maps.model.LatLng latLng) {
                if (mapType == MAP_GaoDe) {
                    Router.newIntent(context).to(RealTimeTrackingActivity.class).putString(BAIDU_ADDRESS, BaiDuAddress).launch();
                } else {
                    Router.newIntent(context).to(RealTimeTrackingGoogleActivity.class).putString(BAIDU_ADDRESS, BaiDuAddress).launch();
                }
            }
        });
        if (pendingGoogleMarker != null) {
            addMarkersToGoogleMap(pendingGoogleMarker);
        }
    }

    /**
     * Clears the pending-registration flag that init checks, only when the save returned State 0.
     */
    public void showSaveData(StateModel model) {
        if (model.State==0) {
            sp.putString("email_register_one", "0");
        }

    }

    /**
     * Caches the version under the current serial + "Version", the key the chat button and
     * onDeviceListListener read; a non-zero state or a missing serial stores nothing.
     */
    public void showVersionData(QueryVersionModel model) {
        if (model.getState() == 0) {
            String sn=sp.getString("SerialNumber", "");
            if(!TextUtils.isEmpty(sn)) {
                sp.putString(sn + "Version", model.getVersion());
            }
        }
    }
}
