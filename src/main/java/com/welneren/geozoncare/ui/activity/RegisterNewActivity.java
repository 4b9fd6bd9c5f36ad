/*
 * Collects an account and a password, checks them in a fixed order, and hands a request model to
 * RegisterNewPresent for one of four calls: register by phone, reset by phone, register by e-mail
 * or reset by e-mail. The presenter answers through the public show* methods, and most of them
 * pass into done(). On state 0, done() stores the login name and the typed password in SharedPref
 * and closes the screen. The register flag is fixed in init() and decides between register and
 * reset, and between the Password and NewPass fields. zones must be filled in initView before any
 * zone() call.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.AreaCodeAdapter;
import com.welneren.geozoncare.model.ChangePasswordNeedSMSCodeModel;
import com.welneren.geozoncare.model.RegisterEmailRequestModel;
import com.welneren.geozoncare.model.RegisterRequestModel;
import com.welneren.geozoncare.model.RegisterReturnModel;
import com.welneren.geozoncare.model.SendCodeForEmailRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.RegisterNewPresent;
import com.welneren.geozoncare.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;
import java.util.List;

/**
 * Register (int extra "title" = R.string.RegisterVC_Title) or reset the password
 * (R.string.ForgotPasswordVC_Title), by phone number or by e-mail with the code sent to it.
 */
