/*
 * Shows a pull-to-refresh list of device commands fetched through HrAndPressurePresent, and opens
 * an editing screen for a tapped command based on its code. init copies the access token and
 * device id from SharedPref into one request model. initView wires the SpringView header, the
 * RecyclerView adapter and the click handler. onResume and pull-to-refresh both call getData, and
 * the presenter answers through showData or showError. showData rebuilds the shared commandList,
 * which the adapter renders and the click handler reads by position; list-valued commands have
 * their CmdValue JSON parsed with Gson and passed on as a Serializable extra.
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
import com.welneren.geozoncare.present.HrAndPressurePresent;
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
 * Implementing SpringView.OnFreshListener lets the SpringView set up in initView call onRefresh
 * and onLoadmore on this activity.
 */
public class HrAndPressureActivity extends XActivity<HrAndPressurePresent> implements SpringView.OnFreshListener {
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommandListAdapter commandListAdapter;
    /**
     * The adapter and the click handler share this one list instance, so it must be changed in
     * place (clear, add, set) and never reassigned; showData then calls notifyDataSetChanged for
     * the adapter to see the change.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    private ProgressView progressView;
    /**
     * Built once and filled in init, then reused for every fetch made by getData.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    /**
     * Read by the 0000, 0309 and 0310 branches instead of the tapped item's CmdValue; while a
     * field holds the empty string, the list those branches build from it stays empty.
     */
    private String CmdValue0309 = "";
    private String CmdValue0310 = "";

    @Override
    protected String setToolbarTitle() {
        // Intent.getStringExtra returns null when the launching intent has no CmdName extra.
        return getIntent().getStringExtra("CmdName");
    }
    private SharedPref globalVariablesp;
    @Override
    protected void init() {
        // Token and device id are copied into the request model once; DeviceId becomes -1 when no
        // Id is stored, and later changes to the stored values do not reach the model.
        globalVariablesp=SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
    }

