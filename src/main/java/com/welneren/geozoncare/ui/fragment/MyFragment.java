/*
 * Shows the profile page: the stored user name and head image, the chosen map type, and entries
 * that open other screens or sign the user out. init fills mapList and sets the map label; setData
 * reloads name, image and map type from SharedPref when data is first loaded and on each onResume.
 * onViewClicked routes taps by view ID. The map picker saves the chosen index as MapType, and that
 * index points into mapList, so the order of mapList fixes what 0 and 1 mean.
 */
package com.welneren.geozoncare.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.welneren.geozoncare.App;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.ui.activity.AboutActivity;
import com.welneren.geozoncare.ui.activity.ChangePasswordActivity;
import com.welneren.geozoncare.ui.activity.LoginActivity;
import com.welneren.geozoncare.ui.activity.NotifyCenterActivity;
import com.welneren.geozoncare.ui.activity.PersonalInfoActivity;
import com.welneren.geozoncare.view.MyPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.commit451.nativestackblur.NativeStackBlur;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

/**
 * 我的界面
 */
public class MyFragment extends XFragment {
    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.iv_show_map_type)
    ImageView ivShowMapType;
    @BindView(R.id.switch_map_stv)
    SuperTextView switch_map_stv;
    private SharedPref sp;
    private MyPickerView singlePicker;
    /**
     * Index into mapList of the current map choice; kept in step with the stored MapType.
     */
    private int mapType;
    /**
     * Index 0 holds the DeviceLocationVC_IosAMaps label and index 1 the Google Maps label.
     */
    private ArrayList<String> mapList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void init() {
        mapList.clear();
        mapList.add(getString(R.string.DeviceLocationVC_IosAMaps));
        mapList.add(getString(R.string.DeviceLocationVC_GoogleMaps));

        sp = SharedPref.getInstance(context);
        // Defaults to 0 when nothing is stored; mapList.get needs the stored value to be 0 or 1.
        mapType = sp.getInt("MapType", 0);
        switch_map_stv.setRightString(mapList.get(mapType));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setData();
    }

    public void setData() {
        // Returns early while the fragment has no host, since getString and the activity cast
        // below need one.
        if (!isAdded()) {
            return;
        }
        sp = SharedPref.getInstance(App.getContext());
        mapType = sp.getInt("MapType", 0);
        // Any value other than 0 shows the Google Maps label here.
        if (mapType == 0) {
            switch_map_stv.setRightString(getString(R.string.DeviceLocationVC_IosAMaps));
        } else {
            switch_map_stv.setRightString(getString(R.string.DeviceLocationVC_GoogleMaps));
        }

        String headImageUrl = sp.getString("UserHeadImage", "");
        // A failed load shows the default head icon.
        Glide.with((Activity) context).load(headImageUrl).error(R.mipmap.head_default_icon).into(headerImg);
        name_tv.setText(sp.getString("UserName", ""));
        show_high_img(headImageUrl);
    }

    /**
     * Loads the same URL again as a bitmap and applies a radius-15 stack blur to it once it is
     * ready.
     */
    private void show_high_img(String url) {
        Glide.with((Activity) context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                NativeStackBlur.process(resource, 15);
            }
        });
    }


    @Override
    public void onResume() {
        // Reloads on every return to this screen, so values changed while away are shown.
        setData();
        super.onResume();
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.head_rl, R.id.switch_map_stv, R.id.switching_user_stv, R.id.change_pwd_stv, R.id.about_stv,
            R.id.iv_show_map_type,
            R.id.notification_stv, R.id.header_img, R.id.head_bg_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                Router.newIntent(context).to(PersonalInfoActivity.class).launch();
                break;
            case R.id.switch_map_stv://切换地图
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle(getString(R.string.MyInfoVC_SwitchMap));
                singlePicker.setPicker(mapList);
                singlePicker.setCyclic(false);
                // The picker opens on the current choice.
                singlePicker.setSelectOptions(mapType);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the picked index into mapList; saving it lets setData and
                        // the next picker start from it.
                        switch_map_stv.setRightString(mapList.get(options1));
                        mapType = options1;
                        sp.putInt("MapType", mapType);
                    }
                });
                singlePicker.show();
                break;
            case R.id.change_pwd_stv:
                Router.newIntent(context).to(ChangePasswordActivity.class).launch();
                break;
            case R.id.about_stv:
                Router.newIntent(context).to(AboutActivity.class).launch();
                break;
            case R.id.switching_user_stv:
                // On confirm this stops push, logs out of the messaging SDK, clears the stored
                // values with customClear and opens LoginActivity.
                new MaterialDialog.Builder(context).content(R.string.MyInfoVC_ChangeAccount).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        App.getInstance().stopJPush();
                        RongIM.getInstance().logout();
                        sp.customClear();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the old activities, so Back cannot
                        // return to the signed-out screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }).positiveText(R.string.App_Confirm).negativeText(R.string.App_Cancel).show();
                break;
            case R.id.notification_stv:
                Router.newIntent(context).to(NotifyCenterActivity.class).launch();
                break;
            case R.id.iv_show_map_type:
                // Tapping the map icon shows or hides the map switch entry.
                if (switch_map_stv.getVisibility() == View.VISIBLE) {
                    switch_map_stv.setVisibility(View.GONE);
                } else {
                    switch_map_stv.setVisibility(View.VISIBLE);
                }
                break;

        }
    }
}
