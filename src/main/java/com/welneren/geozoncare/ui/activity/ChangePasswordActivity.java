/*
 * Checks the three password fields, then sends the change with the stored user id, login type and
 * token. It stores the new password locally only when the server accepts it. All validation
 * happens in the click handler before anything is sent: both passwords must be non-empty after
 * trimming, and the new one must equal the repeat. The presenter answers through showData or
 * showError. Only state 0 updates the stored "pwd" and closes the screen.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.ChangePasswordRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.ChangePasswordPresent;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

/**
 * Changes the signed-in user's password; the saved one (for the next automatic log-in) follows.
 */
public class ChangePasswordActivity extends XActivity<ChangePasswordPresent> {
    private EditText oldPwdEdt, newPwdEdt, passwordAgainEdt;
    private ProgressView progressView;
    private SharedPref sp;

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        oldPwdEdt = (EditText) findViewById(R.id.old_pwd_edt);
        newPwdEdt = (EditText) findViewById(R.id.new_pwd_edt);
        passwordAgainEdt = (EditText) findViewById(R.id.password_again_edt);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordRequestModel model = new ChangePasswordRequestModel();
                model.Id = sp.getInt("UserId", -1);
                // Login type falls back to 0 when none has been stored.
                model.LoginType = sp.getInt("LoginType", 0);
                // The token goes both into the body and as the request's authorization argument.
                model.Token = sp.getString("Access_Token", "");
                model.OldPass = oldPwdEdt.getText().toString().trim();
                model.NewPass = newPwdEdt.getText().toString().trim();
                // The trimmed values are both checked and sent, so spaces around a password never
                // become part of it.
                if (model.OldPass.isEmpty() || model.NewPass.isEmpty()) {
                    progressView.failed(R.string.LoginVC_PasswordPlaceHolder);
                } else if (!model.NewPass.equals(passwordAgainEdt.getText().toString().trim())) {
                    progressView.failed(R.string.RegisterVC_PasswordMismatch);
                } else {
                    progressView.show();
                    getP().changePassword(model.Token, model);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void showData(StateModel model) {
        if (model.State == 0) {
            progressView.success(model.Message);
            // Read back from the field and trimmed, the same way the sent value was built.
            sp.putString("pwd", newPwdEdt.getText().toString().trim());
            finish();
        } else {
            progressView.failed(model.Message);
        }
    }

    public void showError(NetError error) {
        // Every network failure shows the same generic message; the fields keep their text for a
        // retry.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.ChangePasswordVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public ChangePasswordPresent newP() {
        return new ChangePasswordPresent();
    }
}
