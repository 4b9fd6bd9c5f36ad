/*
 * Loads the logged-in user's profile through the presenter, using the user id and access token
 * stored in SharedPref. showData fills the rows and avatar and keeps the returned model in
 * userInfo, which every later action reads. Gender is picked on this screen and the whole profile
 * is saved at once. The name, e-mail and phone rows open PersonalInfoEditActivity with the profile
 * as JSON, and a RESULT_OK return reloads it. Clicks do nothing until a profile has loaded, and
 * every save response triggers a fresh load.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UserInfoModel;
import com.welneren.geozoncare.model.UserInfoReturnModel;
import com.welneren.geozoncare.net.GsonProvider;
import com.welneren.geozoncare.present.PersonalInfoPresent;
import com.welneren.geozoncare.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's profile (User/UserInfo). Name, e-mail and phone are edited on PersonalInfoEditActivity,
 * the gender here; MyFragment shows the saved name.
 */
public class PersonalInfoActivity extends XActivity<PersonalInfoPresent> implements View.OnClickListener {
    private CircleImageView headerImg;
    private SuperTextView nameStv, accountStv, emailStv, phoneStv, genderStv;
    private SharedPref sp;
    private UserInfoModel userInfo;
    /**
     * Display labels filled in initView, index-aligned with GENDERS, so a picker index can be
     * mapped straight to a stored code.
     */
    private ArrayList<String> genders = new ArrayList<>();
    // The values the profile keeps, in the order of genders.
    private static final List<String> GENDERS = Arrays.asList("M", "F");

    @Override
    protected void initView() {
        sp = SharedPref.getInstance(context);
        headerImg = (CircleImageView) findViewById(R.id.header_img);
        nameStv = (SuperTextView) findViewById(R.id.name_stv);
        accountStv = (SuperTextView) findViewById(R.id.account_stv);
        emailStv = (SuperTextView) findViewById(R.id.email_stv);
        phoneStv = (SuperTextView) findViewById(R.id.phone_stv);
        genderStv = (SuperTextView) findViewById(R.id.gender_stv);
        // These two adds must stay in GENDERS order ("M" then "F"), or a picked label would be
        // saved as the wrong code.
        genders.add(getString(R.string.PersonalInfoVC_Male));
        genders.add(getString(R.string.PersonalInfoVC_Female));
    }

    @Override
    protected void initListener() {
        nameStv.setOnClickListener(this);
        emailStv.setOnClickListener(this);
        phoneStv.setOnClickListener(this);
        genderStv.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        UserInfoModel model = new UserInfoModel();
        // Falls back to -1 when no UserId is stored and to "" when there is no token; the request
        // is sent either way.
        model.UserId = sp.getInt("UserId", -1);
        getP().getUserInfo(model, sp.getString("Access_Token", ""));
    }

    @Override
    public void onClick(View view) {
        // Guards the picker and the JSON hand-off, both of which need a loaded profile.
        if (userInfo == null) {
            return;
        }
        if (view.getId() == R.id.gender_stv) {
            MyPickerView<String> picker = new MyPickerView<>(context);
            picker.setTitle(getString(R.string.PersonalInfoVC_Gender));
            picker.setPicker(genders);
            // indexOf gives -1 for a null or unknown code, and max clamps it to 0, so a Gender of
            // "X" preselects the first label.
            picker.setSelectOptions(Math.max(GENDERS.indexOf(userInfo.Gender), 0));
            picker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // userInfo is changed before the save; showSaveData then reloads, so a
                    // rejected save ends with the server's value shown again.
                    userInfo.Gender = GENDERS.get(options1);
                    getP().saveUserInfo(userInfo, sp.getString("Access_Token", ""));
                }
            });
            picker.show();
            return;
        }
        // Any clicked row other than name or e-mail is treated as the phone row. The FIELD strings
        // are UserInfoModel property names, which the edit screen uses as JSON keys.
        boolean name = view.getId() == R.id.name_stv, email = view.getId() == R.id.email_stv;
        // The whole profile goes along so the edit screen can send it back with only one property
        // replaced; request code 0 brings the answer to onActivityResult.
        Router.newIntent(context).to(PersonalInfoEditActivity.class)
                .putString(PersonalInfoEditActivity.USER_INFO, GsonProvider.getInstance().getGson().toJson(userInfo))
                .putString(PersonalInfoEditActivity.FIELD, name ? "Username" : email ? "Email" : "CellPhone")
                .putInt(PersonalInfoEditActivity.TITLE, name ? R.string.PersonalInfoVC_Name : email ? R.string.PersonalInfoVC_Email : R.string.PersonalInfoVC_Phone)
                .requestCode(0)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen sets RESULT_OK only after a successful save, so going back without
        // saving causes no reload.
        if (resultCode == RESULT_OK) {
            getData();
        }
    }

    public void showData(UserInfoReturnModel model) {
        // A non-zero State keeps the previous userInfo and rows unchanged.
        if (model.State != 0) {
            return;
        }
        userInfo = model.UserInfo;
        nameStv.setRightString(userInfo.Username);
        accountStv.setRightString(userInfo.LoginName);
        emailStv.setRightString(userInfo.Email);
        phoneStv.setRightString(userInfo.CellPhone);
        // A known code shows its localized label; any other value, null included, is shown as is.
        genderStv.setRightString(GENDERS.contains(userInfo.Gender) ? genders.get(GENDERS.indexOf(userInfo.Gender)) : userInfo.Gender);
        // If the avatar URL fails to load, the default head icon is shown instead.
        Glide.with(context).load(userInfo.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        // The name is stored under "UserName" on each successful load, so edits made here reach
        // the cached copy.
        sp.putString("UserName", userInfo.Username);
    }

    public void showSaveData(StateModel model) {
        // The reload runs whatever State the save returned, so the rows always end up matching the
        // server.
        Toast.makeText(context, model.Message, Toast.LENGTH_SHORT).show();
        getData();
    }

    public void showError(NetError error) {
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.PersonalInfoVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public PersonalInfoPresent newP() {
        return new PersonalInfoPresent();
    }
}