public class RegisterNewActivity extends XActivity<RegisterNewPresent> {
    private EditText emailEdt, codeEdt, phoneEdt, passwordEdt, passwordAgainEdt;
    private View codeLl, phoneLl;
    private Spinner zoneSp;
    private RadioGroup registerTypeRg;
    /**
     * Area codes read from R.array.area_codes in initView; the spinner's position is an index into
     * this list.
     */
    private List<Integer> zones = new ArrayList<>();
    private ProgressView progressView;
    private SharedPref sp;
    /**
     * String resource id used both as the toolbar title and to decide between register and reset.
     */
    private int title;
    /**
     * True unless the title is the forgot-password title; any other title, including the default,
     * means register.
     */
    private boolean register;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // With no extra, the default title makes this a register screen.
        title = getIntent().getIntExtra("title", R.string.RegisterVC_Title);
        register = title != R.string.ForgotPasswordVC_Title;
    }

    @Override
    protected void initView() {
        registerTypeRg = (RadioGroup) findViewById(R.id.register_type_rg);
        emailEdt = (EditText) findViewById(R.id.email_edt);
        codeLl = findViewById(R.id.code_ll);
        codeEdt = (EditText) findViewById(R.id.code_edt);
        phoneLl = findViewById(R.id.phone_ll);
        zoneSp = (Spinner) findViewById(R.id.zone_sp);
        phoneEdt = (EditText) findViewById(R.id.phone_edt);
        passwordEdt = (EditText) findViewById(R.id.password_edt);
        passwordAgainEdt = (EditText) findViewById(R.id.password_again_edt);
        // Filled before the adapter is set, since zone() reads this list by the spinner's
        // position.
        for (int zone : getResources().getIntArray(R.array.area_codes)) {
            zones.add(zone);
        }
        zoneSp.setAdapter(new AreaCodeAdapter(context, zones));
        ((Button) findViewById(R.id.submit_btn)).setText(register ? R.string.RegisterVC_Title : R.string.RegisterVC_Reset);
    }

    @Override
    protected void initListener() {
        registerTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // In phone mode only the phone row shows; in e-mail mode the e-mail and code rows
                // show, plus the phone row only when registering.
                boolean email = isEmail();
                emailEdt.setVisibility(email ? View.VISIBLE : View.GONE);
                codeLl.setVisibility(email ? View.VISIBLE : View.GONE);
                // An e-mail registration also asks for a phone number, saved to the profile after the first log-in.
                phoneLl.setVisibility(!email || register ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.send_code_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An e-mail that is empty after trimming stops here with a failure message, and no
                // request is sent.
                if (text(emailEdt).isEmpty()) {
                    progressView.failed(R.string.RegisterVC_PhoneNumberEmpty);
                    return;
                }
                SendCodeForEmailRequestModel model = new SendCodeForEmailRequestModel();
                model.LoginName = text(emailEdt);
                progressView.show();
                // The reply arrives in showCodeData, which closes the progress view with the
                // server message.
                getP().sendCodeForEmail(model);
            }
        });
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private boolean isEmail() {
        return registerTypeRg.getCheckedRadioButtonId() == R.id.email_rb;
    }

    /**
     * Prefixes the selected area code with "+": a selected 86 gives "+86". The spinner's selection
     * must be a valid index into zones.
     */
    private String zone() {
        return "+" + zones.get(zoneSp.getSelectedItemPosition());
    }

    /**
     * Trimmed text, so input made only of spaces counts as empty in every check below.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks run in order and stop at the first failure: the account, then the code (e-mail only),
     * then the password, then the repeated password. A request is sent only when all of them pass.
     */
    private void submit() {
        String account = isEmail() ? text(emailEdt) : text(phoneEdt);
        String password = text(passwordEdt);
        if (account.isEmpty()) {
            progressView.failed(R.string.RegisterVC_PhoneNumberEmpty);
        } else if (isEmail() && text(codeEdt).isEmpty()) {
            progressView.failed(R.string.RegisterVC_CodePlaceHolder);
        } else if (password.isEmpty()) {
            progressView.failed(R.string.LoginVC_PasswordPlaceHolder);
        } else if (!password.equals(text(passwordAgainEdt))) {
            progressView.failed(R.string.RegisterVC_PasswordMismatch);
        } else {
            progressView.show();
            if (isEmail()) {
                // One model serves both e-mail calls; only Password or NewPass is set, depending
                // on register.
                RegisterEmailRequestModel model = new RegisterEmailRequestModel();
                model.LoginName = account;
                model.SMSCode = text(codeEdt);
                model.Zone = zone();
                if (register) {
                    model.Password = password;
                    getP().registerEmail(model);
                } else {
                    model.NewPass = password;
                    getP().forgotPwdEmail(model);
                }
            } else if (register) {
                RegisterRequestModel model = new RegisterRequestModel();
                // The phone login name is the area code joined to the number: zone "+86" and phone
                // "12345" give "+8612345". ContactPhone keeps the bare number.
                model.LoginName = zone() + account;
                model.Zone = zone();
                model.ContactPhone = account;
                model.Password = password;
                getP().registerPhone(model);
            } else {
                // A phone reset sends the combined login name, the zone and the new password.
                ChangePasswordNeedSMSCodeModel model = new ChangePasswordNeedSMSCodeModel();
                model.LoginName = zone() + account;
                model.Zone = zone();
                model.NewPass = password;
                getP().forgotPwdPhone(model);
            }
        }
    }

    /**
     * Done: the log-in screen shows the account and its new password.
     */
    private void done(int state, String message, String loginName) {
        // Any non-zero state shows the server message and keeps the screen open, so the user can
        // correct the input and submit again.
        if (state != 0) {
            progressView.failed(message);
            return;
        }
        progressView.success(message);
        // pwd is the password field as it reads now, not a value taken from the reply.
        sp.putString("LoginName", loginName);
        sp.putString("pwd", text(passwordEdt));
        finish();
    }

    public void showData(RegisterReturnModel model) {
        // Phone results rebuild the login name as submit() did, from the current spinner and phone
        // field.
        done(model.State, model.Message, zone() + text(phoneEdt));
    }

    public void showForgotPwdData(StateModel model) {
        done(model.State, model.Message, zone() + text(phoneEdt));
    }

    public void showRegisterEmailData(StateModel model) {
        // The phone details are stored only on success, and only if a phone number was typed.
        if (model.State == 0 && !text(phoneEdt).isEmpty()) {
            // HomeFragment saves this phone to the new account's profile after its first log-in.
            sp.putString("email_register_one", "1");
            sp.putString("email_register_phone", text(phoneEdt));
            sp.putString("email_register_area_code", zone());
        }
        // E-mail accounts log in with the e-mail itself, with no area code.
        done(model.State, model.Message, text(emailEdt));
    }

    public void showForgotPwdEmailData(StateModel model) {
        done(model.State, model.Message, text(emailEdt));
    }

    public void showCodeData(StateModel model) {
        if (model.State == 0) {
            progressView.success(model.Message);
        } else {
            progressView.failed(model.Message);
        }
    }

    /**
     * Any network failure shows one generic message; the error's details are not shown.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    @Override
    protected String setToolbarTitle() {
        // Shows whichever title resource came in the intent.
        return getString(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_new;
    }

    @Override
    public RegisterNewPresent newP() {
        return new RegisterNewPresent();
    }
}
