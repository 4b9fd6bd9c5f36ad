/*
 * Edits free text for a push-type device command and sends it. initView reads the extras, attaches
 * a counter that shows the text length as "n/100", and prefills the box from CmdValue through
 * getData. The send button passes the trimmed text with CmdCode to DeviceListUtil unless it is
 * blank.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 设置文本推送设置的 Activity
 */
public class Command_TextPush_Activity extends XActivity {

    private EditText PushText_EditText;
    private TextView WordCount_TextView;
    private Button Setting_Button;
    private String CmdValue = "";
    private String CmdName = "" ;
    private String CmdCode = "" ;
    private DeviceListUtil deviceListUtil;

    private SharedPref globalVariablesp;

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

        PushText_EditText = (EditText) findViewById(R.id.PushText_EditText);
        // The watcher uses WordCount_TextView, which is bound a few lines down; the first text
        // change, from getData, only comes after that binding.
        PushText_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so "hi " shows 3/100 though only the two letters "hi"
                // are sent.
                WordCount_TextView.setText(s.length()+"/100")  ;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        WordCount_TextView = (TextView)findViewById(R.id.WordCount_TextView);
        Setting_Button = (Button)findViewById(R.id.Setting_Button);

        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is on trimmed text, so input made only of spaces is refused like an
                // empty box.
                if(PushText_EditText.getText().toString().trim().equals("")){//文本框没内容输入提示
                    getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                }else {
                    // Trimmed before sending, so leading and trailing spaces never reach the
                    // device.
                    deviceListUtil.sendCommand(CmdCode,PushText_EditText.getText().toString().trim());
                }
            }
        });
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void getData(){
        if(!CmdValue.equals("")){
            try{
                // Setting the text runs the watcher, so a prefill of "  abc " becomes "abc" and
                // shows 3/100; with an empty value the counter keeps the layout's text.
                PushText_EditText.setText(CmdValue.trim());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_command_text_push;
    }
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }
    @Override
    public Object newP() {
        return null;
    }
}
