/*
 * Settings screen. onCreate puts a ScheduleSettingFragment into the layout's content container and
 * adds a back toolbar titled with the settings text. The home button closes the screen, and
 * permission results are passed on to the RequestPermission helper.
 */
package com.welneren.geozoncare.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.ui.fragment.ScheduleSettingFragment;
import com.mnnyang.gzuclassschedule.BaseActivity;
import com.mnnyang.gzuclassschedule.utils.RequestPermission;

/**
 * 设置
 */
public class ScheduleSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This goes through the platform fragment manager, so ScheduleSettingFragment has to be a
        // platform Fragment, not an AndroidX one.
        getFragmentManager().beginTransaction()
                .add(R.id.content, new ScheduleSettingFragment())
                .commit();
        initBackToolbar(getString(R.string.text_setting));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar's up arrow; the base class still receives the item after finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * request callback
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result reaches RequestPermission as well, after the activity's own handling.
        RequestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
