/*
 * Shows a two-row command list for the device stored in shared preferences and sends a tap on a
 * row to the matching command screen. init copies the stored access token and device id into the
 * request model, and initView wires the pull-to-refresh view and an adapter over commandList. Each
 * onResume or pull refresh asks the presenter for the command list. showData rebuilds commandList
 * from two local codes, "0010" and "0048", copies names and values from matching server items,
 * then refreshes the adapter. The click listener picks a target screen by the tapped row's Code
 * and packs that row's fields, some parsed from JSON, into the intent.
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
import com.welneren.geozoncare.present.PowerOffAndRestartPresent;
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
 * Implements the spring view's listener so that a pull down refetches the list; load-more is not
 * used.
 */
public class PowerOffAndRestartActivity extends XActivity<PowerOffAndRestartPresent> implements SpringView.OnFreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView over commandList itself, so it shows whatever showData puts into that
     * list.
     */
    private CommandListAdapter commandListAdapter;
    @BindView(R.id.springview)
    SpringView springview;
    /**
     * Backing rows for the adapter. showData clears and refills this same instance in place, and
     * the click handler reads it by position. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Filled once in init and reused unchanged for every fetch.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * JSON text read by the "0000" and "0309" branches. It starts empty, and while it is empty
     * those branches pass an empty list.
     */
    private String CmdValue0309 = "";
    /**
     * JSON text read by the "0000" and "0310" branches. It starts empty, and while it is empty
     * those branches pass an empty list.
     */
    private String CmdValue0310 = "";

    @Override
    protected String setToolbarTitle() {
        // The title comes from the "CmdName" extra of the launching intent.
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // An empty token is used when no "Access_Token" is stored, and DeviceId falls back to -1
        // when no "Id" is stored.
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
    }

    @Override
    public void initView() {
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        // The header plays the frame arrays from Constant while pulling and while refreshing.
        springview.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Code "107" opens the photo list keyed by the stored serial number and skips the
                // common intent below. "114" and "115" do nothing on tap.
                if (commandList.get(position).Code.equals("107")) {
                    Router.newIntent(context).to(PhotoListActivity.class).putString("SerialNumber", globalVariablesp.getString("SerialNumber", "")).launch();
                } else if (commandList.get(position).Code.equals("114") || commandList.get(position).Code.equals("115")) {
                } else {
                    // This intent carries five fields of the tapped row. Most branches below only
                    // add a list extra and set the target class. The "0309" and "0310" branches
                    // build their own intents and leave this one unused, and "1111" and "2222"
                    // launch through Router instead.
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", commandList.get(position).CmdValue);
                    intent.putExtra("CmdName", commandList.get(position).Name);
                    intent.putExtra("CmdCode", commandList.get(position).Code);
                    intent.putExtra("SMSType", commandList.get(position).SMSType);
                    intent.putExtra("SMSContent", commandList.get(position).SMSContent);
                    if (commandList.get(position).Code.equals("0001")) {
                        // Always hand over three SOS slots
                        List<SOSModel> listSos = new ArrayList<>();
                        // An empty CmdValue becomes three blank slots without any parsing.
                        if (commandList.get(position).CmdValue.equals("")) {
                            listSos.add(new SOSModel());
                            listSos.add(new SOSModel());
                            listSos.add(new SOSModel());
                        } else {
                            listSos = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<SOSModel>>() {
                            }.getType());
                            // Short parsed lists are padded up to three. For example, one parsed
                            // entry plus two blanks gives 3. A list of three or more entries is
                            // passed unchanged.
                            if (listSos.size() == 1) {
                                listSos.add(new SOSModel());
                                listSos.add(new SOSModel());
                            } else if (listSos.size() == 2) {
                                listSos.add(new SOSModel());
                            }
                        }
                        // The cast is needed because the list goes in as a Serializable extra. The
                        // Gson result is an ArrayList, which is Serializable, and each element
                        // must be Serializable too when the intent is written.
                        intent.putExtra("SOSModelList", (Serializable) listSos);
                        intent.setClass(context, Command_SOSNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0003")) {
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1012") || commandList.get(position).Code.equals("0305")
                            || commandList.get(position).Code.equals("0307") || commandList.get(position).Code.equals("1508")) {
                        // Four codes share the time-interval screen, which tells them apart by the
                        // CmdCode extra.
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1516")) {
                        intent.setClass(context, Command_TextPush_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0009") || commandList.get(position).Code.equals("9027")
                            || commandList.get(position).Code.equals("0084") || commandList.get(position).Code.equals("0072")
                            || commandList.get(position).Code.equals("9027")) {
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0052") || commandList.get(position).Code.equals("0056")
                            || commandList.get(position).Code.equals("0079") || commandList.get(position).Code.equals("0087")
                            || commandList.get(position).Code.equals("0046") || commandList.get(position).Code.equals("0311")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0124")) {
                        intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("2815")) {
                        List<HeartRateIntervalModel> heartRateIntervalModelList = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            // Malformed JSON is caught and logged, so the list stays empty. The
                            // check below then adds one default entry. For example, "abc" and "[]"
                            // both end up as a single default interval.
                            try {
                                heartRateIntervalModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        if (heartRateIntervalModelList.size() == 0) {
                            HeartRateIntervalModel heartRateIntervalModel = new HeartRateIntervalModel();
                            heartRateIntervalModelList.add(heartRateIntervalModel);
                        }
                        intent.putExtra("HeartRateIntervalList", (Serializable) heartRateIntervalModelList);
                        intent.setClass(context, Command_HeartRateInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0125")) {
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0117") || commandList.get(position).Code.equals("1107")
                            || commandList.get(position).Code.equals("9019") || commandList.get(position).Code.equals("2812")) {
                        List<ClassTimeModel> classTimeModelList = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            try {
                                // The four class-time codes share this parse. A parse failure
                                // leaves the list empty, and unlike the branches above it gets no
                                // padding.
                                classTimeModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0120") || commandList.get(position).Code.equals("0078")
                            || commandList.get(position).Code.equals("1116") || commandList.get(position).Code.equals("1705")) {
                        // CmdValue is passed as raw text under "TypeStr", with no parsing here.
                        intent.putExtra("TypeStr", commandList.get(position).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0133") || commandList.get(position).Code.equals("1106")
                            || commandList.get(position).Code.equals("1315") || commandList.get(position).Code.equals("0081")
                            || commandList.get(position).Code.equals("0304") || commandList.get(position).Code.equals("0142")
                            || commandList.get(position).Code.equals("9016")) {
                        List<PhoneBookModel> phoneBookListEmpty = new ArrayList<>();
                        // An empty CmdValue gives an empty list, otherwise the JSON is parsed
                        // inline. No catch surrounds this parse, so malformed text throws
                        // JsonSyntaxException out of the click.
                        intent.putExtra("PhoneBookList", (Serializable) (!commandList.get(position).CmdValue.equals("") ? new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                        }.getType()) : phoneBookListEmpty));
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0039") || commandList.get(position).Code.equals("0048")
                            || commandList.get(position).Code.equals("9012") || commandList.get(position).Code.equals("9013")
                            || commandList.get(position).Code.equals("9015") || commandList.get(position).Code.equals("9018")
                            || commandList.get(position).Code.equals("0011") || commandList.get(position).Code.equals("9102")
                            || commandList.get(position).Code.equals("0010")) {
                        // Both rows that showData builds, "0010" and "0048", end up here. Each
                        // carries the CmdValue the server sent for its code, if it sent one.
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0031")) {
                        intent.setClass(context, SwitchActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1319")) {
                        // Always hand over three family number slots
                        List<PhoneBookModel> phoneBookModelList = new ArrayList<>();
                        if (commandList.get(position).CmdValue.equals("")) {
                            phoneBookModelList.add(new PhoneBookModel());
                            phoneBookModelList.add(new PhoneBookModel());
                            phoneBookModelList.add(new PhoneBookModel());
                        } else {
                            // Parsed and padded to three slots the same way as the SOS list above.
                            // Here, too, a list of three or more entries passes unchanged.
                            phoneBookModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType());
                            if (phoneBookModelList.size() == 1) {
                                phoneBookModelList.add(new PhoneBookModel());
                                phoneBookModelList.add(new PhoneBookModel());
                            } else if (phoneBookModelList.size() == 2) {
                                phoneBookModelList.add(new PhoneBookModel());
                            }
                        }
                        intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
                        intent.setClass(context, Command_FamilyNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("9017") || commandList.get(position).Code.equals("0116")
                            || commandList.get(position).Code.equals("0057") || commandList.get(position).Code.equals("0146")
                            || commandList.get(position).Code.equals("0302")) {
                        List<AlarmWatchesModel> alarmWatchesModel = new ArrayList<>();
                        // Same pattern as the phone book branch: empty text gives an empty list,
                        // otherwise the JSON is parsed without a catch.
                        intent.putExtra("AlarmWatchsList", (Serializable) (!commandList.get(position).CmdValue.equals("") ? new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                        }.getType()) : alarmWatchesModel));
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0000")) {
                        List<ClassTimeModel> classTimeModelList = new ArrayList<>();
                        // Reads the two cached fields rather than the tapped row. Each of "0309"
                        // and "0310" is handed over both as raw text and as a parsed list.
                        if (!CmdValue0309.equals("")) {
                            classTimeModelList = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        }
                        intent.putExtra("CmdValue0309", CmdValue0309);
                        intent.putExtra("AlarmWatchsList0309", (Serializable) classTimeModelList);
                        List<AlarmWatchesModel> alarmWatchesModel = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            alarmWatchesModel = new Gson().fromJson(CmdValue0310, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        intent.putExtra("CmdValue0310", CmdValue0310);
                        intent.putExtra("AlarmWatchsList0310", (Serializable) alarmWatchesModel);
                        intent.setClass(context, Command_Remind_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0309")) {
                        // A fresh intent is used here, so the common extras such as CmdName and
                        // CmdCode are not sent to this screen.
                        Intent intent0309 = new Intent();
                        List<ClassTimeModel> classTimeModelList = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            classTimeModelList = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        }
                        List<ClassTimeModel> remindTimeList = new ArrayList<>();
                        // Keeps only entries whose RemindType is 1. For example, parsed entries
                        // with types 1, 2, 1 pass two entries on.
                        for (int j = 0; j < classTimeModelList.size(); j++) {
                            if (classTimeModelList.get(j).RemindType == 1) {
                                remindTimeList.add(classTimeModelList.get(j));
                            }
                        }
                        intent0309.putExtra("CmdValue0309", CmdValue0309);
                        intent0309.putExtra("AlarmWatchsList0309", (Serializable) remindTimeList);
                        intent0309.setClass(context, SedentaryActivity.class);
                        startActivity(intent0309);
                    } else if (commandList.get(position).Code.equals("0310")) {
                        List<AlarmWatchesModel> alarmWatchesModel = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            alarmWatchesModel = new Gson().fromJson(CmdValue0310, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        Intent intent0310 = new Intent();
                        // This intent is built from fixed values: a name from resources, code
                        // "0310", SMSType 0 and an empty SMSContent. Only CmdValue and the list
                        // come from the cached field.
                        intent0310.putExtra("CmdValue", CmdValue0310);
                        intent0310.putExtra("CmdName", getString(R.string.TRCMDClockVC_Medicine));
                        intent0310.putExtra("CmdCode", "0310");
                        intent0310.putExtra("SMSType", 0);
                        intent0310.putExtra("SMSContent", "");
                        intent0310.putExtra("AlarmWatchsList", (Serializable) alarmWatchesModel);
                        intent0310.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent0310);
                    } else if (commandList.get(position).Code.equals("9101")) {
                        intent.setClass(context, Command_APN_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("4018")) {
                        intent.setClass(context, Command_WIFI_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1111")) {
                        Router.newIntent(context).to(FenceListActivity.class).launch();
                    } else if (commandList.get(position).Code.equals("2222")) {
                        // MapType defaults to MAP_GaoDe, so when no map type is stored the
                        // HistoryActivity screen opens. Any other stored value opens
                        // HistoryGoogleActivity.
                        if (globalVariablesp.getInt("MapType", HomeFragment.MAP_GaoDe) == HomeFragment.MAP_GaoDe) {
                            Router.newIntent(context).to(HistoryActivity.class).launch();
                        } else {
                            Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                        }
                    } else if (commandList.get(position).Code.equals("0316")) {
                        List<HospitalRemindModel> hospitalRemindModels = new ArrayList<>();
                        // Same empty-or-parse pattern as the alarm list, here for hospital
                        // reminders.
                        intent.putExtra("hospitalRemindList", (Serializable) (!commandList.get(position).CmdValue.equals("") ? new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HospitalRemindModel>>() {
                        }.getType()) : hospitalRemindModels));
                        intent.setClass(context, HospitalRemindActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void getData() {
        // The token read from preferences goes in as an argument and also inside the request
        // model, where init already put it. The model's DeviceId is also the one set in init.
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }

    @Override
    protected void onResume() {
        // Fetching here, rather than in the empty initData, loads the list the first time the
        // screen opens. It reloads the list again whenever the screen returns to the front, such
        // as after a command screen is closed.
        getData();
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // A pull down runs the same fetch as onResume and fully rebuilds the rows.
        getData();
    }

    @Override
    public void onLoadmore() {

    }

    public void showError(NetError error) {
        // Only stops the refresh animation; the rows already shown stay as they were.
        springview.onFinishFreshAndLoad();
    }

    public void showData(CommandListReturnModel commandListReturnModel) {
        // The animation is stopped first, whatever the response holds.
        springview.onFinishFreshAndLoad();
        // Only State_0 changes the rows. Any other state just hides the progress view and leaves
        // the rows and the adapter as they were.
        if (commandListReturnModel.State == Constant.State_0) {
            // An empty Items list shows the no-data message and clears the rows. The single notify
            // at the end then shows the empty list.
            if (commandListReturnModel.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
                commandList.clear();
            } else {
                CommandListReturnModel.ItemsBean itemsBean = null;
                commandList.clear();
                // Rows are built here, not taken as sent. Index j pairs code[j] with name[j], so
                // both arrays must stay the same length and order. Position 0 is always "0010" and
                // position 1 is always "0048", whatever order the server uses.
                String code[] = {"0010", "0048"};
                // Labels come from string resources and are shown until a server item with the
                // same code replaces them.
                String name[] = {getString(R.string.TRCMD_Command_restart), getString(R.string.TRCMD_Command_shutdown)};
                for (int j = 0; j < name.length; j++) {
                    CommandListReturnModel.ItemsBean itemsBean1 = new CommandListReturnModel.ItemsBean();
                    itemsBean1.Code = code[j];
                    itemsBean1.Name = name[j];
                    commandList.add(itemsBean1);
                }
                // Only server items with code "0010" or "0048" are copied in; every other code is
                // dropped. If a code appears twice, the later item's Name and CmdValue win. A code
                // the server leaves out keeps its local name and has no CmdValue set.
                for (int i = 0; i < commandListReturnModel.Items.size(); i++) {
                    itemsBean = new CommandListReturnModel.ItemsBean();
                    // A String switch with no default: any code other than the two cases leaves
                    // the rows untouched.
                    switch (commandListReturnModel.Items.get(i).Code) {
                        case "0010": {
                            itemsBean = commandList.get(0);
                            itemsBean.Name = commandListReturnModel.Items.get(i).Name;
                            itemsBean.CmdValue = commandListReturnModel.Items.get(i).CmdValue;
                            commandList.set(0, itemsBean);
                            break;
                        }
                        case "0048": {
                            itemsBean = commandList.get(1);
                            itemsBean.Name = commandListReturnModel.Items.get(i).Name;
                            itemsBean.CmdValue = commandListReturnModel.Items.get(i).CmdValue;
                            commandList.set(1, itemsBean);
                            break;
                        }
                    }
                }
            }
            // One notify after the rebuild covers both the cleared case and the filled case.
            commandListAdapter.notifyDataSetChanged();
        } else {
            progressView.hide();
        }
    }

    @Override
    public PowerOffAndRestartPresent newP() {
        // Supplies the presenter that getData reaches through getP.
        return new PowerOffAndRestartPresent();
    }
}
