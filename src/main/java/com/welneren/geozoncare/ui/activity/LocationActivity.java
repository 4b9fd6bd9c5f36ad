/*
 * Shows a device's location-related commands as a pull-to-refresh list and opens the matching
 * settings screen when a row is tapped. getData asks the presenter for the command list, using the
 * access token and device id saved in shared preferences. showData rebuilds commandList from the
 * response. It keeps only server items whose code is "0003", relabels each as "00030" and attaches
 * the whole response list to it. It then appends locally built rows for history and LBS, plus a
 * safe-area row unless the saved device Type is "RU_W6". The click handler reads the tapped row's
 * Code and starts an activity, passing the row's fields and, for many codes, its CmdValue decoded
 * from JSON into a model list.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.welneren.geozoncare.present.LocationPresent;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity driven by a LocationPresent presenter, which newP creates. It registers itself as the
 * SpringView listener, so a pull-down gesture reaches onRefresh and a pull-up reaches onLoadmore.
 */
public class LocationActivity extends XActivity<LocationPresent> implements SpringView.OnFreshListener {

    /**
     * Rows the adapter displays and the click handler indexes by position. showData clears and
     * refills this same list object rather than assigning a new one, then calls
     * notifyDataSetChanged. The click handler reads Code, CmdValue, Name, SMSType, SMSContent and
     * CompleteData from the entry at the clicked index.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();

    /**
     * Injected by ButterKnife from the layout that getLayoutId returns, by view id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh container around the list. showData and showError both call
     * onFinishFreshAndLoad on it, so the refresh animation stops whether the request succeeds or
     * fails.
     */
    @BindView(R.id.springview)
    SpringView springview;
    private CommandListAdapter commandListAdapter;
    /**
     * Preference store opened in init. It supplies Access_Token, Id, SerialNumber, MapType and
     * Type to the fetch, the click handler and showData.
     */
    private SharedPref globalVariablesp;
    /**
     * Used only by showData. It calls failed with the no-data message when the response has no
     * items, and hide when State is not State_0.
     */
    private ProgressView progressView;

    /**
     * Request body sent by getData. Its Token and DeviceId are copied from preferences once in
     * init, not on every fetch.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();

    /**
     * Raw JSON list text read by the "0000" and "0309" branches. When it is non-empty it is
     * decoded as ClassTimeModel items, and it is also forwarded undecoded as the CmdValue0309
     * extra. It starts out as an empty string.
     */
    private String CmdValue0309 = "";//久坐提醒
    /**
     * Raw JSON list text read by the "0000" and "0310" branches. When it is non-empty it is
     * decoded as AlarmWatchesModel items. Like the field above, it starts out as an empty string.
     */
    private String CmdValue0310 = "";//服药提醒

