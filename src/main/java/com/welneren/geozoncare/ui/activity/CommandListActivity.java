/*
 * Shows the command rows for the current device and opens a matching settings screen when a row is
 * tapped. init copies the stored Access_Token and Id into a request model that every fetch reuses.
 * onResume and the pull-to-refresh callback both call getData, which passes that model to the
 * presenter. showData takes a reply, clears the shared commandList and rebuilds it from a fixed
 * row layout chosen by the stored device Type. It then overlays server values onto rows at
 * hard-coded positions, may swap the first row for a 9204 row, and notifies the adapter. The click
 * listener reads the same commandList, so each tap acts on whatever showData last built and
 * dispatches on the row's Code.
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
import com.welneren.geozoncare.event.MessageUnreadEvent;
import com.welneren.geozoncare.model.AlarmWatchesModel;
import com.welneren.geozoncare.model.ClassTimeModel;
import com.welneren.geozoncare.model.CommandListRequestModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.model.HeartRateIntervalModel;
import com.welneren.geozoncare.model.HospitalRemindModel;
import com.welneren.geozoncare.model.PhoneBookModel;
import com.welneren.geozoncare.model.SOSModel;
import com.welneren.geozoncare.present.CommandListPresent;
import com.welneren.geozoncare.ui.fragment.HomeFragment;
import com.welneren.geozoncare.utils.Toolkits;
import com.welneren.geozoncare.view.ProgressView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter-backed screen: newP supplies a CommandListPresent that getData reaches through getP.
 * Implementing SpringView.OnFreshListener lets the pull-down gesture on springview call onRefresh,
 * which reloads the same way onResume does.
 */
public class CommandListActivity extends XActivity<CommandListPresent> implements SpringView.OnFreshListener {

    /**
     * Hosts the command rows. Its adapter is attached once in initView and is redrawn with
     * notifyDataSetChanged after each successful reply.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh container around the list. Every reload ends its animation through
     * onFinishFreshAndLoad, either in showError or at the top of showData, so a reply of either
     * kind stops the spinner.
     */
    @BindView(R.id.springview)
    SpringView springview;




    /**
     * Preference store read throughout this class. Access_Token and Id are read at init; Type,
     * SerialNumber and the serial-plus-Version key are read on each showData; Type, SerialNumber,
     * Sim and MapType are read on taps. Only Token and DeviceId are captured once, so a change to
     * the stored Type takes effect on the next load.
     */
    private SharedPref globalVariablesp;
    /**
     * Has two uses here: failed with the no-data text when the server returns zero items, and hide
     * when the reply state is not success.
     */
    private ProgressView progressView;
    /**
     * Built in initView over the commandList reference, so it renders the list object that
     * showData clears and refills. notifyDataSetChanged after a rebuild is what makes the new rows
     * visible.
     */
    private CommandListAdapter commandListAdapter;
    /**
     * Shared by the adapter and the click handler. showData clears and refills this same object
     * instead of assigning a new list. Assigning a new ArrayList to this field would leave the
     * adapter drawing the old list while taps index into the new one.
     */
    List<CommandListReturnModel.ItemsBean> commandList=new ArrayList<>();
    /**
     * Request body reused for every fetch. Its Token and DeviceId are set once in init and are not
     * updated afterwards, so a token stored later reaches the presenter only through the separate
     * first argument in getData.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();

    /**
     * JSON text read by the 0000, 0309 and 0310 tap branches. Each branch parses the text only
     * when it is non-empty. While these fields hold their initial empty string, those branches
     * pass empty lists and empty strings to the next screen.
     */
    private String CmdValue0309="",CmdValue0310="";

    /**
     * Sets up the preference store and the progress view, then fills the request model. A missing
     * Id yields DeviceId -1 and a missing token yields an empty Token; neither case is checked
     * here, so the request goes out with those values.
     */
    @Override
    protected void init() {



        globalVariablesp=SharedPref.getInstance(context);
        progressView =new ProgressView(context);

        commandListRequestModel.Token=globalVariablesp.getString("Access_Token","");
        commandListRequestModel.DeviceId=globalVariablesp.getInt("Id",-1);

    }

