/*
 * Shows a device's reminder and alarm commands as a pull-to-refresh list and opens a matching
 * settings screen when a row is tapped. init reads the access token and device id from shared
 * preferences into a request model. onResume and the pull gesture send that model to the
 * presenter, which calls back into showData or showError. showData rebuilds commandList from a
 * fixed set of codes chosen by the stored device Type and copies names and values from matching
 * server items into it. It also stores the full server list and the raw values of codes 0309 and
 * 0310 in fields, which the click listener from initView reads, together with the tapped row's
 * code, to choose a target activity and fill its intent extras.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.CommandListAdapter;
import com.welneren.geozoncare.model.AlarmWatchesModel;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.welneren.geozoncare.model.CommandListRequestModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.model.HeartRateIntervalModel;
import com.welneren.geozoncare.model.HospitalRemindModel;
import com.welneren.geozoncare.model.PhoneBookModel;
import com.welneren.geozoncare.model.SOSModel;
import com.welneren.geozoncare.present.RemindersAndAlarmPresent;
import com.welneren.geozoncare.ui.fragment.HomeFragment;
import com.welneren.geozoncare.view.ProgressView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The type argument ties this screen to RemindersAndAlarmPresent, which newP creates and getP
 * returns. Implementing OnFreshListener lets the SpringView call onRefresh and onLoadmore on this
 * activity directly.
 */
