/*
 * Hosts two pages, the exception list (InfoFragment) and notifications, in a ViewPager kept in
 * step with a pair of radio buttons. init creates both child fragments, and initData attaches the
 * adapter and checks the button named by fragmentFlag. Checking a button moves the pager, and
 * onPageSelected checks the matching button and reloads that page. edit_tv is public so
 * InfoFragment can set its text and click handler. getData() reloads the page named by
 * fragmentFlag, or switches to it if its button is not checked yet.
 */
package com.welneren.geozoncare.ui.fragment;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.adapter.MainTabAdapter;
import com.welneren.geozoncare.view.ChildViewPager;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.ArrayList;

/**
 * 消息界面
 */
public class MessageFragment extends XFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.edit_tv)
    public TextView edit_tv;
    @BindView(R.id.message_radio_btn)
    RadioButton messageRadioBtn;
    @BindView(R.id.notification_radio_btn)
    RadioButton notificationRadioBtn;
    @BindView(R.id.message_radio_group)
    RadioGroup messageRadioGroup;
    @BindView(R.id.viewPager)
    ChildViewPager viewPager;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    private MainTabAdapter adapter;
    public static final int FRAGMENT_INFO = 0;//消息
    public static final int FRAGMENT_NOTIFICATION = 1;//通知
    /**
     * Static, so a value set through setFragmentFlag is shared by every MessageFragment and
     * outlives any one instance.
     */
    private static int fragmentFlag;//0消息，1通知
    /**
     * Position 0 must be InfoFragment and 1 NotificationFragment, because getData and
     * onPageSelected cast by these positions.
     */
    ArrayList<Fragment> contentList = new ArrayList<>();
    public static final int EXCEPTION_ALL = 1;//全部用户的设备
    public static final int EXCEPTION_DEVICE = 2;//当前选中的设备
    public static final String EXCEPTION = "exception";

    @Override
    public void init() {
        // Clearing first keeps exactly two pages if init runs again.
        contentList.clear();
        contentList.add(new InfoFragment());
        contentList.add(new NotificationFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initListener() {
        viewPager.setOnPageChangeListener(this);
        messageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.message_radio_btn:
                        // false skips the scroll animation; if the page changes, onPageSelected
                        // then loads its data.
                        viewPager.setCurrentItem(FRAGMENT_INFO, false);
                        break;
                    case R.id.notification_radio_btn:
                        viewPager.setCurrentItem(FRAGMENT_NOTIFICATION, false);
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is built once and reused when initData runs again.
        if (adapter == null)
            adapter = new MainTabAdapter(getChildFragmentManager(), contentList);
        viewPager.setAdapter(adapter);
        // Checking a button fires the group listener, which moves the pager to the matching page.
        if (fragmentFlag == FRAGMENT_INFO) {
            messageRadioGroup.check(R.id.message_radio_btn);
        } else {
            messageRadioGroup.check(R.id.notification_radio_btn);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Only stores the static flag; it takes effect the next time initData or getData() runs.
     */
    public void setFragmentFlag(int index) {
        try {
            this.fragmentFlag = index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only checks a radio button, and the group listener then changes the page; an index other
     * than 0 or 1 does nothing.
     */
    public void getData(int index) {
        switch (index) {
            case FRAGMENT_INFO:
                messageRadioBtn.setChecked(true);
                break;
            case FRAGMENT_NOTIFICATION:
                notificationRadioBtn.setChecked(true);
                break;
        }
    }

    /**
     * Checking a button that is already checked does not fire the group listener, so in that case
     * the page is reloaded and its listener reattached directly; otherwise checking the button
     * moves the pager and onPageSelected does the load. Any exception is printed and dropped.
     */
    public void getData() {
        try {
            switch (fragmentFlag) {
                case FRAGMENT_INFO:
                    if (messageRadioBtn.isChecked()) {
                        ((InfoFragment) contentList.get(FRAGMENT_INFO)).getData(1);
                        ((InfoFragment) contentList.get(FRAGMENT_INFO)).listener();
                    } else {
                        messageRadioBtn.setChecked(true);
                    }
                    break;
                case FRAGMENT_NOTIFICATION:
                    if (notificationRadioBtn.isChecked()) {
                        ((NotificationFragment) contentList.get(FRAGMENT_NOTIFICATION)).getData();
                        ((NotificationFragment) contentList.get(FRAGMENT_NOTIFICATION)).listener();
                    } else {
                        notificationRadioBtn.setChecked(true);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs for swipes and for page changes from the radio group; the exception page reloads page 1
     * and calls listener again so the parent's edit button matches its state.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case FRAGMENT_INFO:
                messageRadioBtn.setChecked(true);
                ((InfoFragment) contentList.get(FRAGMENT_INFO)).getData(1);
                ((InfoFragment) contentList.get(FRAGMENT_INFO)).listener();
                break;
            case FRAGMENT_NOTIFICATION:
                notificationRadioBtn.setChecked(true);
                ((NotificationFragment) contentList.get(FRAGMENT_NOTIFICATION)).getData();
                ((NotificationFragment) contentList.get(FRAGMENT_NOTIFICATION)).listener();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
