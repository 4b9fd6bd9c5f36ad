/*
 * Drives the sign-in screen. The user types a phone number and password and must tick the terms
 * box; login then checks the fields and hands a LoginModel to the presenter. The presenter answers
 * through showData or showError, which settle the shared ProgressView. On a successful user login,
 * the returned profile and token go into SharedPref and MainActivity replaces this screen.
 * onResume fills both fields back from the same preferences, and a 'Type' extra in the launching
 * intent shows a sign-out notice first.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.geozoncare.App;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.LoginModel;
import com.welneren.geozoncare.model.LoginUserInfoModel;
import com.welneren.geozoncare.present.LoginPresent;
import com.welneren.geozoncare.ui.ICommonV;
import com.welneren.geozoncare.utils.CustomPermitUrlSpan;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zr.library.StatusBarManager;

public class LoginActivity extends XActivity<LoginPresent> implements ICommonV {

    @BindView(R.id.phone_number_edt)
    EditText phoneNumberEdt;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.pwd_right_icon)
    ImageView pwd_right_icon;
    @BindView(R.id.tv_permit)
    TextView tvPermit;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_jiguang)
    TextView tvJiguang;

    /**
     * One progress view serves waiting, validation errors and server errors alike; login shows it
     * and showData or showError resolves it.
     */
    private ProgressView progressView;
    /**
     * Starts false, so the first tap on the eye icon switches the field to visible text.
     */
    private boolean isPwdVisible;
    /**
     * Reused across attempts; login overwrites both Name and Pass before each send.
     */
    private LoginModel loginModel;
    private SharedPref sp;

    @Override
    public void initData(Bundle savedInstanceState) {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        loginModel = new LoginModel();

        // 退出登入
        if (getIntent().hasExtra("Type")) {
            // Not cancelable and with only a confirm button, so the user must acknowledge the
            // sign-out before reaching the form.
            new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .content(R.string.App_SignOut)
                    .positiveText(R.string.App_Confirm)
                    .show();
        }
    }

    @Override
    protected void init() {
        StatusBarManager.getsInstance().setColor(context, Color.TRANSPARENT);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showData(LoginUserInfoModel loginUserInfoModel) {
        // State 0 means the server accepted the login; any other value shows the server's Message
        // through the progress view.
        if (loginUserInfoModel.State == 0) {
            progressView.hide();
            // Only a user-type login is stored and opens MainActivity; for any other type the
            // progress view is hidden and the screen stays as it is.
            if (loginUserInfoModel.LoginType == Constant.LoginType_User) {
                sp.putInt("UserId", loginUserInfoModel.Item.UserId);
                sp.putString("UserName", loginUserInfoModel.Item.Username);
                sp.putString("LoginName", loginUserInfoModel.Item.LoginName);
                sp.putString("UserHeadImage", loginUserInfoModel.Item.Avatar);
                sp.putString("AppDownloadURL", loginUserInfoModel.Item.CodeUrl);
                sp.putString("UserEmail", loginUserInfoModel.Item.Email);
                sp.putString("TimeZone", loginUserInfoModel.Item.Timezone);
                sp.putInt("DeviceCount", loginUserInfoModel.Item.DeviceCount);
                sp.putInt("LoginType", loginUserInfoModel.LoginType);
                sp.putString("Access_Token", loginUserInfoModel.AccessToken);
                sp.putString("pwd", passwordEdt.getText().toString().trim());
                sp.putBoolean("LoginSuccess", true);
                // Only the first third-party entry is kept; with a null or empty list, the
                // Rong_Yun values stored earlier are left untouched.
                if (loginUserInfoModel.ThirdVideoList != null && loginUserInfoModel.ThirdVideoList.size() > 0) {
                    sp.putString("Rong_Yun_Id", loginUserInfoModel.ThirdVideoList.get(0).ThirdUserId);
                    sp.putString("Rong_Yun_Token", loginUserInfoModel.ThirdVideoList.get(0).ThirdUserPwd);
                }
                // Preferences are written before push setup and before MainActivity starts, since
                // MainActivity reads Access_Token and Rong_Yun_Token from them in its init.
                App.getInstance().setPush();
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            progressView.failed(loginUserInfoModel.Message);
        }
    }

    @Override
    public void showError(NetError error) {
        // Every network error gets the same generic message; the error's own details are not
        // shown.
        progressView.failed(getResources().getString(R.string.App_Tips_NetWorkFailed));
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @OnClick({R.id.pwd_right_icon, R.id.login_btn, R.id.register_tv, R.id.forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_right_icon:
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    pwd_right_icon.setImageResource(R.mipmap.eye_open);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  //显示密码
                } else {
                    pwd_right_icon.setImageResource(R.mipmap.eye_close);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordEdt.setSelection(passwordEdt.length()); // 将光标移至文字末尾
                break;
            // Register and forgot-password open the same RegisterNewActivity; only the title
            // resource passed in the 'title' extra differs.
            case R.id.register_tv:
                Router.newIntent(context)
                        .to(RegisterNewActivity.class)
                        .putInt("title", R.string.RegisterVC_Title)
                        .launch();
                break;
            case R.id.forget_pwd_tv:
                Router.newIntent(context)
                        .to(RegisterNewActivity.class)
                        .putInt("title", R.string.ForgotPasswordVC_Title)
                        .launch();
                break;
            case R.id.login_btn:
                // The terms checkbox gates the request: unticked, only a toast appears and nothing
                // is validated or sent.
                if (checkBox.isChecked()) {
                    login();
                } else {
                    Toast.makeText(context , getString(R.string.text_permit_toast) , Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Both spans run from 0 to the text's length, so the whole line is one link in one colour.
        String permitText = getString(R.string.text_permit);
        SpannableString spannableString = new SpannableString(permitText);
        CustomPermitUrlSpan span = new CustomPermitUrlSpan(this,"file:///android_asset/GEOZONCaretvPermit.html");
        spannableString.setSpan(span, 0, permitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3c3c3c"));
        spannableString.setSpan(colorSpan , 0 , permitText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPermit.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        tvPermit.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void login() {
        loginModel.Name = phoneNumberEdt.getText().toString().trim();
        loginModel.Pass = passwordEdt.getText().toString().trim();
        // Checks run in order after trimming: an empty phone number is reported first, so a blank
        // form shows only that message, and a password of spaces counts as empty.
        if (loginModel.Name.isEmpty()) {
            progressView.failed(R.string.RegisterVC_PhoneNumberEmpty);
        } else if (loginModel.Pass.isEmpty()) {
            progressView.failed(R.string.LoginVC_PasswordPlaceHolder);
        } else {
            progressView.show();
            // The result comes back later through showData or showError, not from this call.
            getP().loadData(loginModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so text typed before leaving the screen is replaced by the stored
        // values, or by empty strings before any successful login.
        phoneNumberEdt.setText(sp.getString("LoginName", ""));
        passwordEdt.setText(sp.getString("pwd", ""));
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

}