    /**
     * Wires the refresh container and the list. The adapter is created over commandList while the
     * list is still empty; rows appear only after showData fills it and notifies the adapter.
     */
    @Override
    public void initView() {

        // This activity's onRefresh is the pull-down callback. onLoadmore is the paired pull-up
        // callback and does nothing.
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        // The header animation uses the frames in Constant.pullAnimSrcs while pulling and the
        // frames in Constant.refreshAnimSrcs while refreshing.
        springview.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // activity_command_list_item is the row layout. The adapter is given the same commandList
        // reference that showData later refills.
        commandListAdapter=new CommandListAdapter(R.layout.activity_command_list_item,commandList);

        recyclerView.setAdapter(commandListAdapter);

        // Tap dispatch: i indexes commandList as showData last built it, and the row's Code string
        // picks the target. Codes are compared with equals in one long if/else chain, so the first
        // matching branch wins and a Code that matches no branch does nothing. Most branches reuse
        // one Intent carrying the row's values; a few build their own intent or launch through
        // Router.
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Code 107 opens the photo list through Router. The stored SerialNumber is its
                // only extra; none of the row's values are passed.
                if(commandList.get(i).Code.equals("107")){//拍照
                    Router.newIntent(context).to(PhotoListActivity.class)
                            .putString("SerialNumber",globalVariablesp.getString("SerialNumber",""))
                            .launch();
                }else if(commandList.get(i).Code.equals("114") ||
                        commandList.get(i).Code.equals("115")){
                    // no action for these codes
                }else{
                    // Common extras for the remaining branches: the row's CmdValue, Name, Code,
                    // SMSType and SMSContent. Branches that launch through Router, build their own
                    // Intent (0309, 0310, 11119) or launch nothing leave this Intent unused.
                    Intent intent=new Intent();
                    intent.putExtra("CmdValue",commandList.get(i).CmdValue);
                    intent.putExtra("CmdName",commandList.get(i).Name);
                    intent.putExtra("CmdCode",commandList.get(i).Code);
                    intent.putExtra("SMSType",commandList.get(i).SMSType);
                    intent.putExtra("SMSContent",commandList.get(i).SMSContent);

                    // Codes 00001 to 00004 each map to one screen and need nothing beyond the
                    // common extras, so the row's CmdValue travels as the CmdValue extra.
                    if(commandList.get(i).Code.equals("00001")){//HRAndPressure 心率和血压
                        intent.setClass(context, HrAndPressureActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("00002")){//位置设置

                        intent.setClass(context, LocationActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("00003")){//开关机/重启

                        intent.setClass(context, PowerOffAndRestartActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("00004")){//提醒/闹钟

                        intent.setClass(context, RemindersAndAlarmActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0001")){//SOS电话

                        // SOS numbers are always handed over as editable slots. When CmdValue is
                        // empty, three blank SOSModel entries are created so the next screen has
                        // three slots to fill.
                        List<SOSModel> SOSModelList=new ArrayList<>();
                        if(commandList.get(i).CmdValue.equals("")){//没数据
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                        }else{
                            // A non-empty CmdValue is parsed as a JSON array of SOSModel and
                            // topped up to three entries. One parsed entry gets two blank ones,
                            // two get one, and three or more are left as they are; for example, a
                            // stored value holding two numbers opens the editor with three slots.
                            // No try block surrounds this parse, so malformed JSON raises
                            // JsonSyntaxException out of the click handler.
                            SOSModelList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<SOSModel>>(){}.getType());
                            if(SOSModelList.size()==1){
                                SOSModelList.add(new SOSModel());
                                SOSModelList.add(new SOSModel());
                            }else if(SOSModelList.size()==2){
                                SOSModelList.add(new SOSModel());
                            }
                        }

                        // The cast needs a Serializable list. Both the ArrayList built above and
                        // the list Gson produces for a List type are ArrayList instances.
                        intent.putExtra("SOSModelList", (Serializable) SOSModelList);
                        intent.setClass(context, Command_SOSNumber_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0003")){//红花模式

                        // 0003, 9200 and 0125 all open Command_RewardSafflower_Activity with the
                        // same set of extras. The CmdCode extra is what carries which of the three
                        // was tapped.
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9200")){
                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("1012") ||
                            commandList.get(i).Code.equals("0305") ||
                            commandList.get(i).Code.equals("0307") ||
                            commandList.get(i).Code.equals("1508")){
                        // 1012, 0305, 0307 and 1508 share the time-interval screen; the CmdCode
                        // extra tells them apart.
                        intent.setClass(context, Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("1516")){//推送短信设置
                        // 1516 goes to the text-push screen with the common extras only.
                        intent.setClass(context, Command_TextPush_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0009") ||
                            commandList.get(i).Code.equals("9027") ||
                            commandList.get(i).Code.equals("0084") ||
                            commandList.get(i).Code.equals("0072") ||
                            commandList.get(i).Code.equals("9027")){
                        // These number-setting codes all share Command_SetNumber_Activity and pass
                        // only the common extras.
                        intent.setClass(context, Command_SetNumber_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0052") ||
                            commandList.get(i).Code.equals("0056") ||
                            commandList.get(i).Code.equals("0079") ||
                            commandList.get(i).Code.equals("0087") ||
                            commandList.get(i).Code.equals("0046") ||
                            commandList.get(i).Code.equals("0311")){
                        // These six on/off codes share Command_SetSwitch_Activity, distinguished
                        // by the CmdCode extra.
                        intent.setClass(context, Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0124")){//语言和时区设置
                        intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("2815")){//心率时间间隔
                        // Starts as an empty list. A non-empty CmdValue is parsed inside a try,
                        // and on JsonSyntaxException the trace is printed and the list stays
                        // empty. An empty result then gets one blank HeartRateIntervalModel, so an
                        // empty CmdValue or a parse failure still opens the screen with exactly
                        // one entry.
                        List<HeartRateIntervalModel> HeartRateIntervalList=new ArrayList<>();
                        if(!commandList.get(i).CmdValue.equals("")){
                            try {
                                HeartRateIntervalList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<HeartRateIntervalModel>>(){}.getType());
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }

                        if(HeartRateIntervalList.size()==0)
                            HeartRateIntervalList.add(new HeartRateIntervalModel());

                        intent.putExtra("HeartRateIntervalList", (Serializable) HeartRateIntervalList);
                        intent.setClass(context, Command_HeartRateInterval_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0125")){

                        intent.setClass(context, Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0117")||
                            commandList.get(i).Code.equals("1107")||
                            commandList.get(i).Code.equals("9019")||
                            commandList.get(i).Code.equals("2812")){

                        // Uses the same guarded parse as the heart-rate branch but without
                        // padding, so an empty or malformed CmdValue sends an empty list. 0117,
                        // 1107, 9019 and 2812 all use this class-time list screen.
                        List<ClassTimeModel> ClassTimeList=new ArrayList<>();
                        if(!commandList.get(i).CmdValue.equals("")){
                            try {
                                ClassTimeList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<ClassTimeModel>>(){}.getType());
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                            }
                        }

                        intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                        intent.setClass(context, Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0120") ||
                            commandList.get(i).Code.equals("0078") ||
                            commandList.get(i).Code.equals("1116") ||
                            commandList.get(i).Code.equals("1705")){

                        // These codes send the raw CmdValue a second time as TypeStr, alongside
                        // the common CmdValue extra, and open the type picker.
                        intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0133") ||
                            commandList.get(i).Code.equals("1106") ||
                            commandList.get(i).Code.equals("1315") ||
                            commandList.get(i).Code.equals("0081") ||
                            commandList.get(i).Code.equals("0304") ||
                            commandList.get(i).Code.equals("0142") ||
                            commandList.get(i).Code.equals("9016")){

                        // Phone-book codes: a non-empty CmdValue is parsed as a JSON array of
                        // PhoneBookModel, with no padding and no try block, so an empty value
                        // opens the screen with zero entries. 9204 reaches the same screen further
                        // down, with a list built from a different text format.
                        List<PhoneBookModel> PhoneBookList=new ArrayList<>();
                        if(!commandList.get(i).CmdValue.equals(""))
                            PhoneBookList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<PhoneBookModel>>(){}.getType());

                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0039") ||
                            commandList.get(i).Code.equals("0048") ||
                            commandList.get(i).Code.equals("9012") ||
                            commandList.get(i).Code.equals("9013") ||
                            commandList.get(i).Code.equals("9015") ||
                            commandList.get(i).Code.equals("9018") ||
                            commandList.get(i).Code.equals("0011") ||
                            commandList.get(i).Code.equals("9102") ||
                            commandList.get(i).Code.equals("0010")){

                        // These nine codes share the tips screen and send only the common extras.
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0031")){//跌落报警
                        // 0031 is routed by the stored device Type rather than by the row. RU_W3
                        // and 2G-GS01 go to SwitchActivity, and the listed RU_ types go to
                        // Command_SetTips_Activity. Any other Type, including the empty default,
                        // opens nothing.
                        String type=globalVariablesp.getString("Type","");
                        if(type.equals("RU_W3") || type.equals("2G-GS01")){
                            intent.setClass(context, SwitchActivity.class);
                            startActivity(intent);
                        }else if(type.equals("RU_Z3")||
                                type.equals("RU_Z6")||
                                type.equals("RU_Z1")||
                                type.equals("RU_Z2")||
                                type.equals("RU_G5")||
                                type.equals("RU_W1")||
                                type.equals("RU_W1B")||
                                type.equals("RU_W1D")||
                                type.equals("RU_W1E")||
                                type.equals("RU_W5")||
                                type.equals("RU_W6")||
                                type.equals("RU_W5B")) {
                            intent.setClass(context, Command_SetTips_Activity.class);
                            startActivity(intent);
                        }

                    }else if(commandList.get(i).Code.equals("1319")){//家庭号码
                        // Uses the same three-slot padding as the SOS branch, applied to
                        // PhoneBookModel. An empty CmdValue gives three blank entries, and one or
                        // two parsed entries are topped up to three, before the list goes to the
                        // family-number screen.
                        List<PhoneBookModel> PhoneBookList=new ArrayList<>();
                        if(commandList.get(i).CmdValue.equals("")){//无数据

                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                        }else{

                            PhoneBookList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<PhoneBookModel>>(){}.getType());
                            if(PhoneBookList.size()==1){
                                PhoneBookList.add(new PhoneBookModel());
                                PhoneBookList.add(new PhoneBookModel());
                            }else if(PhoneBookList.size()==2){
                                PhoneBookList.add(new PhoneBookModel());
                            }
                        }

                        intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                        intent.setClass(context, Command_FamilyNumber_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9017")||
                            commandList.get(i).Code.equals("0116")||
                            commandList.get(i).Code.equals("0057")||
                            commandList.get(i).Code.equals("0146")||
                            commandList.get(i).Code.equals("0302")){

                        // Alarm-list codes: CmdValue is parsed as AlarmWatchesModel JSON when it
                        // is non-empty; otherwise an empty list is sent. No padding is added.
                        List<AlarmWatchesModel> AlarmWatchsList=new ArrayList<>();
                        if(!commandList.get(i).CmdValue.equals(""))
                            AlarmWatchsList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<AlarmWatchesModel>>(){}.getType());

                        intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                        intent.setClass(context, Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("0000")||//闹钟
                            commandList.get(i).Code.equals("0309")||//久坐提醒
                            commandList.get(i).Code.equals("0310")){//服药提醒

                        // 0000 combines both reminder sources. The 0309 text is parsed as
                        // ClassTimeModel entries and the 0310 text as AlarmWatchesModel entries,
                        // and both raw strings and both lists are sent so Command_Remind_Activity
                        // gets each form. The row's own values still travel in the common extras.
                        if(commandList.get(i).Code.equals("0000")){

                            List<ClassTimeModel> AlarmWatchsList0309=new ArrayList<>();
                            if(!CmdValue0309.equals(""))
                                AlarmWatchsList0309=new Gson().fromJson(CmdValue0309,new TypeToken<List<ClassTimeModel>>(){}.getType());

                            intent.putExtra("CmdValue0309", CmdValue0309);
                            intent.putExtra("AlarmWatchsList0309", (Serializable) AlarmWatchsList0309);
                            List<AlarmWatchesModel> AlarmWatchsList0310=new ArrayList<>();
                            if(!CmdValue0310.equals(""))
                                AlarmWatchsList0310=new Gson().fromJson(CmdValue0310,new TypeToken<List<AlarmWatchesModel>>(){}.getType());
                            intent.putExtra("CmdValue0310", CmdValue0310);
                            intent.putExtra("AlarmWatchsList0310", (Serializable) AlarmWatchsList0310);

                            intent.setClass(context, Command_Remind_Activity.class);
                            startActivity(intent);
                        }else if(commandList.get(i).Code.equals("0309")){//久坐提醒
                            // 0309 starts from a fresh Intent, so none of the common extras are
                            // sent. Only parsed entries with RemindType 1 are kept; for example,
                            // entries with RemindType 1, 2 and 1 give a two-entry list. The raw
                            // CmdValue0309 text is still sent unfiltered alongside.
                            Intent it=new Intent();
                            List<ClassTimeModel> AlarmWatchsList0309=new ArrayList<>();
                            if(!CmdValue0309.equals(""))
                                AlarmWatchsList0309=new Gson().fromJson(CmdValue0309,new TypeToken<List<ClassTimeModel>>(){}.getType());

                            List<ClassTimeModel> sedentaryList=new ArrayList<>();
                            for(int j=0;j<AlarmWatchsList0309.size();j++){
                                if(AlarmWatchsList0309.get(j).RemindType==1){
                                    sedentaryList.add(AlarmWatchsList0309.get(j));
                                }
                            }

                            it.putExtra("CmdValue0309", CmdValue0309);
                            it.putExtra("AlarmWatchsList0309", (Serializable) sedentaryList);

                            it.setClass(context, SedentaryActivity.class);
                            startActivity(it);
                        }else if(commandList.get(i).Code.equals("0310")){//服药提醒

                            // 0310 parses CmdValue0310, not the row's CmdValue, as
                            // AlarmWatchesModel JSON; an empty field yields an empty list.
                            List<AlarmWatchesModel> AlarmWatchsList=new ArrayList<>();
                            if(!CmdValue0310.equals(""))
                                AlarmWatchsList=new Gson().fromJson(CmdValue0310,new TypeToken<List<AlarmWatchesModel>>(){}.getType());

                            // This fresh Intent fills the same five keys as the common extras by
                            // hand: a fixed name from TRCMDClockVC_Medicine, code 0310, SMSType 0
                            // and an empty SMSContent. Command_AlarmWatchList_Activity therefore
                            // receives the same extra keys that the other alarm-list codes send.
                            Intent it=new Intent();
                            it.putExtra("CmdValue", CmdValue0310);
                            it.putExtra("CmdName", getString(R.string.TRCMDClockVC_Medicine));
                            it.putExtra("CmdCode", "0310");
                            it.putExtra("SMSType", 0);
                            it.putExtra("SMSContent", "");

                            it.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                            it.setClass(context, Command_AlarmWatchList_Activity.class);
                            startActivity(it);
                        }

                    }else if(commandList.get(i).Code.equals("9101")){//APN设置
                        intent.setClass(context, Command_APN_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("4018")){//WIFI网络设置
                        intent.setClass(context, Command_WIFI_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("1111")){//电子围栏
                        // The fence list opens through Router with no extras.
                        Router.newIntent(context).to(FenceListActivity.class)
                                .launch();
                    }else if(commandList.get(i).Code.equals("2222")){//设备历史轨迹
                        // MapType selects the history screen. A missing value falls back to
                        // HomeFragment.MAP_GaoDe, so HistoryActivity is the default, and
                        // HistoryGoogleActivity opens only when another value is stored.
                        if(globalVariablesp.getInt("MapType",HomeFragment.MAP_GaoDe)==HomeFragment.MAP_GaoDe){
                            Router.newIntent(context).to(HistoryActivity.class)
                                    .launch();
                        }else{
                            Router.newIntent(context).to(HistoryGoogleActivity.class)
                                    .launch();
                        }
                    }else if(commandList.get(i).Code.equals("0316")){//就医提醒

                        // 0316: hospital reminders are parsed from CmdValue as JSON when it is
                        // non-empty; otherwise an empty list is sent. There is no try block around
                        // the parse.
                        List<HospitalRemindModel> hospitalRemindList=new ArrayList<>();
                        if(!commandList.get(i).CmdValue.equals(""))
                            hospitalRemindList=new Gson().fromJson(commandList.get(i).CmdValue,new TypeToken<List<HospitalRemindModel>>(){}.getType());

                        intent.putExtra("hospitalRemindList", (Serializable) hospitalRemindList);
                        intent.setClass(context, HospitalRemindActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9008")||
                            commandList.get(i).Code.equals("0115")||
                            commandList.get(i).Code.equals("0144")){

                            // 9008, 0115 and 0144 use the generic switch screen with the common
                            // extras. 9117 and 9209 further down also reach SwitchActivity.
                            intent.setClass(context, SwitchActivity.class);
                            startActivity(intent);
                    }else if(commandList.get(i).Code.equals("00007")){
                        // Adds the stored Sim number to the common extras; an unset Sim gives an
                        // empty string.
                        intent.putExtra("Sim", globalVariablesp.getString("Sim",""));
                        intent.setClass(context, SendSMSActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("11119")){//new photo list
                        // 11119 opens the photo list with its own Intent flagged NEW_TASK and
                        // CLEAR_TOP. If a PhotoListActivity already exists in the task, the
                        // activities above it are cleared. SerialNumber is the only extra.
                        Intent photoIntent = new Intent(context, PhotoListActivity.class);
                        photoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        photoIntent.putExtra("SerialNumber",globalVariablesp.getString("SerialNumber",""));
                        startActivity(photoIntent);

                        // After the launch, a MessageUnreadEvent constructed with 3 is posted on
                        // the BusProvider bus for any registered subscriber.
                        BusProvider.getBus().post(new MessageUnreadEvent(3));
                    }else if(commandList.get(i).Code.equals("9119")){
                        // 9119 and the following 9118 both open the tips screen with the common
                        // extras.
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9118")){
                        intent.setClass(context, Command_SetTips_Activity.class);
                        startActivity(intent);
                    }
                    else if(commandList.get(i).Code.equals("9117")){
                        // 9117 shares SwitchActivity with the other switch codes; CmdCode tells
                        // them apart.
                        intent.setClass(context, SwitchActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9113")){//体温检测参数
                        // 9113 opens SwitchPlusIntervalActivity with the common extras.
                        intent.setClass(context, SwitchPlusIntervalActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("4004")){//课程表
                        // 4004 opens ScheduleActivity; its CmdValue is the one the overlay copied
                        // from the server's 4004 item.
                        intent.setClass(context, ScheduleActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9876")){//通话记录
                        // When the reply contained a 9876 item, showData blanks that row's
                        // CmdValue, so the call-log screen then receives an empty CmdValue extra.
                        intent.setClass(context, CallLogActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("00092")){//BLN显示控制
                        // 00092 also sends CompleteData. On PT01 and PT03, showData sets this to
                        // the entire Items list of the reply, so BlnControlActivity sees every
                        // server item rather than one row's value. The cast requires that list to
                        // be Serializable.
                        intent.setClass(context, BlnControlActivity.class);
                        intent.putExtra("CompleteData",(Serializable)commandList.get(i).CompleteData);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9209")){
                        intent.setClass(context, SwitchActivity.class);
                        startActivity(intent);
                    }else if(commandList.get(i).Code.equals("9204")){
                        // 9204 values are plain text, not JSON: records are separated by commas
                        // and fields by pipes. For example, "A|1|0|55|1,B|2" yields one entry,
                        // because the second record has only two fields and is skipped. Records
                        // with more than five fields keep only the first five.
                        List<PhoneBookModel> phoneBookList=new ArrayList<>();

                        if (!commandList.get(i).CmdValue.equals("")){
                            String records[]=commandList.get(i).CmdValue.split(",");
                            for(int j=0;j<records.length;j++){
                                // split takes a regular expression, so the pipe must be escaped.
                                // An unescaped | matches the empty string and would split between
                                // every character.
                                String fields[]=records[j].split("\\|");
                                if(fields.length>4)
                                    phoneBookList.add(new PhoneBookModel(fields[0],fields[1],fields[2],fields[3],fields[4]));
                            }
                        }

                        intent.putExtra("PhoneBookList", (Serializable) phoneBookList);
                        intent.setClass(context, Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    }

                }
            }
        });

    }

    @Override
    protected String setToolbarTitle() {
        // The toolbar title text comes from the TRCMD_CommandTitle resource.
        return getResources().getString(R.string.TRCMD_CommandTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    /**
     * Nothing loads here. The first fetch happens in onResume, which also runs every time the
     * screen returns to the foreground.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The presenter instance created here is the one getData later reaches through getP.
     */
    @Override
    public CommandListPresent newP() {
        return new CommandListPresent();
    }


    /**
     * Passes two tokens: the first argument is read from Access_Token on every call, and the
     * request model holds the Token copied at init. If the stored token changes while the activity
     * lives, only the first argument reflects the change.
     */
    private void getData() {
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }

    /**
     * Reloads every time the activity comes to the foreground, including after a child command
     * screen closes. The list is therefore rebuilt from a fresh reply each time.
     */
    @Override
    protected void onResume() {
        getData();
        super.onResume();
    }

    /**
     * Pull-down refresh repeats the onResume fetch; showData or showError then ends the animation.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Pulling up has no effect because the whole command list comes from a single request.
     */
    @Override
    public void onLoadmore() {

    }

    /**
     * A failed request only ends the refresh animation. commandList and the adapter keep the
     * previous rows, and the progress view is left unchanged.
     */
    public void showError(NetError error) {
        springview.onFinishFreshAndLoad();
    }

    /**
     * Rebuilds commandList from one reply. State Constant.State_0 counts as success; any other
     * state hides the progress view and leaves the list as it was. On success, zero items empties
     * the list and shows the no-data view; otherwise a fixed row layout for the stored Type is
     * built and patched with server values. In both success cases the adapter is notified at the
     * end.
     */
    public void showData(CommandListReturnModel commandListResultModel) {
        // The animation is stopped before the state is checked, so it ends for every reply,
        // successful or not.
        springview.onFinishFreshAndLoad();

        if(commandListResultModel.State==Constant.State_0){//成功
            // With empty Items, the no-data view is shown and the list is cleared, and the 4G
            // contacts step below is skipped. notifyDataSetChanged still runs, so the screen shows
            // an empty list.
            if(commandListResultModel.Items.size()==0){
                progressView.failed(R.string.App_NoData);
                commandList.clear();
            }else{
                // Rows are rebuilt from scratch on every non-empty success, so no ItemsBean from
                // an earlier reply survives. Taps after this point index into the new content.
                commandList.clear();

                // Type picks which layout of rows to build. A value that matches no branch,
                // including an empty one, falls through to the default layout at the end.
                String type=globalVariablesp.getString("Type","");

                // RU_W3 layout: eleven rows whose positions are fixed by the code array, for
                // example 0031 at index 5 and 00007 at index 10. The overlay loop writes into rows
                // by hard-coded indexes, so reordering or inserting a code here means renumbering
                // every case that refers to a later position.
                if(type.equals("RU_W3")){//W3
                    String code[]={"9016","00001","00002","00003","00004","0031","9018","2812","9008","0115","00007"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_hr_and_pressure),getString(R.string.text_location),
                            getString(R.string.text_power_off_and_restart),getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device","Not disturb mode",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),getString(R.string.text_00007_title)};

                    // Each new row gets only Code and Name; every other field keeps the ItemsBean
                    // default until a matching server item overlays it.
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    // Each server item is matched by Code. Codes without a case are dropped, and a
                    // code that appears twice writes the same row again, so the later item wins.
                    // Rows with no matching item keep their template name, such as the literal
                    // Find device text.
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                // 0031 takes the text_falling_alarm string in place of the literal
                                // English name and is tagged with type RU_W3. The tap handler's
                                // 0031 branch routes by the stored Type preference, not by this
                                // field.
                                CommandListReturnModel.ItemsBean type0031=commandList.get(5);
                                type0031.Name=getString(R.string.text_falling_alarm);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                type0031.type="RU_W3";
                                commandList.set(5,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(9);
                                // 0115, 9008 and 00007 keep their template names, while 2812, 9016
                                // and 9018 take the server's Name.
                                type0115.Name=name[9];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9,type0115);
                                break;
                            case "2812":
                                CommandListReturnModel.ItemsBean type2812=commandList.get(7);
                                // 2812 takes both Name and CmdValue from the server item. Its tap
                                // opens the class-time list, which parses this CmdValue as
                                // ClassTimeModel JSON.
                                type2812.Name=commandListResultModel.Items.get(i).Name;
                                type2812.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type2812);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(8);
                                type9008.Name=name[8];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(8,type9008);
                                break;
                            case "9016":
                                // Index 0 holds 9016 in every layout, and the 4G step further down
                                // relies on that position to find the contact JSON.
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(6);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9018);
                                break;
                            case "00007":
                                // 00007 is only renamed; its CmdValue is not copied from the
                                // server item. Its tap adds the stored Sim instead.
                                CommandListReturnModel.ItemsBean type00007=commandList.get(10);
                                type00007.Name=name[10];
                                commandList.set(10,type00007);
                                break;
                        }
                    }
                }else if(type.equals("2G-GS01")){//GS01
                    // 2G-GS01 layout: the first eight rows of the RU_W3 layout. The name array
                    // lists eleven strings, but the loop bound is code.length, so only the first
                    // eight names are used.
                    String code[]={"9016","00001","00002","00003","00004","0031","9018","2812"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_hr_and_pressure),getString(R.string.text_location),
                            getString(R.string.text_power_off_and_restart),getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device","Not disturb mode",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),getString(R.string.text_00007_title)};

                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    // The overlay covers 0031 (index 5), 2812 (7), 9016 (0) and 9018 (6). Items
                    // for 0115, 9008 or 00007 have no row in this layout and are ignored.
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031=commandList.get(5);
                                type0031.Name=getString(R.string.text_falling_alarm);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                type0031.type="RU_W3";
                                commandList.set(5,type0031);
                                break;
                            case "2812":
                                CommandListReturnModel.ItemsBean type2812=commandList.get(7);
                                type2812.Name=commandListResultModel.Items.get(i).Name;
                                type2812.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type2812);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(6);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9018);
                                break;
                        }
                    }
                }else if(type.equals("RU_G5")){//G5
                    // RU_G5 layout: fifteen rows without 00001 and 2812, so every index shifts
                    // relative to RU_W3. 0031 sits at 4, 9018 at 5, 9008 at 6, 0115 at 7, 00007 at
                    // 8, 0117 at 9, 11119 at 10, 9119 at 11, 9117 at 12, 4004 at 13 and 9876 at
                    // 14.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","00007","0117","11119","9119","9117","4004","9876"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.COMM_Device_ota),
                            getString(R.string.COMM_Hidden_game),getString(R.string.Schedule_title),
                            getString(R.string.text_9876)};

                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    // 00002, 00003 and 00004 have no case here, so those rows always show their
                    // resource names and never receive a server CmdValue on this layout.
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                // This row ends up showing the Take_photo text while keeping Code
                                // 0031. Tapping it still follows the 0031 branch, which for RU_G5
                                // opens Command_SetTips_Activity.
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=name[4];
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                // 0117 takes the server's Name and CmdValue. Its tap opens the
                                // class-time list with this CmdValue parsed as ClassTimeModel
                                // JSON.
                                CommandListReturnModel.ItemsBean type0117=commandList.get(9);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9,type0117);
                                break;
                            case "4004":
                                // 4004 is at index 13 on this layout, one position before 9876.
                                CommandListReturnModel.ItemsBean type4004=commandList.get(13);
                                type4004.Name=name[13];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9119":
                                // 9119 and 9117 keep their resource names and take only the server
                                // CmdValue.
                                CommandListReturnModel.ItemsBean type9119=commandList.get(11);
                                type9119.Name=name[11];
                                type9119.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(11,type9119);
                                break;
                            case "9117":
                                CommandListReturnModel.ItemsBean type9117=commandList.get(12);
                                type9117.Name=name[12];
                                type9117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9117);
                                break;
                            case "9876":
                                // 9876 gets an empty CmdValue whatever the server item held, so
                                // the call-log tap sends an empty string.
                                CommandListReturnModel.ItemsBean type9876=commandList.get(14);
                                type9876.Name=name[14];
                                type9876.CmdValue="";
                                commandList.set(14,type9876);
                                break;
                            case "00007":
                                // 00007 and 11119 are renamed only. The photo-album tap sends just
                                // SerialNumber, and the 00007 tap sends the stored Sim.
                                CommandListReturnModel.ItemsBean type00007=commandList.get(8);
                                type00007.Name=name[8];
                                commandList.set(8,type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(10);
                                type11119.Name=name[10];
                                commandList.set(10,type11119);
                                break;
                        }
                    }

                }else if(type.equals("RU_Z3") ||
                        type.equals("RU_Z6") ||
                        type.equals("RU_Z1")){

                    // RU_Z3, RU_Z6 and RU_Z1 share a seventeen-row layout. It is the RU_G5 layout
                    // with 9118 inserted at index 12 and 9209 appended, so from 9117 onward every
                    // index is one higher than on RU_G5: 9117 at 13, 4004 at 14, 9876 at 15 and
                    // 9209 at 16.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","00007","0117","11119","9119","9118","9117","4004","9876","9209"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.COMM_Device_ota),
                            getString(R.string.COMM_Human_face),getString(R.string.COMM_Hidden_game),
                            getString(R.string.Schedule_title), getString(R.string.text_9876),
                            getString(R.string.text_9209_title)};

                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                // 0031 at index 4 ends up with the Take_photo text, as on RU_G5.
                                // Its tap opens the tips screen because all three of these Types
                                // are in the 0031 branch's list.
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=name[4];
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117=commandList.get(9);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9,type0117);
                                break;
                            case "4004":
                                // 4004 is at index 14 here, not 13 as on RU_G5, because 9118
                                // occupies index 12.
                                CommandListReturnModel.ItemsBean type4004=commandList.get(14);
                                type4004.Name=name[14];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(14,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9119":
                                CommandListReturnModel.ItemsBean type9119=commandList.get(11);
                                type9119.Name=name[11];
                                type9119.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(11,type9119);
                                break;
                            case "9118":
                                // 9118 keeps its resource name and takes the server CmdValue; its
                                // tap goes to Command_SetTips_Activity.
                                CommandListReturnModel.ItemsBean type9118=commandList.get(12);
                                type9118.Name=name[12];
                                type9118.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9118);
                                break;
                            case "9117":
                                // 9117 moves to index 13 on this layout; its tap opens
                                // SwitchActivity.
                                CommandListReturnModel.ItemsBean type9117=commandList.get(13);
                                type9117.Name=name[13];
                                type9117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type9117);
                                break;
                            case "9876":
                                // 9876 at index 15 gets an empty CmdValue, as on the other layouts
                                // that include it.
                                CommandListReturnModel.ItemsBean type9876=commandList.get(15);
                                type9876.Name=name[15];
                                type9876.CmdValue="";
                                commandList.set(15,type9876);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007=commandList.get(8);
                                type00007.Name=name[8];
                                commandList.set(8,type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(10);
                                type11119.Name=name[10];
                                commandList.set(10,type11119);
                                break;
                            case "9209":
                                // 9209 is the last row, at index 16; its tap opens SwitchActivity.
                                CommandListReturnModel.ItemsBean type9209=commandList.get(16);
                                type9209.Name=name[16];
                                type9209.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(16,type9209);
                                break;
                        }
                    }
                }else if(type.equals("RU_Z2")){
                    // RU_Z2 layout: the RU_Z3 rows plus 9113 at index 16, which pushes 9209 to
                    // index 17.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","00007","0117","11119","9119","9118","9117","4004","9876","9113","9209"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.COMM_Device_ota),
                            getString(R.string.COMM_Human_face),getString(R.string.COMM_Hidden_game),
                            getString(R.string.Schedule_title), getString(R.string.text_9876),
                            getString(R.string.Temperature_monitoring),
                            getString(R.string.text_9209_title)};

                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                // 0031 and the indexes from 0 through 15 match the RU_Z3 block
                                // exactly; only the last two positions differ.
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=name[4];
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117=commandList.get(9);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9,type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004=commandList.get(14);
                                type4004.Name=name[14];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(14,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9119":
                                CommandListReturnModel.ItemsBean type9119=commandList.get(11);
                                type9119.Name=name[11];
                                type9119.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(11,type9119);
                                break;
                            case "9118":
                                CommandListReturnModel.ItemsBean type9118=commandList.get(12);
                                type9118.Name=name[12];
                                type9118.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9118);
                                break;
                            case "9117":
                                CommandListReturnModel.ItemsBean type9117=commandList.get(13);
                                type9117.Name=name[13];
                                type9117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type9117);
                                break;
                            case "9876":
                                CommandListReturnModel.ItemsBean type9876=commandList.get(15);
                                type9876.Name=name[15];
                                type9876.CmdValue="";
                                commandList.set(15,type9876);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007=commandList.get(8);
                                type00007.Name=name[8];
                                commandList.set(8,type00007);
                                break;
                            case "9113":
                                // The 9113 row at index 16 keeps its resource name and opens
                                // SwitchPlusIntervalActivity on tap.
                                CommandListReturnModel.ItemsBean type9113=commandList.get(16);
                                type9113.Name=name[16];
                                type9113.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(16,type9113);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(10);
                                type11119.Name=name[10];
                                commandList.set(10,type11119);
                                break;
                            case "9209":
                                // 9209 is at index 17 on this layout. Reusing 16 from the RU_Z3
                                // block would overwrite the 9113 row instead.
                                CommandListReturnModel.ItemsBean type9209=commandList.get(17);
                                type9209.Name=name[17];
                                type9209.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(17,type9209);
                                break;
                        }
                    }
                }else if(type.equals("RU_W1")){//W1
                    // RU_W1 layout: fourteen rows that add 0144 at index 8 after 0115. As a
                    // result, 00007 moves to 9, 0117 to 10, 11119 to 11, 9113 to 12 and 4004 to
                    // 13.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","0144","00007","0117","11119","9113","4004"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_0144_title),getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.Temperature_monitoring),getString(R.string.Schedule_title)};
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                // The 0031 row name becomes Take_photo. For RU_W1, the 0031 tap
                                // opens Command_SetTips_Activity.
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                // 0117 is at index 10 here, compared with 9 on the layouts without
                                // 0144.
                                CommandListReturnModel.ItemsBean type0117=commandList.get(10);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(10,type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004=commandList.get(13);
                                type4004.Name=name[13];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9113":
                                CommandListReturnModel.ItemsBean type9113=commandList.get(12);
                                type9113.Name=name[12];
                                type9113.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9113);
                                break;
                            case "0144":
                                // 0144 at index 8 keeps its resource name; its tap sends the row
                                // to SwitchActivity.
                                CommandListReturnModel.ItemsBean type0144=commandList.get(8);
                                type0144.Name=name[8];
                                type0144.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(8,type0144);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007=commandList.get(9);
                                type00007.Name=name[9];
                                commandList.set(9,type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(11);
                                type11119.Name=name[11];
                                commandList.set(11,type11119);
                                break;
                        }
                    }
                }else if(type.equals("RU_W1B")){//W1B
                    // RU_W1B builds exactly the RU_W1 rows and overlay. The blocks are independent
                    // copies, so each one must keep its own code array and case indexes in step.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","0144","00007","0117","11119","9113","4004"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_0144_title),getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.Temperature_monitoring),getString(R.string.Schedule_title)};
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                // As on RU_W1, 0117 sits at index 10 because 0144 occupies index
                                // 8.
                                CommandListReturnModel.ItemsBean type0117=commandList.get(10);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(10,type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004=commandList.get(13);
                                type4004.Name=name[13];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9113":
                                CommandListReturnModel.ItemsBean type9113=commandList.get(12);
                                type9113.Name=name[12];
                                type9113.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9113);
                                break;
                            case "0144":
                                CommandListReturnModel.ItemsBean type0144=commandList.get(8);
                                type0144.Name=name[8];
                                type0144.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(8,type0144);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007=commandList.get(9);
                                type00007.Name=name[9];
                                commandList.set(9,type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(11);
                                type11119.Name=name[11];
                                commandList.set(11,type11119);
                                break;
                        }
                    }
                }else if(type.equals("RU_W1D")){
                    // RU_W1D repeats the RU_W1 layout and overlay with the same fourteen codes and
                    // indexes.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","0144","00007","0117","11119","9113","4004"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_0144_title),getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.Temperature_monitoring),getString(R.string.Schedule_title)};
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117=commandList.get(10);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(10,type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004=commandList.get(13);
                                type4004.Name=name[13];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9113":
                                // 9113 at index 12 keeps its resource name and takes the server
                                // CmdValue for the temperature-interval screen.
                                CommandListReturnModel.ItemsBean type9113=commandList.get(12);
                                type9113.Name=name[12];
                                type9113.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9113);
                                break;
                            case "0144":
                                CommandListReturnModel.ItemsBean type0144=commandList.get(8);
                                type0144.Name=name[8];
                                type0144.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(8,type0144);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007=commandList.get(9);
                                type00007.Name=name[9];
                                commandList.set(9,type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(11);
                                type11119.Name=name[11];
                                commandList.set(11,type11119);
                                break;
                        }
                    }
                }else if(type.equals("RU_W1E")){
                    // RU_W1E is the RU_W1 layout with 9876 appended at index 14.
                    String code[]={"9016","00002","00003","00004","0031","9018","9008","0115","0144","00007","0117","11119","9113","4004","9876"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),
                            getString(R.string.text_0144_title),getString(R.string.text_00007_title),getString(R.string.Class_mute),
                            getString(R.string.COMM_photo_album),getString(R.string.Temperature_monitoring),getString(R.string.Schedule_title),
                            getString(R.string.text_9876)};
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031=commandList.get(4);
                                type0031.Name=getString(R.string.Take_photo);
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4,type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117=commandList.get(10);
                                type0117.Name=commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(10,type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004=commandList.get(13);
                                type4004.Name=name[13];
                                type4004.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(5);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9018);
                                break;
                            case "9113":
                                CommandListReturnModel.ItemsBean type9113=commandList.get(12);
                                type9113.Name=name[12];
                                type9113.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(12,type9113);
                                break;
                            case "0144":
                                CommandListReturnModel.ItemsBean type0144=commandList.get(8);
                                type0144.Name=name[8];
                                type0144.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(8,type0144);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007=commandList.get(9);
                                type00007.Name=name[9];
                                commandList.set(9,type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119=commandList.get(11);
                                type11119.Name=name[11];
                                commandList.set(11,type11119);
                                break;
                            case "9876":
                                // 9876 at index 14 gets an empty CmdValue, as on the other layouts
                                // that include it.
                                CommandListReturnModel.ItemsBean type9876=commandList.get(14);
                                type9876.Name=name[14];
                                type9876.CmdValue="";
                                commandList.set(14,type9876);
                                break;
                        }
                    }
                }else if(type.equals("RU_W5")) {
                    // RU_W5 layout: twelve rows following the RU_G5 order without 9119, 9117 and
                    // 9876, so 11119 lands at index 10 and 4004 at 11.
                    String code[] = {"9016", "00002", "00003", "00004", "0031", "9018", "9008", "0115", "00007", "0117", "11119", "4004"};
                    String name[] = {getString(R.string.text_contacts), getString(R.string.text_location), getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm), "Falling alarm", "Find device",
                            getString(R.string.text_9008_title), getString(R.string.text_0115_title),
                            getString(R.string.text_00007_title), getString(R.string.Class_mute), getString(R.string.COMM_photo_album),
                            getString(R.string.Schedule_title)};
                    for (int i = 0; i < code.length; i++) {
                        CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                        itemsBean.Code = code[i];
                        itemsBean.Name = name[i];
                        commandList.add(itemsBean);
                    }
                    for (int i = 0; i < commandListResultModel.Items.size(); i++) {
                        switch (commandListResultModel.Items.get(i).Code) {
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031 = commandList.get(4);
                                type0031.Name = getString(R.string.Take_photo);
                                type0031.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4, type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115 = commandList.get(7);
                                type0115.Name = name[7];
                                type0115.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7, type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117 = commandList.get(9);
                                type0117.Name = commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9, type0117);
                                break;
                            case "4004":
                                // 4004 is at index 11 on RU_W5, while RU_G5 and RU_W1 both use 13
                                // for the same code.
                                CommandListReturnModel.ItemsBean type4004 = commandList.get(11);
                                type4004.Name = name[11];
                                type4004.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(11, type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008 = commandList.get(6);
                                type9008.Name = name[6];
                                type9008.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6, type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016 = commandList.get(0);
                                type9016.Name = commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0, type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018 = commandList.get(5);
                                type9018.Name = commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5, type9018);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007 = commandList.get(8);
                                type00007.Name = name[8];
                                commandList.set(8, type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119 = commandList.get(10);
                                type11119.Name = name[10];
                                commandList.set(10, type11119);
                                break;
                        }
                    }
                }else if(type.equals("RU_W5B")){
                    // RU_W5B appends 9876 at index 12 to the RU_W5 layout.
                    String code[] = {"9016", "00002", "00003", "00004", "0031", "9018", "9008", "0115", "00007", "0117", "11119", "4004", "9876"};
                    String name[] = {getString(R.string.text_contacts), getString(R.string.text_location), getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm), "Falling alarm", "Find device",
                            getString(R.string.text_9008_title), getString(R.string.text_0115_title),
                            getString(R.string.text_00007_title), getString(R.string.Class_mute), getString(R.string.COMM_photo_album),
                            getString(R.string.Schedule_title), getString(R.string.text_9876)};
                    for (int i = 0; i < code.length; i++) {
                        CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                        itemsBean.Code = code[i];
                        itemsBean.Name = name[i];
                        commandList.add(itemsBean);
                    }
                    for (int i = 0; i < commandListResultModel.Items.size(); i++) {
                        switch (commandListResultModel.Items.get(i).Code) {
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031 = commandList.get(4);
                                type0031.Name = getString(R.string.Take_photo);
                                type0031.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4, type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115 = commandList.get(7);
                                type0115.Name = name[7];
                                type0115.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7, type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117 = commandList.get(9);
                                type0117.Name = commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9, type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004 = commandList.get(11);
                                type4004.Name = name[11];
                                type4004.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(11, type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008 = commandList.get(6);
                                type9008.Name = name[6];
                                type9008.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6, type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016 = commandList.get(0);
                                type9016.Name = commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0, type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018 = commandList.get(5);
                                type9018.Name = commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5, type9018);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007 = commandList.get(8);
                                type00007.Name = name[8];
                                commandList.set(8, type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119 = commandList.get(10);
                                type11119.Name = name[10];
                                commandList.set(10, type11119);
                                break;
                            case "9876":
                                // 9876 at index 12 gets an empty CmdValue, as on the other layouts
                                // that include it.
                                CommandListReturnModel.ItemsBean type9876=commandList.get(12);
                                type9876.Name=name[12];
                                type9876.CmdValue="";
                                commandList.set(12,type9876);
                                break;
                        }
                    }
                }else if(type.equals("RU_W6")){
                    // RU_W6 appends 9209 at index 13 after the RU_W5B rows.
                    String code[] = {"9016", "00002", "00003", "00004", "0031", "9018", "9008", "0115", "00007", "0117", "11119", "4004", "9876","9209"};
                    String name[] = {getString(R.string.text_contacts), getString(R.string.text_location), getString(R.string.text_power_off_and_restart),
                            getString(R.string.text_reminders_and_alarm), "Falling alarm", "Find device",
                            getString(R.string.text_9008_title), getString(R.string.text_0115_title),
                            getString(R.string.text_00007_title), getString(R.string.Class_mute), getString(R.string.COMM_photo_album),
                            getString(R.string.Schedule_title), getString(R.string.text_9876),getString(R.string.text_9209_title)};
                    for (int i = 0; i < code.length; i++) {
                        CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                        itemsBean.Code = code[i];
                        itemsBean.Name = name[i];
                        commandList.add(itemsBean);
                    }
                    for (int i = 0; i < commandListResultModel.Items.size(); i++) {
                        switch (commandListResultModel.Items.get(i).Code) {
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031 = commandList.get(4);
                                type0031.Name = getString(R.string.Take_photo);
                                type0031.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(4, type0031);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115 = commandList.get(7);
                                type0115.Name = name[7];
                                type0115.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7, type0115);
                                break;
                            case "0117":
                                CommandListReturnModel.ItemsBean type0117 = commandList.get(9);
                                type0117.Name = commandListResultModel.Items.get(i).Name;
                                type0117.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(9, type0117);
                                break;
                            case "4004":
                                CommandListReturnModel.ItemsBean type4004 = commandList.get(11);
                                type4004.Name = name[11];
                                type4004.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(11, type4004);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008 = commandList.get(6);
                                type9008.Name = name[6];
                                type9008.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6, type9008);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016 = commandList.get(0);
                                type9016.Name = commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0, type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018 = commandList.get(5);
                                type9018.Name = commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue = commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5, type9018);
                                break;
                            case "00007":
                                CommandListReturnModel.ItemsBean type00007 = commandList.get(8);
                                type00007.Name = name[8];
                                commandList.set(8, type00007);
                                break;
                            case "11119":
                                CommandListReturnModel.ItemsBean type11119 = commandList.get(10);
                                type11119.Name = name[10];
                                commandList.set(10, type11119);
                                break;
                            case "9876":
                                CommandListReturnModel.ItemsBean type9876=commandList.get(12);
                                type9876.Name=name[12];
                                type9876.CmdValue="";
                                commandList.set(12,type9876);
                                break;
                            case "9209":
                                // 9209 at index 13 keeps its resource name and takes the server
                                // CmdValue; its tap opens SwitchActivity.
                                CommandListReturnModel.ItemsBean type9209=commandList.get(13);
                                type9209.Name=name[13];
                                type9209.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(13,type9209);
                                break;
                        }
                    }
                }else if(type.equals("PT01")){
                    // PT01 layout: seven rows. Unlike the watch layouts, 00002 and 00003 are
                    // overlaid too, taking the server's Name and CmdValue, and 9209 and 9008 sit
                    // at indexes 5 and 6.
                    String code[]={"9016","00002","00003","9018","00092","9209","9008"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            "Find device",getString(R.string.text_00092_title),getString(R.string.text_9209_title),getString(R.string.text_9008_title)};
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "00002":
                                // 00002 at index 1 takes the server's Name; its tap opens
                                // LocationActivity with this CmdValue.
                                CommandListReturnModel.ItemsBean type0002=commandList.get(1);
                                type0002.Name=commandListResultModel.Items.get(i).Name;
                                type0002.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(1,type0002);
                                break;
                            case "00003":
                                CommandListReturnModel.ItemsBean type0003=commandList.get(2);
                                type0003.Name=commandListResultModel.Items.get(i).Name;
                                type0003.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(2,type0003);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(3);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(3,type9018);
                                break;
                            case "00092":
                                // 00092 gets an empty CmdValue and instead carries the whole Items
                                // list of this reply as CompleteData, which its tap forwards to
                                // BlnControlActivity.
                                CommandListReturnModel.ItemsBean type00092=commandList.get(4);
                                type00092.Name=name[4];
                                type00092.CmdValue="";
                                type00092.CompleteData=commandListResultModel.Items;
                                commandList.set(4,type00092);
                                break;
                            case "9209":
                                CommandListReturnModel.ItemsBean type9209=commandList.get(5);
                                type9209.Name=name[5];
                                type9209.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9209);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                        }
                    }
                    // Repeated after the loop so that row 4 carries CompleteData even when the
                    // reply contains no 00092 item. When the reply does contain one, the same
                    // values are simply written twice.
                    CommandListReturnModel.ItemsBean type00092=commandList.get(4);
                    type00092.Name=name[4];
                    type00092.CmdValue="";
                    type00092.CompleteData=commandListResultModel.Items;
                    commandList.set(4,type00092);
                }else if(type.equals("PT03")){
                    // PT03 layout: the PT01 rows plus 0115 at index 7, named from
                    // text_0115_pt03_title.
                    String code[]={"9016","00002","00003","9018","00092","9209","9008","0115"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_location),getString(R.string.text_power_off_and_restart),
                            "Find device",getString(R.string.text_00092_title),getString(R.string.text_9209_title),getString(R.string.text_9008_title),getString(R.string.text_0115_pt03_title)};
                    for(int i=0;i<code.length;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "00002":
                                CommandListReturnModel.ItemsBean type0002=commandList.get(1);
                                type0002.Name=commandListResultModel.Items.get(i).Name;
                                type0002.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(1,type0002);
                                break;
                            case "00003":
                                CommandListReturnModel.ItemsBean type0003=commandList.get(2);
                                type0003.Name=commandListResultModel.Items.get(i).Name;
                                type0003.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(2,type0003);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(3);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(3,type9018);
                                break;
                            case "00092":
                                CommandListReturnModel.ItemsBean type00092=commandList.get(4);
                                type00092.Name=name[4];
                                type00092.CmdValue="";
                                type00092.CompleteData=commandListResultModel.Items;
                                commandList.set(4,type00092);
                                break;
                            case "9209":
                                CommandListReturnModel.ItemsBean type9209=commandList.get(5);
                                type9209.Name=name[5];
                                type9209.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type9209);
                                break;
                            case "9008":
                                CommandListReturnModel.ItemsBean type9008=commandList.get(6);
                                type9008.Name=name[6];
                                type9008.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9008);
                                break;
                            case "0115":
                                CommandListReturnModel.ItemsBean type0115=commandList.get(7);
                                type0115.Name=name[7];
                                type0115.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                // The 0115 row is tagged PT03. The click handler sends 0115 to
                                // SwitchActivity without reading this field.
                                type0115.type="PT03";
                                commandList.set(7,type0115);
                                break;
                        }
                    }
                    // Same unconditional CompleteData assignment as on PT01, so row 4 holds the
                    // current Items after every non-empty reply.
                    CommandListReturnModel.ItemsBean type00092=commandList.get(4);
                    type00092.Name=name[4];
                    type00092.CmdValue="";
                    type00092.CompleteData=commandListResultModel.Items;
                    commandList.set(4,type00092);
                }else{//all
                    // Default layout for any other Type. Twelve codes are listed, but the loop
                    // builds only the first eight, 9016 through 2812, so 9008, 0115, 0144 and
                    // 00007 get no row.
                    String code[]={"9016","00001","00002","00003","00004","0031","9018","2812","9008","0115","0144","00007"};
                    String name[]={getString(R.string.text_contacts),getString(R.string.text_hr_and_pressure),getString(R.string.text_location),
                            getString(R.string.text_power_off_and_restart),getString(R.string.text_reminders_and_alarm),"Falling alarm","Find device","Not disturb mode",
                            getString(R.string.text_9008_title),getString(R.string.text_0115_title),getString(R.string.text_0144_title),getString(R.string.text_00007_title)};

                    // only the first 8 entries are shown for other types
                    for(int i=0;i<8;i++){
                        CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                        itemsBean.Code=code[i];
                        itemsBean.Name=name[i];
                        commandList.add(itemsBean);
                    }
                    for(int i=0;i<commandListResultModel.Items.size();i++){
                        switch(commandListResultModel.Items.get(i).Code){
                            case "0031":
                                CommandListReturnModel.ItemsBean type0031=commandList.get(5);
                                // Here 0031 takes the server's Name, whereas the typed layouts use
                                // a fixed string. Every Type named in the 0031 tap branch has its
                                // own layout above, so on this default layout tapping the 0031 row
                                // opens nothing unless the stored Type changes between load and
                                // tap.
                                type0031.Name=commandListResultModel.Items.get(i).Name;
                                type0031.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(5,type0031);
                                break;
                            case "2812":
                                CommandListReturnModel.ItemsBean type2812=commandList.get(7);
                                type2812.Name=commandListResultModel.Items.get(i).Name;
                                type2812.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(7,type2812);
                                break;
                            case "9016":
                                CommandListReturnModel.ItemsBean type9016=commandList.get(0);
                                type9016.Name=commandListResultModel.Items.get(i).Name;
                                type9016.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(0,type9016);
                                break;
                            case "9018":
                                CommandListReturnModel.ItemsBean type9018=commandList.get(6);
                                type9018.Name=commandListResultModel.Items.get(i).Name;
                                type9018.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                commandList.set(6,type9018);
                                break;
                        }
                    }
                }

                // 4G step, run after any layout on a non-empty reply. It needs a stored
                // SerialNumber and a version string stored under that serial plus "Version"; if
                // either is empty, the rows stay as built.
                String serialNumber=globalVariablesp.getString("SerialNumber","");
                if(!TextUtils.isEmpty(serialNumber)){
                    String version=globalVariablesp.getString(serialNumber+"Version","");
                    if(!TextUtils.isEmpty(version)){
                        // indexOf looks for the substring 4G| anywhere in the version string. A
                        // match replaces row 0 with a 9204 contacts row.
                        if(version.indexOf("4G|")!=-1){//有4G版本

                            CommandListReturnModel.ItemsBean itemsBean=new CommandListReturnModel.ItemsBean();
                            // Row 0 is the 9016 contacts row in every layout above, so contactsRow
                            // holds the contact JSON that was just overlaid from the server.
                            CommandListReturnModel.ItemsBean contactsRow=commandList.get(0);
                            // The new row keeps the contacts label but switches to Code 9204,
                            // whose tap branch reads pipe-and-comma text instead of JSON.
                            itemsBean.Code="9204";
                            itemsBean.Name=getString(R.string.text_contacts);
                            // the contacts entry is replaced by a 9204 entry
                            for(int i=0;i<commandListResultModel.Items.size();i++){
                                // If several 9204 items come back, the last one's value is used.
                                if(commandListResultModel.Items.get(i).Code.equals("9204")){
                                    itemsBean.CmdValue=commandListResultModel.Items.get(i).CmdValue;
                                }
                            }
                            // TextUtils.isEmpty treats null and the empty string alike, so both a
                            // missing 9204 item and one with empty text fall back to converting
                            // the 9016 JSON.
                            if(TextUtils.isEmpty(itemsBean.CmdValue)){// no 9204 data: build it from the current contact list
                                if(!TextUtils.isEmpty(contactsRow.CmdValue)){
                                    List<PhoneBookModel>phoneBookList=new ArrayList<>();
                                    // commandList.get(0) is still contactsRow here, because the
                                    // swap happens only at the end. Each parsed contact becomes
                                    // five pipe-joined fields: Toolkits.unicode2Hex of Name, Icon,
                                    // SosFlag, Number and a literal 1. Two contacts therefore give
                                    // two records separated by one comma, which is the format the
                                    // 9204 tap branch splits back apart.
                                    phoneBookList=new Gson().fromJson(commandList.get(0).CmdValue,new TypeToken<List<PhoneBookModel>>(){}.getType());
                                    for(int j=0;j<phoneBookList.size();j++){
                                        // The comma goes before every record except the first, so
                                        // no leading or trailing separator is added.
                                        if(j>0)
                                            itemsBean.CmdValue=itemsBean.CmdValue+",";
                                        itemsBean.CmdValue=itemsBean.CmdValue +Toolkits.unicode2Hex(phoneBookList.get(j).Name);
                                        itemsBean.CmdValue=itemsBean.CmdValue +"|"+phoneBookList.get(j).Icon;
                                        itemsBean.CmdValue=itemsBean.CmdValue +"|"+phoneBookList.get(j).SosFlag;
                                        itemsBean.CmdValue=itemsBean.CmdValue +"|"+phoneBookList.get(j).Number;
                                        itemsBean.CmdValue=itemsBean.CmdValue +"|"+1;
                                    }
                                }
                            }
                            // Row 0 now holds Code 9204, so a tap opens the phone-book list
                            // through the 9204 branch. The 9016 row is no longer in the list.
                            commandList.set(0,itemsBean);
                        }
                    }
                }

            }

            // Runs for both the empty case and the rebuilt case, so the adapter redraws from the
            // cleared or refilled commandList.
            commandListAdapter.notifyDataSetChanged();
        }else{
            // Any state other than Constant.State_0 only hides the progress view. Rows from the
            // previous reply remain, and the adapter is not notified.
            progressView.hide();
        }
    }

}