    /**
     * The title comes from the CmdName extra of the Intent that started this activity. If that
     * extra is absent, getStringExtra returns null.
     */
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * The layout must contain the recyclerView and springview ids that the two bound fields use.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Fills the request model from preferences before any fetch. The access token defaults to an
     * empty string, and the device id defaults to -1 when no Id has been stored; both are sent as
     * they are.
     */
    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token","");
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id",-1);

    }

    /**
     * Wires the refresh container, its animated header, the list's layout manager, the adapter and
     * the row click handler.
     */
    @Override
    public void initView() {
        // FOLLOW is the SpringView type this screen uses for the pull header. Registering this
        // activity sends each completed pull to onRefresh, which fetches again through getData.
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        // The header animates with the pull and refresh resource arrays defined in Constant.
        MeituanHeader meituanHeader = new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs);
        springview.setHeader(meituanHeader);

        // A vertical LinearLayoutManager shows one command per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter inflates activity_command_list_item for each row and receives commandList,
        // the list that showData refills.
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);
        // Routes a tap by the Code string of commandList at the tapped position. Codes are
        // compared with equals on the whole string, so leading zeros matter: "0003" and "00030"
        // are different codes and go to different branches.
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (commandList.get(i).Code.equals("107")){
                    // Opens the photo list for the stored SerialNumber (empty string if none is
                    // stored). No other extras are passed.
                    Router.newIntent(context).to(PhotoListActivity.class).putString("SerialNumber",globalVariablesp.getString("SerialNumber","")).launch();
                }else if (commandList.get(i).Code.equals("114")){

                }else if (commandList.get(i).Code.equals("115")){

                }else {

                    // Built once, before the code-specific branches. Every branch that launches
                    // this intent passes the row's CmdValue, Name, Code, SMSType and SMSContent
                    // under fixed keys. The "0309" and "0310" branches build their own Intent, and
                    // the "1111" and "2222" branches use Router, so none of them carry these
                    // extras.
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", commandList.get(i).CmdValue);
                    intent.putExtra("CmdName", commandList.get(i).Name);
                    intent.putExtra("CmdCode", commandList.get(i).Code);
                    intent.putExtra("SMSType", commandList.get(i).SMSType);
                    intent.putExtra("SMSContent", commandList.get(i).SMSContent);
                    // "00030" is the code showData gives each relabelled "0003" row. Only this
                    // branch adds CompleteData, the full Items list from that response, so
                    // PositioningActivity gets every command returned. The plain "0003" branch
                    // further down opens the same screen without it.
                    if (commandList.get(i).Code.equals("00030")) {
                        intent.putExtra("CompleteData", (Serializable) commandList.get(i).CompleteData);
                        intent.setClass(context, PositioningActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("00005")) {//LBS
                        // The LBS row that showData appends uses this branch; code "0031" also
                        // opens SwitchActivity with the common extras.
                        intent.setClass(context, SwitchActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0001")) {//SOS号码
                        // Decodes the SOS numbers and pads them to three slots. An empty CmdValue
                        // gives three blank SOSModel entries. A decoded list of one gets two
                        // blanks (1 + 2 = 3), and a list of two gets one blank (2 + 1 = 3). Three
                        // or more entries pass unchanged, and a decoded empty array stays empty
                        // because neither padding case matches.
                        List<SOSModel> SOSModelList = new ArrayList<>();
                        if (commandList.get(i).CmdValue.equals("")) {
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                        } else {
                            // The anonymous TypeToken subclass captures the generic type
                            // List<SOSModel>, so Gson builds SOSModel elements instead of generic
                            // maps.
                            Type type = new TypeToken<List<SOSModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            SOSModelList = gson.fromJson(commandList.get(i).CmdValue, type);
                            if (SOSModelList.size() == 1) {
                                SOSModelList.add(new SOSModel());
                                SOSModelList.add(new SOSModel());
                            } else if (SOSModelList.size() == 2) {
                                SOSModelList.add(new SOSModel());
                            }
                        }
                        // The decoded list is passed as a Serializable extra alongside the common
                        // extras, so CmdValue arrives both raw and decoded.
                        intent.putExtra("SOSModelList", (Serializable) SOSModelList);
                        intent.setClass(context, Command_SOSNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0003")) {
                        intent.setClass(context, PositioningActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1012")) {
                        // Codes 1012, 0305, 0307 and 1508 all open Command_TimeInterval_Activity
                        // with identical extras; only the CmdCode extra tells them apart there.
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0305")) {
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0307")) {
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1508")) {
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1516")) {
                        // Code 1516 opens the text-push screen with only the common extras.
                        intent.setClass(context, Command_TextPush_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0009")) {
                        // Codes 0009, 9027, 0084 and 0072 share Command_SetNumber_Activity and
                        // differ only by their CmdCode extra.
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9027")) {
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0084")) {
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0072")) {
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9027")) {
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0052")) {
                        // Codes 0052, 0056, 0079, 0087, 0046 and 0311 share
                        // Command_SetSwitch_Activity and differ only by their CmdCode extra.
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0056")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0079")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0087")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0046")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(i).Code.equals("0311")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0124")) {//语言和时区
                        intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("2815")) {//心率间隔
                        // Decodes heart-rate intervals inside a try block. A JsonSyntaxException
                        // is printed and the empty list is kept.
                        List<HeartRateIntervalModel> HeartRateIntervalList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                Type type = new TypeToken<List<HeartRateIntervalModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                HeartRateIntervalList = gson.fromJson(commandList.get(i).CmdValue, type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        // Guarantees at least one entry for the next screen. For example, an empty
                        // CmdValue or malformed JSON leads to a one-item list holding a blank
                        // HeartRateIntervalModel.
                        if (HeartRateIntervalList.size() == 0) {
                            HeartRateIntervalList.add(new HeartRateIntervalModel());
                        }
                        intent.putExtra("HeartRateIntervalList", (Serializable) HeartRateIntervalList);
                        intent.setClass(context, Command_HeartRateInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0125")) {//红花运动奖励
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0120")) {
                        // Codes 0120, 0078, 1116 and 1705 open TypeSelectActivity. They pass the
                        // raw CmdValue again under TypeStr, in addition to the common CmdValue
                        // extra, and do no parsing here.
                        intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0078")) {
                        intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0117")) {
                        // Codes 0117, 1107, 9019 and 2812 decode CmdValue as ClassTimeModel items
                        // for Command_ClassTimeList_Activity. Malformed JSON is printed and an
                        // empty list is sent, and no padding is added, so that screen can receive
                        // zero items.
                        List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                Type type = new TypeToken<List<ClassTimeModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                ClassTimeList = gson.fromJson(commandList.get(i).CmdValue, type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1107")) {
                        List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                Type type = new TypeToken<List<ClassTimeModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                ClassTimeList = gson.fromJson(commandList.get(i).CmdValue, type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9019")) {
                        List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                Type type = new TypeToken<List<ClassTimeModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                ClassTimeList = gson.fromJson(commandList.get(i).CmdValue, type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("2812")) {
                        List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            try {
                                Type type = new TypeToken<List<ClassTimeModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                ClassTimeList = gson.fromJson(commandList.get(i).CmdValue, type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0133")) {
                        // Codes 0133, 1106, 1315, 0081, 0304, 0142 and 9016 decode CmdValue
                        // directly with Gson into PhoneBookModel items for
                        // Command_PhoneBookList_Activity. An empty CmdValue sends an empty list,
                        // with no padding.
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1106")) {
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1116")) {
                        intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1315")) {
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1705")) {
                        intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0081")) {
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0304")) {
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0142")) {
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9016")) {
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0039")) {
                        // Codes 0039, 0048, 9012, 9013, 9015, 9018, 0011, 9102 and 0010 share
                        // Command_SetTips_Activity with only the common extras.
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0048")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9012")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9013")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9015")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9018")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0011")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9102")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0010")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0031")) {
                        intent.setClass(context, SwitchActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1319")) {
                        // Code 1319 uses the same three-slot padding as the SOS branch, but with
                        // PhoneBookModel entries and Command_FamilyNumber_Activity. For example, a
                        // decoded list of two gets one blank, making three.
                        List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                        if (commandList.get(i).CmdValue.equals("")) {
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                        } else {
                            Type type = new TypeToken<List<PhoneBookModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            PhoneBookList = gson.fromJson(commandList.get(i).CmdValue, type);
                            // Only sizes 1 and 2 are padded; zero or three and more entries pass
                            // unchanged.
                            if (PhoneBookList.size() == 1) {
                                PhoneBookList.add(new PhoneBookModel());
                                PhoneBookList.add(new PhoneBookModel());
                            } else if (PhoneBookList.size() == 2) {
                                PhoneBookList.add(new PhoneBookModel());
                            }
                        }
                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_FamilyNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("9017")) {
                        // Codes 9017, 0116, 0057, 0146 and 0302 send AlarmWatchesModel items to
                        // Command_AlarmWatchList_Activity. The empty then-branch leaves the list
                        // empty when CmdValue is blank, and any other value is decoded.
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                        if (commandList.get(i).CmdValue.equals("")) {
                        } else {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0116")) {//闹钟
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                        if (commandList.get(i).CmdValue.equals("")) {
                        } else {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    }  else if (commandList.get(i).Code.equals("0057")) {
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();

                        if (commandList.get(i).CmdValue.equals("")) {
                        } else {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0146")) {
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                        if (commandList.get(i).CmdValue.equals("")) {
                        } else {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("0302")) {
                        List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                        if (commandList.get(i).CmdValue.equals("")) {
                        } else {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);

                    } else if (commandList.get(i).Code.equals("0000")) {
                        // Code "0000" opens the combined reminder screen. It reads the two stored
                        // reminder fields rather than the row's own CmdValue: CmdValue0309 is
                        // decoded as ClassTimeModel and CmdValue0310 as AlarmWatchesModel. Each is
                        // sent both raw and decoded, on top of the common extras.
                        List<ClassTimeModel> AlarmWatchsList0309 = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            Type type = new TypeToken<List<ClassTimeModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList0309 = gson.fromJson(CmdValue0309, type);
                        }
                        intent.putExtra("CmdValue0309", CmdValue0309);
                        intent.putExtra("AlarmWatchsList0309", (Serializable) AlarmWatchsList0309);//久坐数据
                        List<AlarmWatchesModel> AlarmWatchsList0310 = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList0310 = gson.fromJson(CmdValue0310, type);
                        }
                        intent.putExtra("CmdValue0310", CmdValue0310);
                        intent.putExtra("AlarmWatchsList0310", (Serializable) AlarmWatchsList0310);//服药数据
                        intent.setClass(context, Command_Remind_Activity.class);
                        startActivity(intent);

                    } else if (commandList.get(i).Code.equals("0309")) {//久坐
                        // Uses a fresh Intent, so SedentaryActivity receives none of the common
                        // extras, only the raw CmdValue0309 text and the filtered list.
                        Intent intent0309 = new Intent();
                        List<ClassTimeModel> AlarmWatchsList0309 = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            Type type = new TypeToken<List<ClassTimeModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList0309 = gson.fromJson(CmdValue0309, type);
                        }
                       // Keeps only the entries whose RemindType is 1. For example, decoded types
                       // [1, 2, 1] send two entries, while the raw CmdValue0309 extra still holds
                       // all three.
                       List<ClassTimeModel>  AlarmWatchsList0309new = new ArrayList<>();
                        for (int j = 0; j < AlarmWatchsList0309.size(); j++) {
                            if (AlarmWatchsList0309.get(j).RemindType == 1) {
                                AlarmWatchsList0309new.add(AlarmWatchsList0309.get(j));
                            }
                        }
                        intent0309.putExtra("CmdValue0309", CmdValue0309);
                        intent0309.putExtra("AlarmWatchsList0309", (Serializable) AlarmWatchsList0309new);
                        intent0309.setClass(context, SedentaryActivity.class);
                        startActivity(intent0309);
                    } else if (commandList.get(i).Code.equals("0310")) {//服药
                        // Code "0310" decodes CmdValue0310 and then builds its own Intent. It uses
                        // the same keys the generic alarm-list branches use, but with fixed
                        // values: CmdValue is the stored text, not the row's value; CmdName comes
                        // from a string resource; CmdCode is "0310"; SMSType is 0; and SMSContent
                        // is an empty string.
                        List<AlarmWatchesModel> AlarmWatchsList0310 = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            Type type = new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            AlarmWatchsList0310 = gson.fromJson(CmdValue0310, type);
                        }
                        Intent intent0310 = new Intent();
                        intent0310.putExtra("CmdValue", CmdValue0310);
                        intent0310.putExtra("CmdName", getString(R.string.TRCMDClockVC_Medicine));
                        intent0310.putExtra("CmdCode", "0310");
                        intent0310.putExtra("SMSType", 0);
                        intent0310.putExtra("SMSContent", "");
                        intent0310.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList0310);
                        intent0310.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent0310);
                    } else if (commandList.get(i).Code.equals("9101")) {
                        // Codes 9101 and 4018 open the APN and Wi-Fi screens with the common
                        // extras.
                        intent.setClass(context, Command_APN_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("4018")) {
                        intent.setClass(context, Command_WIFI_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(i).Code.equals("1111")) {
                        // The safe-area row, which showData adds unless the device Type is
                        // "RU_W6". It opens the fence list through Router with no extras.
                        Router.newIntent(context).to(FenceListActivity.class).launch();
                    } else if (commandList.get(i).Code.equals("2222")) {
                        // The history row chooses its screen from the stored MapType. The default
                        // is HomeFragment.MAP_GaoDe, so an unset preference opens HistoryActivity,
                        // and any other stored value opens HistoryGoogleActivity.
                        if (globalVariablesp.getInt("MapType",HomeFragment.MAP_GaoDe) == HomeFragment.MAP_GaoDe){
                            Router.newIntent(context).to(HistoryActivity.class).launch();
                        }else {
                            Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                        }
                    } else if (commandList.get(i).Code.equals("0316")) {
                        // Code 0316 decodes CmdValue as HospitalRemindModel items. A blank value
                        // sends an empty list to HospitalRemindActivity.
                        List<HospitalRemindModel> hospitalRemindList = new ArrayList<>();
                        if (!commandList.get(i).CmdValue.equals("")) {
                            Type type = new TypeToken<List<HospitalRemindModel>>() {
                            }.getType();
                            Gson gson = new Gson();
                            hospitalRemindList = gson.fromJson(commandList.get(i).CmdValue, type);
                        }
                        intent.putExtra("hospitalRemindList", (Serializable) hospitalRemindList);
                        intent.setClass(context, HospitalRemindActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Starts the presenter's command-list request. The token is passed twice: once read from
     * preferences now, and once inside commandListRequestModel, where init copied it earlier from
     * the same Access_Token key.
     */
    private void getData() {
        getP().getCommandList(globalVariablesp.getString("Access_Token",""),commandListRequestModel);

    }

    /**
     * Fetches each time the activity comes to the foreground, so returning from a settings screen
     * reloads the list. The request is started before super.onResume runs.
     */
    @Override
    protected void onResume() {
        getData();
        super.onResume();
    }

    /**
     * A finished pull-down gesture fetches again. The animation stops only when showData or
     * showError runs.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore() {

    }

    /**
     * Stops the refresh animation and nothing else. commandList, the adapter and the progress view
     * are left as they were, so the previously shown rows remain.
     */
    public void showError(NetError error) {
        springview.onFinishFreshAndLoad();
    }

    /**
     * Rebuilds the rows from a response. A State other than State_0 only hides the progress view
     * and leaves commandList and the adapter unchanged.
     */
    public void showData(CommandListReturnModel model) {
        springview.onFinishFreshAndLoad();
        if (model.State == Constant.State_0) {
            // An empty Items list shows the no-data message and clears the rows. The
            // notifyDataSetChanged call at the end then empties the screen.
            if (model.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
                commandList.clear();
            } else {
                // Clearing first keeps repeated refreshes from stacking duplicate rows.
                commandList.clear();

                // Devices whose stored Type is "RU_W6" get no safe-area row. For example, Items
                // with codes [0003, 0052] become the rows 00030, 2222 and 00005 here, and 00030,
                // 1111, 2222 and 00005 in the else branch. The 0052 item is dropped in both cases.
                if (globalVariablesp.getString("Type","").equals("RU_W6")){
                    // Only items with code "0003" are copied into rows. If the response holds
                    // several, each becomes its own "00030" row.
                    for (int i = 0; i < model.Items.size(); i++) {
                        switch (model.Items.get(i).Code) {
                            case "0003":
                                CommandListReturnModel.ItemsBean itemsBean0003 = new CommandListReturnModel.ItemsBean();
                                itemsBean0003.Code = "00030";
                                itemsBean0003.Name = model.Items.get(i).Name;
                                itemsBean0003.CmdValue = model.Items.get(i).CmdValue;
                                // CompleteData references the whole model.Items list, including
                                // the items that were not turned into rows. The "00030" click
                                // branch hands it to PositioningActivity.
                                itemsBean0003.CompleteData = model.Items;
                                commandList.add(itemsBean0003);
                                break;
                        }
                    }
                    // The fixed rows set only Code and Name, because the click handler routes them
                    // by Code and does not read their CmdValue.
                    CommandListReturnModel.ItemsBean itemsBean2222 = new CommandListReturnModel.ItemsBean();
                    itemsBean2222.Code = "2222";
                    itemsBean2222.Name = getString(R.string.LocationVC_History);
                    commandList.add(itemsBean2222);
                    CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                    itemsBean.Code = "00005";
                    itemsBean.Name = "LBS";
                    commandList.add(itemsBean);
                }else {
                    // Same "0003" relabelling as the RU_W6 branch, followed by the safe-area row
                    // and then the history and LBS rows.
                    for (int i = 0; i < model.Items.size(); i++) {
                        switch (model.Items.get(i).Code) {
                            case "0003":
                                CommandListReturnModel.ItemsBean itemsBean0003 = new CommandListReturnModel.ItemsBean();
                                itemsBean0003.Code = "00030";
                                itemsBean0003.Name = model.Items.get(i).Name;
                                itemsBean0003.CmdValue = model.Items.get(i).CmdValue;
                                itemsBean0003.CompleteData = model.Items;
                                commandList.add(itemsBean0003);
                                break;
                        }
                    }
                    CommandListReturnModel.ItemsBean itemsBean1111 = new CommandListReturnModel.ItemsBean();
                    itemsBean1111.Code = "1111";
                    itemsBean1111.Name = getString(R.string.LocationVC_SafeArea);
                    commandList.add(itemsBean1111);
                    CommandListReturnModel.ItemsBean itemsBean2222 = new CommandListReturnModel.ItemsBean();
                    itemsBean2222.Code = "2222";
                    itemsBean2222.Name = getString(R.string.LocationVC_History);
                    commandList.add(itemsBean2222);
                    CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                    itemsBean.Code = "00005";
                    itemsBean.Name = "LBS";
                    commandList.add(itemsBean);
                }
            }
            // A single notification after either branch, empty or rebuilt, redraws every row from
            // commandList.
            commandListAdapter.notifyDataSetChanged();
        } else {
            // A non-success state hides the progress view without touching the rows currently
            // shown.
            progressView.hide();
        }
    }

    /**
     * Supplies the presenter that getP returns inside getData.
     */
    @Override
    public LocationPresent newP() {
        return new LocationPresent();
    }


}
