/*
 * Splash screen that tries to sign in with the name and password saved in SharedPref. With no
 * saved pair it waits half a second and opens LoginActivity. Otherwise LoginPresent.loadData sends
 * the request, and the answer arrives in showData or showError, both of which end on another
 * screen. A successful user login saves the account fields and the access token, then launches
 * MainActivity.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.welneren.geozoncare.App;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.LoginModel;
import com.welneren.geozoncare.model.LoginUserInfoModel;
import com.welneren.geozoncare.present.LoginPresent;
import com.welneren.geozoncare.ui.ICommonV;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * 启动页：使用保存的账号自动登录
 */
public class ShowActivity extends XActivity<LoginPresent> implements ICommonV {
    /**
     * Set in init and read by initData and login, so init has to come first.
     */
    private SharedPref sp;
    @Override
    public int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //用于去除启动时的初始黑白页面
        getWindow().setBackgroundDrawable(null);
        sp.getBoolean("FirstApp", true);
        login();

        // Push is stopped on every launch; a successful auto-login sets it again in showData.
        App.getInstance().stopJPush();
    }


    public void login(){
        LoginModel pamas = new LoginModel();
        String loginName = sp.getString("LoginName","");
        String pwd = sp.getString("pwd", "");
        // Missing keys return the "" default, so if either value is absent the user goes to the
        // login page.
        if (loginName.isEmpty() || pwd.isEmpty()){
            //没有保存的账号或密码，延迟半秒去到登录页
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The wait runs on a new thread so the UI thread is not held during the half
                    // second.
                    SystemClock.sleep(500);
                    Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }).start();
        }
        else{
            pamas.Name = loginName;
            pamas.Pass = pwd;
            // The reply comes back in showData on success or in showError on a network failure.
            getP().loadData(pamas);
        }
    }



    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
    }


    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }



    @Override
    public void showData(LoginUserInfoModel loginModel) {
        // State 0 means success; any other state shows the failure toast and opens the login page.
        // A success for an account that is not a user's opens the login page too.
        if(loginModel.State == 0) {
            //登录成功且为用户登录类型时保存用户信息并启动主界面
            if(loginModel.LoginType == Constant.LoginType_User.intValue()) {
                // Every value here is read from loginModel.Item, so a successful user response has
                // to carry Item; the saved LoginName is overwritten with the server's value.
                sp.putInt("UserId",loginModel.Item.UserId);
                sp.putString("UserName",loginModel.Item.Username);
                sp.putString("LoginName",loginModel.Item.LoginName);
                sp.putString("UserHeadImage",loginModel.Item.Avatar);
                sp.putString("AppDownloadURL",loginModel.Item.CodeUrl);
                sp.putString("UserEmail",loginModel.Item.Email);
                sp.putString("TimeZone",loginModel.Item.Timezone);
                sp.putInt("DeviceCount",loginModel.Item.DeviceCount);
                sp.putInt("LoginType",loginModel.LoginType);
                // The access token is saved alongside the user record.
                sp.putString("Access_Token",loginModel.AccessToken);
                App.getInstance().setPush();

                Router.newIntent(context).to(MainActivity.class).launch();
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        }
        else {
            Toast.makeText(context, context.getResources().getString(R.string.LoginVC_Tips_LoginFail), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
        }
        // Runs on every branch, so the splash screen is closed once a reply has been handled.
        finish();
    }

    @Override
    public void showError(NetError error) {
        //登录请求出错，延迟半秒去到登录页
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same half-second delay as the no-account path; a network error ends on the login
                // page without any message.
                SystemClock.sleep(500);
                Intent intent = new Intent(ShowActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }).start();
    }

}
