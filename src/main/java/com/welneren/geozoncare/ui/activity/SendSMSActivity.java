/*
 * Lets the user switch the device's network on or off by text message. Each button opens the
 * phone's messaging app, addressed to the device number from the "Sim" extra, with a fixed command
 * body prefilled; the user still presses send there. The toolbar title comes from the "CmdName"
 * extra.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class SendSMSActivity extends XActivity {

    private static final int SEND_SMS = 100;
    private Button Send_Button;
    private Button Off_Button;
    private TextView Tips_TextView;


    /**
     * Device number from the "Sim" extra; it is used as the smsto: recipient.
     */
    String phoneStr = "";//手机号

    @Override
    protected void initView() {
        super.initView();
        phoneStr = getIntent().getStringExtra("Sim");

        Send_Button = (Button) findViewById(R.id.Send_Button);
        Send_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on and off buttons prefill "#opennet#" and "#closenet#" respectively.
                sendSMS("#opennet#");

            }
        });
        Send_Button.setText(getString(R.string.text_sms_on));

        Off_Button = (Button) findViewById(R.id.Off_Button);
        Off_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMS("#closenet#");

            }
        });
        Off_Button.setText(getString(R.string.text_sms_off));

        Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);
        Tips_TextView.setText(getString(R.string.text_sms_tips));
    }
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * 打开短信应用向设备号码发送指令
     */
    private void sendSMS(String body) {
        // ACTION_SENDTO with an smsto: URI targets messaging apps only, and "sms_body" prefills
        // the text. startActivity throws ActivityNotFoundException if no app can handle it.
        Uri uri = Uri.parse("smsto:" + phoneStr);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", body);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
