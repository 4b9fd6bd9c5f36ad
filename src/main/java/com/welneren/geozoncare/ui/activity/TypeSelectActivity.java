/*
 * Single-choice screen that picks a message type from up to four CheckedTextViews. The command
 * code sets their labels and decides whether type codes count from 0 ("0302", "1705") or from 1. A
 * TypeStr passed in is turned into a position and replayed through onClick, so the starting
 * selection uses the same path as a user tap. onClick keeps exactly one view checked through
 * curName and preName and records the chosen code in TypeStr. On save, some commands are sent to
 * the device and the screen closes once the send succeeds. For the others, TypeStr is returned to
 * the caller with result code 101.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * 消息类型选择
 */

public class TypeSelectActivity extends XActivity implements View.OnClickListener {
    /**
     * Result code passed to setResult when the choice is returned to the calling screen.
     */
    private final static int RESULTTYPE = 101;
    private ArrayList<CheckedTextView> mCheckedTextList = new ArrayList<CheckedTextView>();
    private String TypeStr = "";
    private CheckedTextView type1, type2, type3, type4;
    /**
     * curName is the view from the latest tap and preName the one before it. onClick unchecks
     * preName before it toggles curName.
     */
    private CheckedTextView curName, preName;
    private DeviceListUtil deviceListUtil;
    private String CmdCode = "";
    private SharedPref globalVariablesp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_type_select;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        TypeStr = getIntent().getStringExtra("TypeStr");
        CmdCode = getIntent().getStringExtra("CmdCode");

        type1 = (CheckedTextView) findViewById(R.id.type1);
        type2 = (CheckedTextView) findViewById(R.id.type2);
        type3 = (CheckedTextView) findViewById(R.id.type3);
        type4 = (CheckedTextView) findViewById(R.id.type4);
        if (CmdCode.equals("0120")) {
            // The "TypeValue" preference decides which label set "0120" uses. The same value 1349
            // also skips the default selection further down.
            int Type = globalVariablesp.getInt("TypeValue", -1);
            if (Type == 1349) {
                type1.setText(R.string.TRCMD_Command_1349Tips1);
                type2.setText(R.string.TRCMD_Command_1349Tips2);
                type3.setText(R.string.TRCMD_Command_1349Tips3);
            } else {
                type1.setText(R.string.TRCMD_Command_NormalModel);
                type2.setText(R.string.TRCMD_Command_ElectricityModel);
                type3.setText(R.string.TRCMD_Command_EmergencyMode);
            }
        } else if (CmdCode.equals("1116")) {
            type1.setText(R.string.TRCMD_Command_1116Tips1);
            type2.setText(R.string.TRCMD_Command_1116Tips2);
            type3.setText(R.string.TRCMD_Command_1116Tips3);
            type4.setText(R.string.TRCMD_Command_1116Tips4);
            type4.setVisibility(View.VISIBLE);
        } else if (CmdCode.equals("0302")) {
            type1.setText(getText(R.string.TRCMDClockVC_Ring) + "1");
            type2.setText(getText(R.string.TRCMDClockVC_Ring) + "2");
            type3.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
        } else if (CmdCode.equals("1705")) {
            type1.setText(getText(R.string.TRCMD_Command_1116Tips2));
            type2.setText(getText(R.string.TRCMD_Command_1116Tips3));
            type3.setText(R.string.TRCMD_Command_1116Tips1);
            type4.setText(R.string.TRCMD_Command_1116Tips4);
            type4.setVisibility(View.VISIBLE);
        } else {
            type1.setText(R.string.TRCMDClockVC_Drinking);
            type2.setText(R.string.TRCMDClockVC_Medicine);
            type3.setText(R.string.TRCMDClockVC_Sedentariness);
        }

        mCheckedTextList.add(type1);
        mCheckedTextList.add(type2);
        mCheckedTextList.add(type3);
        mCheckedTextList.add(type4);
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        type4.setOnClickListener(this);
        // 0302 和 1705 的类型从0开始，其余从1开始
        int index = -1;
        // Turns the stored code into a list position. For "0302" the code "1" selects type2. For
        // other commands "1" selects type1, because 1 is subtracted. An empty TypeStr leaves index
        // at -1.
        if (!TypeStr.equals("")) {
            if (CmdCode.equals("0302") || CmdCode.equals("1705")) {
                index = Integer.parseInt(TypeStr);
            } else {
                index = Integer.parseInt(TypeStr) - 1;
            }
        }
        if (index != -1) {
            for (int i = 0; i <= mCheckedTextList.size(); i++) {
                if (i == index) {
                    // Calls onClick instead of setting the checked state directly, so TypeStr,
                    // curName and preName stay consistent with what is shown.
                    onClick(mCheckedTextList.get(i));
                }
            }
        } else if (CmdCode.equals("0120")) {
            int Type = globalVariablesp.getInt("TypeValue", -1);
            if (Type != 1349) {
                // With no stored type, "0120" starts on the second option, which sets TypeStr to
                // "2", unless TypeValue is 1349.
                onClick(mCheckedTextList.get(1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type1:
                curName = type1;
                // Every case sets both the view and its code. The code is one lower for "0302" and
                // "1705", to match how initView reads TypeStr.
                if (CmdCode.equals("0302") || CmdCode.equals("1705")) {
                    TypeStr = "0";
                } else {
                    TypeStr = "1";
                }
                break;
            case R.id.type2:
                curName = type2;
                if (CmdCode.equals("0302") || CmdCode.equals("1705")) {
                    TypeStr = "1";
                } else {
                    TypeStr = "2";
                }
                break;
            case R.id.type3:
                curName = type3;
                if (CmdCode.equals("0302") || CmdCode.equals("1705")) {
                    TypeStr = "2";
                } else {
                    TypeStr = "3";
                }
                break;
            case R.id.type4:
                curName = type4;
                if (CmdCode.equals("0302") || CmdCode.equals("1705")) {
                    TypeStr = "3";
                } else {
                    TypeStr = "4";
                }
                break;
        }
        // Unchecks the old choice first, then toggles the new one. Tapping the checked item again
        // unchecks it and then checks it back, so it stays selected.
        if (preName != null) {
            if (preName.isChecked()) {
                preName.toggle();
            }
        }
        if (curName != null) {
            curName.toggle();
        }
        preName = curName;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu item at position 2 is relabelled as Save. The code assumes the menu has at
        // least three items.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // TypeStr is still empty only when nothing has been chosen, so the screen stays open and
        // shows a message.
        if (TypeStr.equals("")) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {
            // 这些指令直接下发，其余返回选择结果
            if (CmdCode.equals("0120") || CmdCode.equals("0078") || CmdCode.equals("1116") || CmdCode.equals("1705")) {
                // Stores the chosen code under "1349Type" before the send for all four of these
                // commands. finish runs only in the success callback, so a failed send leaves the
                // screen open.
                globalVariablesp.putString("1349Type", TypeStr);
                deviceListUtil.sendCommand(CmdCode, TypeStr).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendSuccess(int index) {
                        finish();
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.putExtra("TypeStr", TypeStr);
                setResult(RESULTTYPE, intent);
                finish();
            }
        }
        super.onRight2ItemClick();
    }
}
