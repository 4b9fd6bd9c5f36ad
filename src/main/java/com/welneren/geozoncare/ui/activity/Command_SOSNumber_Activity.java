/*
 * Edits up to three SOS phone numbers and sends them as one command. The list of SOSModel entries
 * comes from the launching intent, and getData copies the Number of its first three entries into
 * three text fields. The clear icons empty a field. The setting button writes the trimmed field
 * text back into those entries, then sends the whole list as JSON under the intent's command code.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.SOSModel;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_SOSNumber_Activity extends XActivity {

    private String CmdValue = "",CmdName = "",CmdCode = "";
    private EditText NO1_EditText,NO2_EditText,NO3_EditText;
    private ImageView NO1_Clear,NO2_Clear,NO3_Clear;//删除号码
    private Button Setting_Button;
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    /**
     * Entries from the intent; only the first three are shown and edited, matched to the fields by
     * position.
     */
    List<SOSModel> SOSModelList = new ArrayList<>();


    /**
     * One listener serves the three clear icons and the setting button, told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.NO1_Clear:
                    NO1_EditText.setText("");
                    break;

                case R.id.NO2_Clear:
                    NO2_EditText.setText("");
                    break;

                case R.id.NO3_Clear:
                    NO3_EditText.setText("");
                    break;

                case R.id.Setting_Button:
                    // Only entries that exist get a number. With a two-entry list the third
                    // field's text is dropped, and entries past the third keep their numbers.
                    for(int i=0;i<SOSModelList.size();i++){
                        if(i == 0){
                            SOSModelList.get(0).Number = NO1_EditText.getText().toString().trim();
                        }
                        else if(i == 1){
                            SOSModelList.get(1).Number = NO2_EditText.getText().toString().trim();
                        }else if(i == 2){
                            SOSModelList.get(2).Number = NO3_EditText.getText().toString().trim();
                        }
                    }
                    // The whole list is serialized, not just the numbers, so every other field of
                    // each entry is sent as received.
                    String value = GsonProvider.getInstance().getGson().toJson(SOSModelList);
                    deviceListUtil.sendCommand(CmdCode, value);
                    break;
            }
        };
    };



    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        SOSModelList = (List<SOSModel>) getIntent().getSerializableExtra("SOSModelList");

        NO1_EditText = (EditText)findViewById(R.id.NO1_EditText);
        NO2_EditText = (EditText)findViewById(R.id.NO2_EditText);
        NO3_EditText = (EditText)findViewById(R.id.NO3_EditText);
        NO1_Clear = (ImageView)findViewById(R.id.NO1_Clear);
        NO2_Clear = (ImageView)findViewById(R.id.NO2_Clear);
        NO3_Clear = (ImageView)findViewById(R.id.NO3_Clear);

        Setting_Button = (Button)findViewById(R.id.Setting_Button);

        NO1_Clear.setOnClickListener(onClickListener);
        NO2_Clear.setOnClickListener(onClickListener);
        NO3_Clear.setOnClickListener(onClickListener);
        Setting_Button.setOnClickListener(onClickListener);

        // Runs after the fields are looked up, since it writes into them.
        getData();
    }

    /**
     * Fills the fields from list positions 0, 1 and 2; a field with no matching entry keeps its
     * layout text.
     */
    public void getData(){
        for(int i=0;i<SOSModelList.size();i++){
            if(i==0){
                NO1_EditText.setText(SOSModelList.get(i).Number);
            }else if(i == 1){
                NO2_EditText.setText(SOSModelList.get(i).Number);
            }else if(i == 2){
                NO3_EditText.setText(SOSModelList.get(i).Number);
            }
        }
    }



    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_sos_number;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public Object newP() {
        return null;
    }
}