    @Override
    public void initView() {
        // Registers this activity, so pulling the list down calls onRefresh.
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the same commandList reference that showData later refills.
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//条目的点击事件处理
                // Code 107 opens the photo list with the serial number stored in SharedPref, not a
                // value taken from the command item.
                if(commandList.get(position).Code.equals("107")){
                    Router.newIntent(context)
                            .to(PhotoListActivity.class)
                            .putString("SerialNumber",globalVariablesp.getString("SerialNumber",""))
                            .launch();
                }else if (commandList.get(position).Code.equals("114")||commandList.get(position).Code.equals("115")){

                }else {
                    // These empty lists are the defaults that a branch keeps when it finds no
                    // CmdValue or a parse fails, so the Serializable extra it passes is never
                    // null.
                    List<PhoneBookModel> phoneBookList = new ArrayList<>();
                    List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<>();
                    List<HospitalRemindModel> hospitalRemindModelList = new ArrayList<>();
                    List<ClassTimeModel> classTimeModelList = new ArrayList<>();
                    // Every branch below that reuses this intent sends the item's CmdValue, Name,
                    // Code, SMSType and SMSContent along with any branch-specific list; the 0309
                    // and 0310 branches build their own intents instead.
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", commandList.get(position).CmdValue);
                    intent.putExtra("CmdName", commandList.get(position).Name);
                    intent.putExtra("CmdCode", commandList.get(position).Code);
                    intent.putExtra("SMSType", commandList.get(position).SMSType);
                    intent.putExtra("SMSContent", commandList.get(position).SMSContent);

                    // SOS numbers are always passed as at least three entries. An empty CmdValue
                    // gives three blank SOSModel objects; a parsed list of one gets two blanks
                    // appended; a list of two gets one; a list of three or more is passed
                    // unchanged.
                    if (commandList.get(position).Code.equals("0001")) {
                        List<SOSModel> sosModelList = new ArrayList<>();
                        if (commandList.get(position).CmdValue.equals("")) {
                            SOSModel sosModel = new SOSModel();
                            SOSModel sosModel1 = new SOSModel();
                            SOSModel sosModel2 = new SOSModel();
                            sosModelList.add(sosModel);
                            sosModelList.add(sosModel1);
                            sosModelList.add(sosModel2);
                        } else {
                            // Gson deserializes a List type into an ArrayList, which is what makes
                            // the Serializable cast at the putExtra call below valid.
                            sosModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<SOSModel>>() {
                            }.getType());
                            if (sosModelList.size() == 1) {
                                SOSModel sosModel = new SOSModel();
                                SOSModel sosModel1 = new SOSModel();
                                sosModelList.add(sosModel);
                                sosModelList.add(sosModel1);
                            } else if (sosModelList.size() == 2) {
                                SOSModel sosModel = new SOSModel();
                                sosModelList.add(sosModel);
                            }
                        }
                        intent.putExtra("SOSModelList", (Serializable) sosModelList);
                        intent.setClass(context, Command_SOSNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0003")) {
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1012") || commandList.get(position).Code.equals("0305") || commandList.get(position).Code.equals("0307") || commandList.get(position).Code.equals("1508")) {
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1516")) {
                        intent.setClass(context, Command_TextPush_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0009") || commandList.get(position).Code.equals("9027") || commandList.get(position).Code.equals("0084") || commandList.get(position).Code.equals("0072") || commandList.get(position).Code.equals("9027")) {
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0052") || commandList.get(position).Code.equals("0056") || commandList.get(position).Code.equals("0079") || commandList.get(position).Code.equals("0087") || commandList.get(position).Code.equals("0046") || commandList.get(position).Code.equals("0311")) {
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0124")) {
                        intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("2815")) {
                        // The parse runs inside try, so malformed JSON is printed and the empty
                        // default is kept. If the list is still empty (no value, "[]" or a failed
                        // parse), one blank HeartRateIntervalModel is added, so the editor always
                        // gets at least one entry.
                        List<HeartRateIntervalModel> heartRateIntervalModelArrayList = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            try{
                                heartRateIntervalModelArrayList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                                }.getType());
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }
                        if (heartRateIntervalModelArrayList.size() == 0) {
                            HeartRateIntervalModel heartRateIntervalModel = new HeartRateIntervalModel();
                            heartRateIntervalModelArrayList.add(heartRateIntervalModel);
                        }
                        intent.putExtra("HeartRateIntervalList", (Serializable) heartRateIntervalModelArrayList);
                        intent.setClass(context, Command_HeartRateInterval_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0125")) {
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0117") || commandList.get(position).Code.equals("1107") || commandList.get(position).Code.equals("9019") || commandList.get(position).Code.equals("2812")) {
                        // For these four codes an empty CmdValue gives an empty list. A parse
                        // error is caught and leaves the empty list created at the top of the
                        // handler.
                        if (commandList.get(position).CmdValue.equals("")) {
                            classTimeModelList = new ArrayList<>();
                        } else {
                            try{
                                classTimeModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                                }.getType());
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0120") || commandList.get(position).Code.equals("0078") || commandList.get(position).Code.equals("1116") || commandList.get(position).Code.equals("1705")) {
                        // The raw CmdValue string is sent a second time under TypeStr for the
                        // type-selection screen.
                        intent.putExtra("TypeStr", commandList.get(position).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0133") || commandList.get(position).Code.equals("1106") || commandList.get(position).Code.equals("1315") || commandList.get(position).Code.equals("0081") || commandList.get(position).Code.equals("0304") || commandList.get(position).Code.equals("0142") || commandList.get(position).Code.equals("9016")) {
                        // Phone-book codes pass the parsed list with no padding; no stored value
                        // means an empty list.
                        if (commandList.get(position).CmdValue.equals("")) {
                            phoneBookList = new ArrayList<>();
                        } else {
                            phoneBookList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType());
                        }
                        intent.putExtra("PhoneBookList", (Serializable) phoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0039") || commandList.get(position).Code.equals("0048") || commandList.get(position).Code.equals("9012") || commandList.get(position).Code.equals("9013") || commandList.get(position).Code.equals("9015") || commandList.get(position).Code.equals("9018") || commandList.get(position).Code.equals("0011") || commandList.get(position).Code.equals("9102") || commandList.get(position).Code.equals("0010")) {
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0031")) {
                        intent.setClass(context, SwitchActivity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1319")) {
                        // Family numbers are padded to three entries, the same way as SOS numbers.
                        // Example: a stored JSON array with two entries gets one blank
                        // PhoneBookModel, giving three; an empty value fills the initially empty
                        // phoneBookList with three blanks.
                        if (commandList.get(position).CmdValue.equals("")) {
                            PhoneBookModel phoneBookModel = new PhoneBookModel();
                            PhoneBookModel phoneBookModel1 = new PhoneBookModel();
                            PhoneBookModel phoneBookModel2 = new PhoneBookModel();
                            phoneBookList.add(phoneBookModel);
                            phoneBookList.add(phoneBookModel1);
                            phoneBookList.add(phoneBookModel2);
                        } else {
                            phoneBookList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType());
                            if (phoneBookList.size() == 1) {
                                PhoneBookModel phoneBookModel = new PhoneBookModel();
                                PhoneBookModel phoneBookModel1 = new PhoneBookModel();
                                phoneBookList.add(phoneBookModel);
                                phoneBookList.add(phoneBookModel1);
                            } else if (phoneBookList.size() == 2) {
                                PhoneBookModel phoneBookModel = new PhoneBookModel();
                                phoneBookList.add(phoneBookModel);
                            }
                        }
                        intent.putExtra("PhoneBookList", (Serializable) phoneBookList);
                        intent.setClass(context, Command_FamilyNumber_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("9017") || commandList.get(position).Code.equals("0116") || commandList.get(position).Code.equals("0057") || commandList.get(position).Code.equals("0146") || commandList.get(position).Code.equals("0302")) {
                        // Alarm-list codes parse CmdValue into AlarmWatchesModel objects, or pass
                        // an empty list when there is no value.
                        if (commandList.get(position).CmdValue.equals("")) {
                            alarmWatchesModelList = new ArrayList<>();
                        } else {
                            alarmWatchesModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        intent.putExtra("AlarmWatchsList", (Serializable) alarmWatchesModelList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0000")) {
                        // Code 0000 opens one reminder screen that gets both stored values. Each
                        // is sent as a raw string and as a parsed list: the 0309 value as
                        // ClassTimeModel entries, the 0310 value as AlarmWatchesModel entries.
                        List<ClassTimeModel> classTimeModelArrayList = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            classTimeModelArrayList = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        }
                        intent.putExtra("CmdValue0309", CmdValue0309);
                        intent.putExtra("AlarmWatchsList0309", (Serializable) classTimeModelArrayList);

                        List<AlarmWatchesModel> alarmWatchesModelArrayList = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            alarmWatchesModelArrayList = new Gson().fromJson(CmdValue0310, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        intent.putExtra("CmdValue0310", CmdValue0310);
                        intent.putExtra("AlarmWatchsList0310", (Serializable) alarmWatchesModelArrayList);
                        intent.setClass(context, Command_Remind_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("0309")) {
                        // A fresh intent is used, so none of the tapped item's common extras are
                        // sent, only the 0309 data.
                        Intent intent1 = new Intent();
                        List<ClassTimeModel> classTimeModelArrayList = new ArrayList<>();
                        if (!CmdValue0309.equals("")) {
                            classTimeModelArrayList = new Gson().fromJson(CmdValue0309, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        }
                        // Only entries whose RemindType is 1 reach the sedentary screen. Example:
                        // parsed entries with RemindType 1, 2 and 1 pass two entries, while the
                        // raw CmdValue0309 string still carries all three.
                        List<ClassTimeModel> sedentaryList = new ArrayList<>();
                        for (int i = 0; i < classTimeModelArrayList.size(); i++) {
                            if (classTimeModelArrayList.get(i).RemindType == 1) {
                                sedentaryList.add(classTimeModelArrayList.get(i));
                            }
                        }
                        intent1.putExtra("CmdValue0309", CmdValue0309);
                        intent1.putExtra("AlarmWatchsList0309", (Serializable) sedentaryList);

                        intent1.setClass(context, SedentaryActivity.class);
                        startActivity(intent1);
                    } else if (commandList.get(position).Code.equals("0310")) {
                        List<AlarmWatchesModel> alarmWatchesModelArrayList = new ArrayList<>();
                        if (!CmdValue0310.equals("")) {
                            alarmWatchesModelArrayList = new Gson().fromJson(CmdValue0310, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        Intent intent1 = new Intent();
                        // The extras use the same keys as the alarm-list branch above, but their
                        // values are fixed here: the name comes from a string resource, the code
                        // is "0310", SMSType is 0 and SMSContent is empty, while the list and
                        // CmdValue come from CmdValue0310.
                        intent1.putExtra("CmdValue", CmdValue0310);
                        intent1.putExtra("CmdName", getString(R.string.TRCMDClockVC_Medicine));
                        intent1.putExtra("CmdCode", "0310");
                        intent1.putExtra("SMSType", 0);
                        intent1.putExtra("SMSContent", "");
                        intent1.putExtra("AlarmWatchsList", (Serializable) alarmWatchesModelArrayList);
                        intent1.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent1);
                    } else if (commandList.get(position).Code.equals("9101")) {
                        intent.setClass(context, Command_APN_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("4018")) {
                        intent.setClass(context, Command_WIFI_Activity.class);
                        startActivity(intent);
                    } else if (commandList.get(position).Code.equals("1111")) {
                       Router.newIntent(context).to(FenceListActivity.class).launch();
                    } else if (commandList.get(position).Code.equals("2222")) {
                        // The stored MapType picks the history screen; when no MapType is stored
                        // it defaults to HomeFragment.MAP_GaoDe, which opens HistoryActivity.
                        if (globalVariablesp.getInt("MapType",HomeFragment.MAP_GaoDe)==HomeFragment.MAP_GaoDe){
                            Router.newIntent(context).to(HistoryActivity.class).launch();
                        }else{
                            Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                        }
                    } else if (commandList.get(position).Code.equals("0316")) {
                        // Hospital reminders follow the same pattern: parse when there is a value,
                        // otherwise pass an empty list.
                        if (commandList.get(position).CmdValue.equals("")) {
                            hospitalRemindModelList = new ArrayList<>();
                        } else {
                            hospitalRemindModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HospitalRemindModel>>() {
                            }.getType());
                        }
                        intent.putExtra("hospitalRemindList", (Serializable) hospitalRemindModelList);
                        intent.setClass(context, HospitalRemindActivity.class);
                        startActivity(intent);
                    }
                }
                }
        });
    }

    private void getData() {
        // The token is sent two ways: it is read fresh from SharedPref for the first argument,
        // while the copy inside commandListRequestModel is the one set in init.
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }

    @Override
    protected void onResume() {
        // Fetching on every resume reloads the list after the user returns from any command screen
        // opened by the click handler.
        getData();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same fetch; the refresh animation ends only when showData or
        // showError is called.
        getData();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public HrAndPressurePresent newP() {
        return new HrAndPressurePresent();
    }

    public void showError(NetError error) {
        // A failed request only stops the refresh animation; commandList and the progress view are
        // left as they were.
        springview.onFinishFreshAndLoad();
    }

    public void showData(CommandListReturnModel commandListReturnModel) {
        springview.onFinishFreshAndLoad();
        // A successful response with no items shows the no-data message and clears the list. A
        // non-success State only hides the progress view and leaves the previous list on screen.
        if (commandListReturnModel.State == Constant.State_0) {
            if (commandListReturnModel.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
                commandList.clear();
            } else {
                commandList.clear();
                // The two arrays create two fixed rows, index 0 for code 9013 and index 1 for code
                // 0125. A row keeps the name "1" or "2" and a null CmdValue unless the response
                // contains an item with its code.
                String Code[] = {"9013", "0125"};
                String Name[] = {"1", "2"};
                for (int i = 0; i < Code.length; i++) {
                    CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                    itemsBean.Code = Code[i];
                    itemsBean.Name = Name[i];
                    commandList.add(itemsBean);
                }
                // Only items with code 9013 or 0125 are copied, into slot 0 or 1, and a repeated
                // code overwrites the earlier copy. Example: items [0125 named X, 0001 named Y]
                // give rows [9013 named 1, 0125 named X]; the 0001 item is not shown.
                for (int i = 0; i < commandListReturnModel.Items.size(); i++) {
                    CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                    switch (commandListReturnModel.Items.get(i).Code) {
                        case "9013":
                            itemsBean = commandList.get(0);
                            itemsBean.Name = commandListReturnModel.Items.get(i).Name;
                            itemsBean.CmdValue = commandListReturnModel.Items.get(i).CmdValue;
                            commandList.set(0, itemsBean);
                            break;
                        case "0125":
                            itemsBean = commandList.get(1);
                            itemsBean.Name = commandListReturnModel.Items.get(i).Name;
                            itemsBean.CmdValue = commandListReturnModel.Items.get(i).CmdValue;
                            commandList.set(1, itemsBean);
                    }
                }
            }
            // Runs for both success cases, including the cleared empty list, so the adapter stays
            // in step with commandList.
            commandListAdapter.notifyDataSetChanged();
        } else {
            progressView.hide();
        }

    }

}
