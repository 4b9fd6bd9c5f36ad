/*
 * Builds the about screen. initData sets the version label to the app name followed by the
 * installed package's version name. initListener makes one label open an email composer and
 * another open the dialer. No presenter is created, because newP returns null.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.kit.Kits;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class AboutActivity extends XActivity {

    @BindView(R.id.Email_TextView)
    TextView Email_TextView;

    @BindView(R.id.CallUs_TextView)
    TextView CallUs_TextView;

    @BindView(R.id.version_tv)
    TextView versionTv;

    @BindView(R.id.Copright_tv)
    TextView Copright_tv;


    @Override
    protected void initListener() {
        Email_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data=new Intent(Intent.ACTION_SEND);

                // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in
                // a String array.
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                // The message/rfc822 type limits the app chooser to apps that handle email
                // messages.
                data.setType("message/rfc822");

                startActivity(data);
            }
        });

        CallUs_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call itself.
                Intent data=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:80000000000"));

                startActivity(data);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // For example, an app name "App" and a version name "1.2" give the text "App 1.2".
        String text=getString(R.string.Application_Name) + " " + Kits.Package.getVersionName(this.context);

        versionTv.setText(text);
    }

    @Override
    protected String setToolbarTitle() {
        return this.getResources().getString(R.string.MyInfoVC_AboutUs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

    }

    @Override
    public Object newP() {
        return null;
    }
}
