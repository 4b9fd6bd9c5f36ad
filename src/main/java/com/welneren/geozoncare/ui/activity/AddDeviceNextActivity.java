/*
 * Second step of adding a device: the user picks a relation on another screen, may type extra
 * info, and then the next button passes both to DeviceListUtil.addDevice. initView finds the views
 * by id and opens the shared SharedPref. Tapping the relation row launches
 * AddDeviceRelationActivity with request code 0 and the stored AddType, and onActivityResult
 * writes the returned relation into the label. The button refuses to continue while the label
 * still equals the placeholder string.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class AddDeviceNextActivity extends XActivity {
    private SuperButton nextBtn;
    private TextView RelationName_EditText, Tips_TextView;
    private EditText Info_EditText;
    private LinearLayout relation_ll, Info_LinearLayout;
    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;
    private Context context;


    @Override
    protected void init() {
        super.init();

    }


    @Override
    protected void initView() {
        // The private context field is set here, so the toasts in the click listener depend on
        // initView having run first.
        context=this;
        deviceListUtil=new DeviceListUtil(this);

        // SharedPref holds values written by other screens; CheckIMEIState and AddType are read
        // from it, with -1 when unset.
        globalVariablesp=SharedPref.getInstance(context);
        relation_ll = (LinearLayout)findViewById(R.id.relation_ll);
        Info_LinearLayout = (LinearLayout)findViewById(R.id.Info_LinearLayout);
        nextBtn = (SuperButton)findViewById(R.id.next_btn);

        RelationName_EditText = (TextView)findViewById(R.id.RelationName_EditText);

        Info_EditText = (EditText)findViewById(R.id.Info_EditText);

        Tips_TextView = (TextView)findViewById(R.id.Tips_TextView);

        Log.i("Check", "CheckIMEIState="+globalVariablesp.getInt("CheckIMEIState", -1));

        Tips_TextView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {
        relation_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddType is read at click time rather than at start-up, and is forwarded as the
                // "AddType" extra; the relation screen maps 2 to RU_W3 and 1 to RU_Z3.
                int AddType=globalVariablesp.getInt("AddType", -1);

                Router.newIntent(AddDeviceNextActivity.this)
                        .to(AddDeviceRelationActivity.class)
                        .putInt("AddType", AddType)
                        .requestCode(0)
                        .launch();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relationName=RelationName_EditText.getText().toString();
                String info=Info_EditText.getText().toString();

                // Both branches of the CheckIMEIState test run the same check. A relation equal to
                // the placeholder string shows that string as a toast and stops. Any other text,
                // including empty info, goes to addDevice.
                if(globalVariablesp.getInt("CheckIMEIState", -1) == Constant.State_1107) {
                    if(relationName.equals(AddDeviceNextActivity.this.getString(R.string.AddDeviceVC_RelationPlaceHolder))) {
                        Toast.makeText(AddDeviceNextActivity.this.context, R.string.AddDeviceVC_RelationPlaceHolder, Toast.LENGTH_SHORT).show();
                    } else {
                        deviceListUtil.addDevice(relationName, info);
                    }
                } else {
                    if(relationName.equals(AddDeviceNextActivity.this.getString(R.string.AddDeviceVC_RelationPlaceHolder))) {
                        Toast.makeText(AddDeviceNextActivity.this.context, R.string.AddDeviceVC_RelationPlaceHolder, Toast.LENGTH_SHORT).show();
                    } else {
                        deviceListUtil.addDevice(relationName, info);
                    }
                }
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return this.getResources().getString(R.string.AddDeviceVC_Title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: the relation screen returns 1 with data, while a back press
        // gives null data and leaves the label unchanged.
        if (requestCode == 0 && data != null) {
            String relation=data.getStringExtra("relation");
            RelationName_EditText.setText(relation);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_adddevice_next;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public Object newP() {
        return null;
    }
}