public class RemindersAndAlarmActivity extends XActivity<RemindersAndAlarmPresent> implements SpringView.OnFreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh container around the list. Both showData and showError end its refresh
     * animation, so a pull never stays stuck on a network result.
     */
    @BindView(R.id.springview)
    SpringView springview;
    /**
     * Preferences store that supplies the token, device Id, SerialNumber, device Type and MapType.
     * It is assigned in init, so every method that reads it must run after init.
     */
    private SharedPref globalVariablesp;
    /**
     * Rows shown on screen. The adapter is built with this very instance, and showData only clears
     * and refills it before calling notifyDataSetChanged, so the list reference must not be
     * swapped for a new one.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Built once in init and sent again on every fetch, so the token and device id are those read
     * when the activity started.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    private CommandListAdapter commandListAdapter;
    /**
     * Used only by showData: failed when a successful response has no items, and hide when the
     * response state is not State_0.
     */
    private ProgressView progressView;
    /**
     * Raw CmdValue of the server item with code 0309, taken from the whole server list before any
     * Type filtering. It stays empty until such an item arrives and keeps its last value if a
     * later list lacks the code.
     */
    private String CmdValue0309 = "";
    /**
     * Same caching rule as CmdValue0309, but for code 0310. Codes 0000 and 0310 in the click
     * listener read it instead of the row's own value.
     */
    private String CmdValue0310 = "";
    /**
     * Unfiltered items of the last non-empty successful response, null before one arrives. Only
     * the 9200 branch uses it, passing the whole list as the CompleteData extra.
     */
    private List<CommandListReturnModel.ItemsBean> CompleteData;


    @Override
    protected String setToolbarTitle() {
        // The title is whatever the launching screen passed as CmdName. If no such extra was set,
        // the title is null.
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    @Override
    protected void init() {
        // The store is opened before the fetch in onResume runs, so the request model already
        // carries credentials by the first getData call.
        globalVariablesp = SharedPref.getInstance(this.context);
        progressView = new ProgressView(this.context);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        // A device without a stored Id is requested with DeviceId -1.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
    }


    @Override
    public void initView() {

        springview.setListener(this);
        // FOLLOW mode plus a header built from the pull and refresh frame arrays in Constant give
        // the pull-down animation.
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new MeituanHeader(this.context, Constant.pullAnimSrcs,Constant.refreshAnimSrcs));

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // Row layout and list are fixed here, so later updates only need the list contents to
        // change.
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);
        // Position i indexes commandList directly, which matches the adapter's rows because both
        // share the same list.
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Code 107 needs only the device serial number, so it skips the common extras and
                // uses Router instead of an Intent.
                if (commandList.get(i).Code.equals("107")) {
                    Router.newIntent(context)
                            .to(PhotoListActivity.class)
                            .putString("SerialNumber", globalVariablesp.getString("SerialNumber", ""))
                            .launch();
                } else if (commandList.get(i).Code.equals("114") || commandList.get(i).Code.equals("115")) {
                    // 录音未作
                } else {
                    // Extras shared by most targets are put first; the branches that build
                    // new_intent or use Router do not pass these extras on.
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", commandList.get(i).CmdValue);
                    intent.putExtra("CmdName", commandList.get(i).Name);
                    intent.putExtra("CmdCode", commandList.get(i).Code);
                    intent.putExtra("SMSType", commandList.get(i).SMSType);
                    intent.putExtra("SMSContent", commandList.get(i).SMSContent);
                    if (commandList.get(i).Code.equals("0001")) {   // SOS
                        List<SOSModel> SOSModelArray = new ArrayList<>();
                        // An empty value yields three blank SOSModel entries, so the target screen
                        // always gets input slots when no numbers are stored.
                        if (commandList.get(i).CmdValue.equals("")) {
                            SOSModelArray.add(new SOSModel());
                            SOSModelArray.add(new SOSModel());
                            SOSModelArray.add(new SOSModel());
                        } else {
                            SOSModelArray = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<SOSModel>>() {
                            }.getType());
                            // Parsed lists are padded up to three entries. For example, one stored
                            // number gives the stored entry plus two blanks, two give one blank,
                            // and three or more are passed unchanged. An empty JSON array stays at
                            // size zero because neither branch matches.
                            if (SOSModelArray.size() == 1) {
                                SOSModelArray.add(new SOSModel());
                                SOSModelArray.add(new SOSModel());
                            } else if (SOSModelArray.size() == 2) {
                                SOSModelArray.add(new SOSModel());
                            }
                        }
                        // The cast lets the ArrayList travel as a Serializable extra; the target
                        // reads it back under SOSModelList.
                        intent.putExtra("SOSModelList", (Serializable) SOSModelArray);
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_SOSNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0003")) { // 心率报警值
                        // Code 0003 opens the same activity as 0125 and 9200, with only the common
                        // extras.
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1012") || commandList.get(i).Code.equals("0305") || commandList.get(i).Code.equals("0307")
                            || commandList.get(i).Code.equals("1508")) { // 时间间隔
                        // Four codes share one interval editor, which tells them apart through the
                        // CmdCode extra.
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1516")) { // 短信推送
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_TextPush_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0009") || commandList.get(i).Code.equals("9027") || commandList.get(i).Code.equals("0084")
                            || commandList.get(i).Code.equals("0072") || commandList.get(i).Code.equals("9027")) { // 数字框

                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0052") || commandList.get(i).Code.equals("0056") || commandList.get(i).Code.equals("0079")
                            || commandList.get(i).Code.equals("0087") || commandList.get(i).Code.equals("0046") || commandList.get(i).Code.equals("0311")) { // 开关框
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0124")) { // 语言时区设置
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_LanguageTimeZone_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("2815")) {    // 心跳间隔设置
                        List<HeartRateIntervalModel> HeartRateIntervalArray = new ArrayList<>();
                        // Parsing only runs for a non-empty value. A JSON syntax error is logged
                        // and leaves the empty list in place, so the screen still opens.
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                HeartRateIntervalArray = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        // Guarantees at least one entry. For example, an empty value or malformed
                        // JSON both end here with size 0 and get one default
                        // HeartRateIntervalModel.
                        if (HeartRateIntervalArray.size() == 0) {
                            HeartRateIntervalArray.add(new HeartRateIntervalModel());
                        }
                        intent.putExtra("HeartRateIntervalList", (Serializable) HeartRateIntervalArray);
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_HeartRateInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0125")) { // 体验礼包
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0117") || commandList.get(i).Code.equals("1107")
                            || commandList.get(i).Code.equals("9019") || commandList.get(i).Code.equals("2812")) { // 上课时间列表设置
                        List<ClassTimeModel> ClassTimeArray = new ArrayList<>();
                        // A parse error is logged and leaves an empty list, and unlike code 2815
                        // no default entry is added, so the target may receive zero entries.
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                ClassTimeArray = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) ClassTimeArray);
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0120") || commandList.get(i).Code.equals("0078") || commandList.get(i).Code.equals("1116")
                            || commandList.get(i).Code.equals("1705")) {//手表样式设置
                        // The same CmdValue string is passed a second time under TypeStr, the key
                        // TypeSelectActivity receives it by.
                        intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                        intent.setClass(RemindersAndAlarmActivity.this.context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0133") || commandList.get(i).Code.equals("1106") || commandList.get(i).Code.equals("1315")
                            || commandList.get(i).Code.equals("0081") || commandList.get(i).Code.equals("0304")
                            || commandList.get(i).Code.equals("0142") || commandList.get(i).Code.equals("9016")) {   // 电话本传递
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        // An empty value gives an empty list; otherwise the parsed list is passed
                        // as is, with no padding to three as in the 1319 branch.
                        intent.putExtra("PhoneBookList", (Serializable) (!commandList.get(i).CmdValue.equals("") ? (new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                        }.getType())) : (PhoneBookList)));
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(i).Code.equals("0039") || commandList.get(i).Code.equals("0048") || commandList.get(i).Code.equals("9012")
                            || commandList.get(i).Code.equals("9013") || commandList.get(i).Code.equals("9015") || commandList.get(i).Code.equals("9018")
                            || commandList.get(i).Code.equals("0011") || commandList.get(i).Code.equals("9102") || commandList.get(i).Code.equals("0010")) {  // 提示音设置
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0031")) {   // 平台开关页面
                        intent.setClass(RemindersAndAlarmActivity.this.context, SwitchActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1319")) {   // 家属电话本设置
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        // Same three-slot rule as the SOS branch. An empty value gives three blank
                        // entries, and a parsed list of one or two entries is padded to three.
                        if (commandList.get(i).CmdValue.equals("")) {
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                        } else {
                            PhoneBookList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType());
                            if (PhoneBookList.size() == 1) {
                                PhoneBookList.add(new PhoneBookModel());
                                PhoneBookList.add(new PhoneBookModel());
                            } else if (PhoneBookList.size() == 2) {
                                PhoneBookList.add(new PhoneBookModel());
                            }
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_FamilyNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9017") || commandList.get(i).Code.equals("0116") || commandList.get(i).Code.equals("0057")
                            || commandList.get(i).Code.equals("0146") || commandList.get(i).Code.equals("0302")) {  // 闹钟列表传递
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                        // An empty value gives an empty alarm list; otherwise the parsed JSON list
                        // is sent unchanged.
                        intent.putExtra("AlarmWatchsList", (Serializable) (!commandList.get(i).CmdValue.equals("") ? (new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                        }.getType())) : (AlarmWatchsList)));
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0000")) {   // 提醒设置页面
                        // Code 0000 ignores its own row's CmdValue and builds both lists from the
                        // cached 0309 and 0310 values. It parses 0309 as ClassTimeModel and 0310
                        // as AlarmWatchesModel and sends each raw string alongside its list.
                        List<ClassTimeModel> SedentaryArray = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            SedentaryArray = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        }
                        intent.putExtra("CmdValue0309", CmdValue0309);
                        intent.putExtra("AlarmWatchsList0309", (Serializable) SedentaryArray);
                        List<AlarmWatchesModel> MedicineArray = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            MedicineArray = new Gson().fromJson(CmdValue0310, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        intent.putExtra("CmdValue0310", CmdValue0310);
                        intent.putExtra("AlarmWatchsList0310", (Serializable) MedicineArray);
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_Remind_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0309")) {    // 久坐提醒
                        // A fresh intent is used, so the common extras put above are not passed to
                        // SedentaryActivity.
                        Intent new_intent = new Intent();
                        List<ClassTimeModel> SedentaryArray = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            SedentaryArray = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        }
                        List<ClassTimeModel> NewSedentaryArray = new ArrayList<>();
                        // Only entries whose RemindType is 1 are kept. For example, three cached
                        // entries with RemindType 1, 2 and 1 give a two-entry list, while the
                        // unfiltered raw string still goes out as CmdValue0309.
                        for (int n = 0; n < SedentaryArray.size(); n++) {
                            if (SedentaryArray.get(n).RemindType == 1) {
                                NewSedentaryArray.add(SedentaryArray.get(n));
                            }
                        }
                        new_intent.putExtra("CmdValue0309", CmdValue0309);
                        new_intent.putExtra("AlarmWatchsList0309", (Serializable) NewSedentaryArray);
                        new_intent.setClass(RemindersAndAlarmActivity.this.context, SedentaryActivity.class);
                        startActivity(new_intent);
                    } else if (commandList.get(i).Code.equals("0310")) {    //用药提醒
                        // A fresh intent carries the same keys a list row would: the cached 0310
                        // value, a localized name, code 0310, SMSType 0 and empty SMSContent. This
                        // lets Command_AlarmWatchList_Activity treat it like any alarm list.
                        Intent new_intent = new Intent();
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            AlarmWatchsList = new Gson().fromJson(CmdValue0310, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        new_intent.putExtra("CmdValue", CmdValue0310);
                        new_intent.putExtra("CmdName", getString(R.string.TRCMDClockVC_Medicine));
                        new_intent.putExtra("CmdCode", "0310");
                        new_intent.putExtra("SMSType", 0);
                        new_intent.putExtra("SMSContent", "");
                        new_intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        new_intent.setClass(RemindersAndAlarmActivity.this.context, Command_AlarmWatchList_Activity.class);
                        startActivity(new_intent);
                    } else if (commandList.get(i).Code.equals("9101")) {    // APN 设置
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_APN_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("4018")) {    // WIFI 设置
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_WIFI_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1111")) {    // 安全区域
                        // The fence list loads its own data, so nothing from the row is passed.
                        Router.newIntent(context)
                                .to(FenceListActivity.class)
                                .launch();
                    } else if (commandList.get(i).Code.equals("2222")) {    // 历史轨迹
                        // With no stored MapType the default equals MAP_GaoDe, so HistoryActivity
                        // opens; any other stored value opens HistoryGoogleActivity.
                        if (globalVariablesp.getInt("MapType", HomeFragment.MAP_GaoDe) == HomeFragment.MAP_GaoDe) {
                            Router.newIntent(context)
                                    .to(HistoryActivity.class)
                                    .launch();
                        } else {
                            Router.newIntent(context)
                                    .to(HistoryGoogleActivity.class)
                                    .launch();
                        }
                    } else if (commandList.get(i).Code.equals("0316")) { // 就医提醒
                        List<HospitalRemindModel> hospitalRemindList = new ArrayList<>();
                        // TextUtils.isEmpty treats both null and the empty string as no value,
                        // giving an empty hospitalRemindList; otherwise the JSON is parsed into
                        // HospitalRemindModel entries.
                        intent.putExtra("hospitalRemindList", (Serializable) (!TextUtils.isEmpty(commandList.get(i).CmdValue) ? (new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<HospitalRemindModel>>() {
                        }.getType())) : (hospitalRemindList)));
                        intent.setClass(RemindersAndAlarmActivity.this.context, HospitalRemindActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9200")) { // 佩戴提醒
                        // Code 9200 receives every server item of the last response through
                        // CompleteData, not only the tapped row's value.
                        intent.putExtra("CompleteData", (Serializable) CompleteData);
                        intent.setClass(RemindersAndAlarmActivity.this.context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    private void getData() {
        // The token is read again from preferences and passed beside the request model, which
        // already holds the token read in init.
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }

    @Override
    protected void onResume() {
        // Fetching on every resume reloads the list each time a launched settings screen closes
        // and this activity returns to the front.
        getData();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // A pull runs the same fetch as onResume; the spring animation ends in showData or
        // showError.
        getData();
    }

    @Override
    public void onLoadmore() {

    }


    public void showError(NetError error) {
        // Only the refresh animation is stopped; the rows already shown stay unchanged.
        springview.onFinishFreshAndLoad();
    }


    public void showData(CommandListReturnModel model) {
        springview.onFinishFreshAndLoad();
        // Only State_0 rebuilds the list. Any other state hides the progress view and leaves the
        // current rows and cached values as they were.
        if (model.State == Constant.State_0) {
            // An empty successful response clears the rows, but the cached CmdValue0309,
            // CmdValue0310 and CompleteData keep their earlier values.
            if (model.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
                commandList.clear();
            } else {
                commandList.clear();
                CompleteData = model.Items;
                // Scans every server item regardless of device Type, so the 0309 and 0310 values
                // are cached even when the Type group below does not show those codes.
                for (int i = 0; i < model.Items.size(); i++) {
                    if (model.Items.get(i).Code.equals("0309")) {   // 久坐提醒
                        CmdValue0309 = model.Items.get(i).CmdValue;
                    } else if (model.Items.get(i).Code.equals("0310")) { // 用药提醒
                        CmdValue0310 = model.Items.get(i).CmdValue;
                    }
                }
                // The stored Type string picks one of three fixed row sets. A missing Type is the
                // empty string, which falls through to the five-row default group.
                String Type = globalVariablesp.getString("Type", "");
                if (Type.equals("RU_Z3") || Type.equals("RU_Z6") || Type.equals("RU_Z2") ||
                        Type.equals("RU_G5") || Type.equals("RU_W1") || Type.equals("RU_W1B") || Type.equals("RU_W1D") || Type.equals("RU_W1E")) {
                    // Array order fixes the row indexes the switch below relies on: 9017 at 0,
                    // 1508 at 1 and 9200 at 2. Changing the order requires changing those indexes
                    // too.
                    String[] commandNameCode = {"9017", "1508", "9200"};
                    // The local names stay on screen only when the server list has no item with
                    // that code. A matching item replaces them with its own name.
                    String[] commandName = {getString(R.string.TRCMDClockVC_Ring), getString(R.string.text_jiange), getString(R.string.Wear_reminder)};
                    for (int i = 0; i < commandNameCode.length; i++) {
                        CommandListReturnModel.ItemsBean bean = new CommandListReturnModel.ItemsBean();
                        bean.Code = commandNameCode[i];
                        bean.Name = commandName[i];
                        commandList.add(bean);
                    }
                    for (int i = 0; i < model.Items.size(); i++) {
                        CommandListReturnModel.ItemsBean bean = new CommandListReturnModel.ItemsBean();
                        // Server items only update rows already created above. Codes not in the
                        // fixed set are never shown, and if two items share a code, the later one
                        // overwrites the earlier.
                        switch (model.Items.get(i).Code) {

                            case "9017":
                                bean = commandList.get(0);
                                bean.Name = model.Items.get(i).Name;
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(0, bean);
                                break;
                            case "1508":
                                bean = commandList.get(1);
                                bean.Name = model.Items.get(i).Name;
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(1, bean);
                                break;
                            case "9200":
                                bean = commandList.get(2);
                                // For 9200 only the value is copied; the row keeps the local
                                // Wear_reminder string as its name.
                                bean.Name = commandName[2];
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(2, bean);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (Type.equals("RU_W5") || Type.equals("RU_W6") || Type.equals("RU_W5B")) {
                    // This Type group shows a single alarm row at index 0. For example, a server
                    // list with 9017 and 0316 still yields one row, because 0316 hits the default
                    // case.
                    String[] commandNameCode = {"9017"};
                    String[] commandName = {getString(R.string.TRCMDClockVC_Ring)};
                    for (int i = 0; i < commandNameCode.length; i++) {
                        CommandListReturnModel.ItemsBean bean = new CommandListReturnModel.ItemsBean();
                        bean.Code = commandNameCode[i];
                        bean.Name = commandName[i];
                        commandList.add(bean);
                    }
                    for (int i = 0; i < model.Items.size(); i++) {
                        CommandListReturnModel.ItemsBean bean = new CommandListReturnModel.ItemsBean();
                        switch (model.Items.get(i).Code) {
                            case "9017":
                                bean = commandList.get(0);
                                bean.Name = model.Items.get(i).Name;
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(0, bean);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Default row order: 9017 at 0, 0316 at 1, 0310 at 2, 0309 at 3 and 1508 at 4.
                    // The switch cases below use these indexes.
                    String[] commandNameCode = {"9017", "0316", "0310", "0309", "1508"};
                    String[] commandName = {getString(R.string.TRCMDClockVC_Ring), getString(R.string.text_jiuyi), getString(R.string.TRCMDClockVC_Medicine),
                            getString(R.string.TRCMDClockVC_Sedentariness), getString(R.string.text_jiange)};
                    for (int i = 0; i < commandNameCode.length; i++) {
                        CommandListReturnModel.ItemsBean bean = new CommandListReturnModel.ItemsBean();
                        bean.Code = commandNameCode[i];
                        bean.Name = commandName[i];
                        commandList.add(bean);
                    }
                    for (int i = 0; i < model.Items.size(); i++) {
                        CommandListReturnModel.ItemsBean bean = new CommandListReturnModel.ItemsBean();
                        switch (model.Items.get(i).Code) {
                            case "0309":
                                bean = commandList.get(3);
                                // 0309 keeps the local Sedentariness name; only its value is taken
                                // from the server item.
                                bean.Name = getString(R.string.TRCMDClockVC_Sedentariness);
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(3, bean);
                                break;
                            case "0310":
                                bean = commandList.get(2);
                                // Likewise 0310 keeps the local Medicine name and takes only the
                                // value.
                                bean.Name = getString(R.string.TRCMDClockVC_Medicine);
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(2, bean);
                                break;
                            case "0316":
                                bean = commandList.get(1);
                                bean.Name = model.Items.get(i).Name;
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(1, bean);
                                break;
                            case "9017":
                                bean = commandList.get(0);
                                bean.Name = model.Items.get(i).Name;
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(0, bean);
                                break;
                            case "1508":
                                bean = commandList.get(4);
                                bean.Name = model.Items.get(i).Name;
                                bean.CmdValue = model.Items.get(i).CmdValue;
                                commandList.set(4, bean);
                                break;

                            default:
                                break;
                        }
                    }

                }
            }
            // Runs for both the empty and the filled case inside State_0, so a cleared list is
            // redrawn as empty.
            commandListAdapter.notifyDataSetChanged();
        } else {
            // The list is not redrawn here, so the rows from the last successful response stay
            // visible.
            progressView.hide();
        }
    }

    @Override
    public RemindersAndAlarmPresent newP() {
        // Called by the XActivity base to create the presenter that getP returns in getData.
        return new RemindersAndAlarmPresent();
    }
}
