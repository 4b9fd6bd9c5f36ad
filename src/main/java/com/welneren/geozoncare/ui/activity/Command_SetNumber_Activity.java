/*
 * Edits the value of a number-type device command and sends it through DeviceListUtil, reading the
 * device type, SIM, login name, token and device id from SharedPref. initView reads the
 * "CmdValue", "CmdName" and "CmdCode" extras, picks a tip, wires the clear and send buttons and
 * prefills the field through getData. Each onResume asks the presenter for the user info and the
 * device's command list; their replies arrive in the two showData overloads, which fill the field
 * for 0084 and load the phone book from the 9016 entry. For 0084, a successful send resends that
 * phone book on some models and then opens the dialer on the device's SIM.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.CommandListRequestModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.model.PhoneBookModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.model.UserInfoReturnModel;
import com.welneren.geozoncare.present.SetNumberPresent;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备指令之输入指令 Activity
 */
public class Command_SetNumber_Activity extends XActivity<SetNumberPresent> {

    private ImageView Interval_Clear;
    private EditText Interval_EditText;
    private Button Setting_Button;
    private TextView Tips_TextView;
    private String CmdValue = "";
    private String CmdName = "" ;
    private String CmdCode = "" ;
    private String DeviceType ;

    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;
    private UserInfoModel userInfoModel;

    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<CommandListReturnModel.ItemsBean>();
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();

    private List<PhoneBookModel> phoneBookModelList = new ArrayList<PhoneBookModel>();

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        userInfoModel = new UserInfoModel();
        // Falls back to -1 when no UserId is stored; onResume sends the user info request with
        // whatever value this holds.
        userInfoModel.UserId = globalVariablesp.getInt("UserId",-1);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // An empty default matches no device type, so neither the RU_W3 clearing nor the phone
        // book resend happens.
        DeviceType = globalVariablesp.getString("Type","");

        Interval_EditText = (EditText)findViewById(R.id.Interval_EditText);
        Tips_TextView = (TextView)findViewById(R.id.Tips_TextView);
        // Only these four codes get a tip; any other code keeps the layout's text.
        if(CmdCode.equals("9027")){
            Tips_TextView.setText(R.string.TRCMD_Command_9027Tips);
        }else if(CmdCode.equals("0009")){
            Tips_TextView.setText(R.string.TRCMD_Command_0009Tips);
        }else if(CmdCode.equals("0084")){//回拨
            if(DeviceType.equals("RU_W3")){
                Interval_EditText.setText("");
            }
            Tips_TextView.setText(R.string.TRCMD_Command_0084Tips);
        }else if(CmdCode.equals("0072")){
            Tips_TextView.setText(R.string.TRCMD_Command_0072Tips);
        }

