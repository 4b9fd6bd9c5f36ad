/*
 * Edits one entry of a device phone book, or adds a new one, then sends the whole list to the
 * device. initView reads the command code, edit type, position and list from the launching intent,
 * picks the record to edit, and shows only the rows that command code uses; setView then fills
 * them. Saving or deleting changes phoneBookModelList in place and calls setAlarmWatch. That
 * method sends the list as a pipe-and-comma string for code 9204 and as JSON otherwise. An
 * accepted reply returns the list as JSON and closes the screen; any other reply undoes part of
 * the change in memory.
 */
package com.welneren.geozoncare.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.CircleImageView;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.PhoneBookModel;
import com.welneren.geozoncare.utils.CaseData;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.Toolkits;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class Command_PhoneBookEdit_Activity extends XActivity {
    private SharedPref globalVariablesp;
    /**
     * Either "Add" or "Edit", as sent by the list screen; it decides whether saving inserts or
     * replaces and whether the delete row is shown.
     */
    private String EditType = "";
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * Index into phoneBookModelList; it is -1 when the extra is missing, and the list screen
     * always sends 0 for adds.
     */
    private int SelectPosition;
    private List<PhoneBookModel> phoneBookModelList = new ArrayList<>();
    /**
     * In Edit mode this is the same instance held in phoneBookModelList, so the SOS switch writes
     * straight into the list entry.
     */
    private PhoneBookModel selectPhoneBookModel = new PhoneBookModel();//当前编辑或新增的记录
    private LinearLayout Name_LinearLayout;
    private EditText Name_EditText;
    private ImageView Name_Clear;
    private TextView Number_TextView;
    private EditText Number_EditText;
    private ImageView Number_Clear;
    private RelativeLayout Delete_RelativeLayout;
    private LinearLayout ShortNumber_LinearLayout;
    private EditText ShortNumber_EditText;
    private ImageView ShortNumber_Clear;
    private ImageView PhoneBook_Select;
    private RelativeLayout SOS_RelativeLayout;
    private TextView Switch_TextView;
    private Switch Switch_Switch;
    private CircleImageView Avatar_ImageView;
    private DeviceListUtil deviceListUtil;
    /**
     * Set to "Save" or "Delete" so the send-failure handler knows whether a removed entry must be
     * put back.
     */
    private String clickMark = "";
    /**
     * 8 is also the fallback passed to getIntExtra whenever the avatar picker returns no id.
     */
    private int avatarId = 8;
    private String avatarUrl = "";




    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relies on the toolbar menu having at least three items; the one at index 2 becomes the
        // save action.
        MenuItem Right2Item = menu.getItem(2);
        Right2Item.setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // Code 0081 hides the name row, so only the number is required; every other code needs
        // both name and number.
        if (CmdCode.equals("0081") && Number_EditText.getText().toString().equals("")) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else if (!CmdCode.equals("0081") && (Name_EditText.getText().toString().equals("") || Number_EditText.getText().toString().equals(""))) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {
            clickMark = "Save";
            selectPhoneBookModel.Name = Name_EditText.getText().toString();
            selectPhoneBookModel.Number = Number_EditText.getText().toString();
            // Relation receives the same text as Name.
            selectPhoneBookModel.Relation = Name_EditText.getText().toString();
            selectPhoneBookModel.ShortNumber = ShortNumber_EditText.getText().toString();
            selectPhoneBookModel.Icon = avatarId;
            selectPhoneBookModel.IconUrl = avatarUrl;
            // Edit replaces the entry at SelectPosition. Add inserts at the front, which matches
            // the rollback that removes SelectPosition (0 from the list screen).
            if (EditType.equals("Edit"))
                phoneBookModelList.set(SelectPosition, selectPhoneBookModel);
            else {
                // The ten-entry cap applies only to adds. The method returns before sending, so
                // the model's fields are already overwritten but the model is not added to the
                // list.
                if (phoneBookModelList.size() >= 10) {
                    Toast.makeText(context, getString(R.string.text_overstep), Toast.LENGTH_SHORT).show();
                    return;
                }
                phoneBookModelList.add(0, selectPhoneBookModel);
            }

            setAlarmWatch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the avatar picker started in initView, and code 1 comes from
        // the contact picker.
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                // For 9204, a non-empty avatarUrl wins and is loaded with Glide, falling back to
                // icon_default on error. Without a URL, and for every other code, the built-in
                // icon for avatarId is shown and the returned relation text fills the name field.
                if (CmdCode.equals("9204")) {
                    avatarId = data.getIntExtra("avatarId", 8);
                    avatarUrl = data.getStringExtra("avatarUrl");
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        Glide.with(getApplicationContext())
                                .load(avatarUrl)
                                .error(R.mipmap.icon_default)
                                .into(Avatar_ImageView);
                    } else {
                        avatarId = data.getIntExtra("avatarId", 8);
                        CaseData caseData = new CaseData();

                        Avatar_ImageView.setImageResource(caseData.returnRoleIconID(avatarId));
                        String relation = data.getStringExtra("relation");
                        Name_EditText.setText("" + relation);
                    }
                } else {
                    avatarId = data.getIntExtra("avatarId", 8);
                    CaseData caseData = new CaseData();

                    Avatar_ImageView.setImageResource(caseData.returnRoleIconID(avatarId));
                    String relation = data.getStringExtra("relation");
                    Name_EditText.setText("" + relation);
                }

                break;
            case 1:

                if (data == null) {
                    return;
                }
                Uri contactData = data.getData();
                String phoneNum = data.getData().getLastPathSegment();

                String name = "", num = "";
                // The contact is queried only on RESULT_OK; otherwise both fields are cleared to
                // empty strings.
                if (resultCode == RESULT_OK) {
                    Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
                    // Reads the first row of the picked contact's cursor, which both helper
                    // methods use for HAS_PHONE_NUMBER and _ID.
                    cursor.moveToFirst();
                    num = getContactPhone(cursor);
                    name = getContactName(cursor);
                    cursor.close();

                }
                Name_EditText.setText(name);
                // Dashes and spaces are stripped, so "555-12 34" becomes "5551234".
                Number_EditText.setText(num.replace("-", "").replace(" ", ""));
                break;
            default:
                break;
        }

    }

    /**
     * 得到手机号码
     */
    private String getContactPhone(Cursor cursor) {
        // Phone rows are queried only when HAS_PHONE_NUMBER is above zero. The loop overwrites
        // result on every row, so the number from the last phone row is returned; the result is ""
        // when the contact has no number.
        int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String result = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Data._ID));
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    result = phone.getString(index);
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return result;
    }

    /**
     * 得到手机的联系人
     */
    private String getContactName(Cursor cursor) {
        // Runs the same phone-row query as getContactPhone but reads DISPLAY_NAME, so it returns
        // the name on the last phone row, or "" when the contact has no number.
        int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String result = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Data._ID));
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int typeindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    result = phone.getString(index);
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_phonebook_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        // DeviceListUtil is the sender used later by setAlarmWatch.
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        EditType = getIntent().getStringExtra("EditType");

        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
        // The whole list comes from the intent. In Edit mode the selected element is taken by
        // reference, and its avatar values seed avatarUrl and avatarId, so saving without picking
        // a new avatar keeps the old one.
        phoneBookModelList = (List<PhoneBookModel>) getIntent().getSerializableExtra("PhoneBookList");
        if (EditType.equals("Edit")) {
            selectPhoneBookModel = phoneBookModelList.get(SelectPosition);
            avatarUrl = selectPhoneBookModel.IconUrl;
            avatarId = selectPhoneBookModel.Icon;
        }

        Name_LinearLayout = findViewById(R.id.Name_LinearLayout);
        Name_EditText = findViewById(R.id.Name_EditText);
        Name_Clear = findViewById(R.id.Name_Clear);
        Number_TextView = findViewById(R.id.Number_TextView);

        // For 0081 the name row is hidden and the number label switches to the white-list text.
        if (CmdCode.equals("0081")) {
            Name_LinearLayout.setVisibility(View.GONE);
            Number_TextView.setText(getString(R.string.TRCMD_Command_WhiteListNumber));
        }

        Number_EditText = findViewById(R.id.Number_EditText);
        Number_Clear = findViewById(R.id.Number_Clear);
        Delete_RelativeLayout = findViewById(R.id.Delete_RelativeLayout);
        if (EditType.equals("Edit"))
            Delete_RelativeLayout.setVisibility(View.VISIBLE);

        ShortNumber_LinearLayout = findViewById(R.id.ShortNumber_LinearLayout);
        ShortNumber_EditText = findViewById(R.id.ShortNumber_EditText);
        ShortNumber_Clear = findViewById(R.id.ShortNumber_Clear);
        // The short-number row is shown only for code 0304.
        if (CmdCode.equals("0304")) {
            ShortNumber_LinearLayout.setVisibility(View.VISIBLE);
        }
        PhoneBook_Select = findViewById(R.id.PhoneBook_Select);
        PhoneBook_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // READ_CONTACTS is requested before the contact picker opens; if it is refused,
                // nothing happens. The picker result arrives as request code 1.
                getRxPermissions().request(Manifest.permission.READ_CONTACTS).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setData(ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, 1);
                        }
                    }
                });

            }
        });

        SOS_RelativeLayout = findViewById(R.id.SOS_RelativeLayout);
        Switch_TextView = findViewById(R.id.Switch_TextView);
        Switch_Switch = findViewById(R.id.Switch_Switch);
        // The SOS row is shown only for codes 0142, 9016 and 9204.
        if (CmdCode.equals("0142") || CmdCode.equals("9016") || CmdCode.equals("9204")) {
            SOS_RelativeLayout.setVisibility(View.VISIBLE);
        }

        Switch_Switch = findViewById(R.id.Switch_Switch);
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The flag is stored as 1 or 0 on the model. The setChecked call in setView also
                // fires this listener.
                if (isChecked)
                    selectPhoneBookModel.SosFlag = 1;
                else
                    selectPhoneBookModel.SosFlag = 0;

            }
        });
        Avatar_ImageView = findViewById(R.id.iv_avatar);
        // The avatar is visible only for 9016 and 9204. Tapping it opens AddDeviceRelationActivity
        // with request code 0 and passes CmdCode along.
        if (CmdCode.equals("9016") || CmdCode.equals("9204")) {
            Avatar_ImageView.setVisibility(View.VISIBLE);
        }

        Avatar_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(Command_PhoneBookEdit_Activity.this)
                        .to(AddDeviceRelationActivity.class)
                        .putString("avatar", "avatar")
                        .putString("CmdCode", CmdCode)
                        .requestCode(0)
                        .launch();
            }
        });

        Name_Clear.setOnClickListener(onClickListener);
        Number_Clear.setOnClickListener(onClickListener);
        ShortNumber_Clear.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);

        setView();

    }

    /**
     * Copies selectPhoneBookModel into the views. For 9204, an IconUrl of exactly one character is
     * parsed as a built-in icon id (for example "3" gives returnRoleIconID(3)); a longer IconUrl
     * is loaded as an image with Glide.
     */
    public void setView() {
        CaseData caseData = new CaseData();
        Avatar_ImageView.setImageResource(caseData.returnRoleIconID(selectPhoneBookModel.Icon));
        if (CmdCode.equals("9204")) {
            if (!TextUtils.isEmpty(selectPhoneBookModel.IconUrl)) {
                if (selectPhoneBookModel.IconUrl.length() == 1) {
                    Avatar_ImageView.setImageResource(caseData.returnRoleIconID(Integer.parseInt(selectPhoneBookModel.IconUrl)));
                } else {
                    Glide.with(getApplicationContext())
                            .load(selectPhoneBookModel.IconUrl)
                            .error(R.mipmap.icon_default)
                            .into(Avatar_ImageView);
                }
            } else {
                Avatar_ImageView.setImageResource(caseData.returnRoleIconID(selectPhoneBookModel.Icon));
            }
        }
        Name_EditText.setText(selectPhoneBookModel.Name);
        Number_EditText.setText(selectPhoneBookModel.Number);
        ShortNumber_EditText.setText(selectPhoneBookModel.ShortNumber);

        // The switch is synced only when CmdValue is non-empty.
        if (!CmdValue.equals("")) {
            try {
                if (selectPhoneBookModel.SosFlag == 1)
                    Switch_Switch.setChecked(true);
                else
                    Switch_Switch.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A single listener serves the three clear buttons and the delete row, told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.Name_Clear:
                    Name_EditText.setText("");
                    break;
                case R.id.Number_Clear:
                    Number_EditText.setText("");
                    break;
                case R.id.ShortNumber_Clear:
                    ShortNumber_EditText.setText("");
                    break;
                case R.id.Delete_RelativeLayout:
                    clickMark = "Delete";
                    // The delete row is visible only in Edit mode, so the removed object is the
                    // instance loaded from SelectPosition; the shortened list is then sent.
                    phoneBookModelList.remove(selectPhoneBookModel);
                    setAlarmWatch();
                    break;
            }
        }
    };

    /**
     * Sends the whole current list under CmdCode. For 9204, records are joined by commas and their
     * fields by pipes, for example "<hex name A>|<url A>|1|<number A>|<isUpdate A>,<hex name
     * B>|<icon B>|0|<number B>|<isUpdate B>". Each name is hex-encoded with Toolkits.unicode2Hex,
     * and IconUrl replaces the Icon id whenever it is non-empty.
     */
    public void setAlarmWatch() {
        if (CmdCode.equals("9204")) {
            String params = "";
            for (int i = 0; i < phoneBookModelList.size(); i++) {
                if (i > 0) {
                    params += ",";
                }
                params += Toolkits.unicode2Hex(phoneBookModelList.get(i).Name) + "|";
                if (!TextUtils.isEmpty(phoneBookModelList.get(i).IconUrl)) {
                    params += phoneBookModelList.get(i).IconUrl + "|";
                } else {
                    params += phoneBookModelList.get(i).Icon + "|";
                }
                params += phoneBookModelList.get(i).SosFlag + "|";
                params += phoneBookModelList.get(i).Number + "|";
                params += phoneBookModelList.get(i).isUpdate;
            }
            deviceListUtil.sendCommand(CmdCode, params)
                    .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendSuccess(int code) {
                            // Codes State_0 and State_1803 count as accepted. The list is returned
                            // as JSON under CmdValue with RESULT_OK, which the list screen parses.
                            if (code == Constant.State_0 || code == Constant.State_1803) {
                                Intent intent = new Intent();
                                intent.putExtra("CmdValue", new Gson().toJson(phoneBookModelList));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                //回溯设备端的存储
                                if (EditType.equals("Add")) {
                                    // A failed add removes index SelectPosition, the front slot
                                    // the new entry took when SelectPosition is 0. After a failed
                                    // edit, only a delete is undone: the entry is appended if the
                                    // list is now empty, otherwise reinserted at SelectPosition.
                                    // For example, [A,B] with B deleted at 1 becomes [A], then
                                    // [A,B] again.
                                    phoneBookModelList.remove(SelectPosition);
                                } else {
                                    if (clickMark.equals("Delete")) {
                                        if (phoneBookModelList.size() == 0) {
                                            phoneBookModelList.add(selectPhoneBookModel);
                                        } else {
                                            phoneBookModelList.add(SelectPosition, selectPhoneBookModel);
                                        }
                                    }
                                }
                            }
                        }
                    });
        } else {

            // Other codes send the list as Gson JSON, with the same success and rollback handling
            // as the 9204 branch.
            deviceListUtil.sendCommand(CmdCode, new Gson().toJson(phoneBookModelList))
                    .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendSuccess(int code) {
                            if (code == Constant.State_0 || code == Constant.State_1803) {
                                Intent intent = new Intent();
                                intent.putExtra("CmdValue", new Gson().toJson(phoneBookModelList));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                //回溯设备端的存储
                                if (EditType.equals("Add")) {
                                    phoneBookModelList.remove(SelectPosition);
                                } else {
                                    if (clickMark.equals("Delete")) {
                                        if (phoneBookModelList.size() == 0) {
                                            phoneBookModelList.add(selectPhoneBookModel);
                                        } else {
                                            phoneBookModelList.add(SelectPosition, selectPhoneBookModel);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }


    }
}
