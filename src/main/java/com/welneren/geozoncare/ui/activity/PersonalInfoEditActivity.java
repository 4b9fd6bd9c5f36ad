/*
 * Parses the profile JSON handed over in the intent into a JsonObject and prefills the edit box
 * with the property named by FIELD. On save it writes the trimmed text back into that property and
 * converts the object to a UserInfoModel. It then sends the model with the stored token. The
 * presenter's answer arrives in showSaveData, which closes the screen only when State is 0.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.present.PersonalInfoEditPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

/**
 * Edits one field (extra FIELD, a UserInfoModel field name) of the profile that PersonalInfoActivity
 * hands over as JSON (USER_INFO), saves the whole profile and returns RESULT_OK.
 */
public class PersonalInfoEditActivity extends XActivity<PersonalInfoEditPresent> {
    public static final String USER_INFO = "UserInfo";
    public static final String FIELD = "Field";
    public static final String TITLE = "title";
    private EditText editEdt;
    /**
     * Held as a JsonObject so any property named by a string can be read and replaced without a
     * per-field switch.
     */
    private JsonObject userInfo;
    private String field;

    @Override
    protected void initView() {
        editEdt = (EditText) findViewById(R.id.edit_edt);
        userInfo = GsonProvider.getInstance().getGson().fromJson(getIntent().getStringExtra(USER_INFO), JsonObject.class);
        field = getIntent().getStringExtra(FIELD);
        // A missing or JSON-null property leaves the box empty, because getAsString on a JsonNull
        // throws.
        if (userInfo.has(field) && !userInfo.get(field).isJsonNull()) {
            editEdt.setText(userInfo.get(field).getAsString());
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addProperty overwrites the old value; the text is trimmed, so "  Ann " is saved
                // as "Ann", and an empty box saves "".
                userInfo.addProperty(field, editEdt.getText().toString().trim());
                UserInfoModel model = GsonProvider.getInstance().getGson().fromJson(userInfo, UserInfoModel.class);
                getP().saveUserInfo(model, SharedPref.getInstance(context).getString("Access_Token", ""));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void showSaveData(StateModel model) {
        Toast.makeText(context, model.Message, Toast.LENGTH_SHORT).show();
        // On a non-zero State the screen stays open with the text intact so the user can retry;
        // the message is shown in both cases.
        if (model.State == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void showError(NetError error) {
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String setToolbarTitle() {
        // Falls back to the profile title when no TITLE extra was passed.
        return getString(getIntent().getIntExtra(TITLE, R.string.PersonalInfoVC_Title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    public PersonalInfoEditPresent newP() {
        return new PersonalInfoEditPresent();
    }
}