        Interval_Clear = (ImageView)findViewById(R.id.Interval_Clear);
        Interval_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interval_EditText.setText("");
            }
        });

        Setting_Button = (Button)findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0084 is tested first, so it is sent even with an empty field; the empty-field
                // toast below only guards the other codes.
                if(CmdCode.equals("0084")){
                    deviceListUtil.sendCommand(CmdCode,Interval_EditText.getText().toString().trim()).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendSuccess(int state) {
                            // 拨打设备的sim卡号
                            String Sim = globalVariablesp.getString("Sim","");
                            // Only these two states go on to the phone book resend and the dial;
                            // any other state does nothing more here.
                            if(state==Constant.State_0 || state==Constant.State_1803){
                                // For the listed RU_W1 models the phone book is pushed again as
                                // command 9016; if no 9016 entry has been parsed yet, the empty
                                // list serializes as "[]".
                                if(DeviceType.equals("RU_W1")||DeviceType.equals("RU_W1B")
                                        ||DeviceType.equals("RU_W1C")
                                        ||DeviceType.equals("RU_W1D")||DeviceType.equals("RU_W1E")){
                                    // The listener is empty, so the outcome of this resend is not
                                    // acted on.
                                    deviceListUtil.sendCommand("9016",new Gson().toJson(phoneBookModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                                        @Override
                                        public void SendSuccess(int state) {

                                        }
                                    });
                                }

                                // A blank SIM leads to a prompt whose confirm button opens
                                // DeviceInfoActivity; otherwise the dialer opens on that number.
                                if(Sim.trim().isEmpty()){
                                    new MaterialDialog.Builder(context)
                                            .content(R.string.HealthVC_NoSIMCard)
                                            .positiveText(R.string.App_Confirm)
                                            .negativeText(R.string.App_Cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    Router.newIntent(context)
                                                            .to(DeviceInfoActivity.class)
                                                            .launch();
                                                }
                                            }).show();
                                }else {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call.
                                    Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+Sim));
                                    startActivity(intent_call);
                                }
                            }
                        }
                    });
                }else if(Interval_EditText.getText().toString().trim().equals("")){
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0072PhoneIsEmty));
                }else if(!Interval_EditText.getText().toString().equals("") && CmdCode.equals("0072")){
                    deviceListUtil.sendCommand(CmdCode,Interval_EditText.getText().toString().trim());
                }else if(!Interval_EditText.getText().toString().equals("") && !CmdCode.equals("0072")){
                    deviceListUtil.sendCommand(CmdCode,Interval_EditText.getText().toString().trim());
                }
            }
        });

        // Runs after the field is bound because it writes into Interval_EditText.
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public SetNumberPresent newP() {
        return new SetNumberPresent();
    }

    /**
     * Errors from either request are dropped; the field and the phone book stay as they were.
     */
    public void showError(NetError error) {}

    /**
     * Chosen over the other showData by its argument type, a UserInfoReturnModel.
     */
    public void showData(UserInfoReturnModel data){
        // Only 0084 uses the account's cell phone. An account without one leaves the field
        // empty.
        if(CmdCode.equals("0084")){
            Interval_EditText.setText(data.UserInfo.CellPhone);
        }
    }
    public void getData(){
        //0072 使用登录名
        if(CmdCode.equals("0072")){
            // Leaves the field empty when no login name is stored.
            Interval_EditText.setText(globalVariablesp.getString("LoginName",""));
        }else {
            // An empty CmdValue leaves the field as it is, so the layout's text or the RU_W3
            // clearing stands.
            if(!CmdValue.equals("")){
                try{
                    Interval_EditText.setText(CmdValue.trim());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out on every resume, including a return from the dialer or
        // DeviceInfoActivity; a missing token is sent as an empty string.
        getP().getUserInfo(userInfoModel,globalVariablesp.getString("Access_Token",""));

        commandListRequestModel.Token = globalVariablesp.getString("Access_Token","");
        // Falls back to -1 when no device "Id" is stored.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id",-1);
        getP().getCommandList(globalVariablesp.getString("Access_Token",""),commandListRequestModel);
    }

    public void showData(CommandListReturnModel data){
        // Only State 0 is handled; any other state leaves commandList and phoneBookModelList
        // untouched.
        if(data.State==0){
            if(data.Items.size()==0){
                commandList.clear();
            }else {
                commandList.clear();
                // Every item is scanned, so if more than one 9016 entry has a value, the last one
                // wins.
                for(int i=0;i<data.Items.size();i++){
                    //9016 电话本
                    // An empty value is no phone book (parsed, it would be sent as "null").
                    if(data.Items.get(i).Code.equals("9016") && !data.Items.get(i).CmdValue.equals("")){
                        // A stored value of "[]" yields an empty list, which a later resend turns
                        // back into "[]".
                        phoneBookModelList = new Gson().fromJson(data.Items.get(i).CmdValue,new TypeToken<List<PhoneBookModel>>(){}.getType());
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_number;
    }

    @Override
    protected String setToolbarTitle() {
        // Read from the same extra as CmdName, straight from the intent.
        return getIntent().getStringExtra("CmdName");
    }

}
