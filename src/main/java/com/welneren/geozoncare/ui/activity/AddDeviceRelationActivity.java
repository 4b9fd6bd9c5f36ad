/*
 * Lets the user choose how they relate to a device and returns the choice through the same intent
 * that started the screen. initView picks the label texts from the device type: W3 labels for
 * RU_W3 or 2G-GS01, or numbered Master labels when the stored DeviceType is 5. A fixed relation
 * row puts a relation string and an avatarId into the intent and finishes with result code 1. The
 * default row either asks for custom text in a dialog, or, when CmdCode is 9204, lets the user
 * pick a photo that is compressed, uploaded and returned as avatarUrl.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.UploadFileModel;
import com.welneren.geozoncare.net.Api;
import com.welneren.geozoncare.utils.AppKit;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddDeviceRelationActivity extends XActivity {
    private TextView tvBrother, tvDad, tvSister, tvGrandpa, tvGrandma, tvMom;

    private SharedPref sp;
    /**
     * The launching intent is reused as the result intent, so the caller gets back the extras it
     * sent plus those added here.
     */
    private Intent intent;
    private String cmdCode = "";

    public static final String avatar = "avatar";

    public static final String AddType = "AddType";
    public static final String CmdCode = "CmdCode";
    private String DeviceType;

    /**
     * Key for the avatar index: 0 to 7 for the fixed relations, 8 for the custom text or photo
     * choice.
     */
    public static final String avatarId = "avatarId";

    public static final String avatarUrl = "avatarUrl";

    private static final int IMAGE_PICKER = 1;
    /**
     * The stored DeviceType integer; the value 5 switches the screen to Master labels and a Master
     * relation string.
     */
    private int type;

    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(this);

        intent = getIntent();

        // getStringExtra returns null when the extra is absent, replacing the "" default; the
        // later "9204".equals(cmdCode) check handles null.
        cmdCode = getIntent().getStringExtra(CmdCode);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout relationDefaultLayout = (LinearLayout) findViewById(R.id.relation_default_tv);
        LinearLayout relationGrandfatherLayout = (LinearLayout) findViewById(R.id.relation_grandfather_tv);
        LinearLayout relationGrandmotherLayout = (LinearLayout) findViewById(R.id.relation_grandmother_tv);

        tvDad = (TextView)findViewById(R.id.tv_dad);
        tvMom = (TextView)findViewById(R.id.tv_mom);
        tvSister = (TextView)findViewById(R.id.tv_sister);
        tvGrandpa = (TextView)findViewById(R.id.tv_grandpa);
        tvGrandma = (TextView)findViewById(R.id.tv_grandma);
        tvBrother = (TextView)findViewById(R.id.tv_brother);

        // A non-empty avatar extra shows the grandfather and grandmother rows instead of the
        // default row, although the blocks below can change that again.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(avatar))) {
            relationDefaultLayout.setVisibility(View.GONE);
            relationGrandfatherLayout.setVisibility(View.VISIBLE);
            relationGrandmotherLayout.setVisibility(View.VISIBLE);
        }

        // The device type comes from the stored "Type" value unless the AddType extra overrides
        // it; -1 or any other value keeps the stored one.
        DeviceType=sp.getString("Type", "");

        int addType=intent.getIntExtra("AddType", -1);

        if(addType == 2) {
            DeviceType="RU_W3";
        } else if(addType == 1) {
            DeviceType="RU_Z3";
        }

        // The W3 label set also hides the grandparent rows.
        if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
            relationGrandfatherLayout.setVisibility(View.GONE);
            relationGrandmotherLayout.setVisibility(View.GONE);

            relationDefaultLayout.setVisibility(View.VISIBLE);

            tvDad.setText(getString(R.string.AddDevice_Relation_Dad_W3));
            tvMom.setText(getString(R.string.AddDevice_Relation_Mom_W3));
            tvSister.setText(getString(R.string.AddDevice_Relation_Sister_W3));
            tvGrandpa.setText(getString(R.string.AddDevice_Relation_Grandpa_W3));
            tvGrandma.setText(getString(R.string.AddDevice_Relation_Grandma_W3));
            tvBrother.setText(getString(R.string.AddDevice_Relation_Brother_W3));
        }

        type=sp.getInt("DeviceType", -1);

        // This block runs after the W3 one, so for type 5 the labels become "Master 1" to "Master
        // 6" whatever the device type.
        if(type == 5) {
            relationGrandfatherLayout.setVisibility(View.GONE);
            relationGrandmotherLayout.setVisibility(View.GONE);

            relationDefaultLayout.setVisibility(View.VISIBLE);

            tvDad.setText(getString(R.string.AddDevice_Relation_Master)+" 1");
            tvMom.setText(getString(R.string.AddDevice_Relation_Master)+" 2");
            tvSister.setText(getString(R.string.AddDevice_Relation_Master)+" 3");
            tvGrandpa.setText(getString(R.string.AddDevice_Relation_Master)+" 4");
            tvGrandma.setText(getString(R.string.AddDevice_Relation_Master)+" 5");
            tvBrother.setText(getString(R.string.AddDevice_Relation_Master)+" 6");
        }

        // The default row ends up visible whichever branches above ran.
        relationDefaultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AddDevice_Relation);
    }

    /**
     * Records the tapped relation in the result intent. Rows other than the default finish at once
     * with result code 1, and the default row finishes later from the dialog or the upload.
     */
    @OnClick({R.id.relation_dad_tv, R.id.relation_mom_tv, R.id.relation_sister_tv, R.id.relation_grandpa_tv, R.id.relation_grandma_tv, R.id.relation_brother_tv, R.id.relation_default_tv, R.id.relation_grandfather_tv, R.id.relation_grandmother_tv})
    public void onViewClicked(View view) {
        // avatarId mapping: dad 0, mom 1, sister 2, grandpa 3, grandma 4, brother 5, grandfather
        // 6, grandmother 7, default 8; the relation text uses the W3 string when DeviceType is
        // RU_W3 or 2G-GS01.
        switch (view.getId()) {
            case R.id.relation_dad_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Dad_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Dad));
                }

                intent.putExtra(avatarId, 0);
                break;
            case R.id.relation_mom_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Mom_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Mom));
                }

                intent.putExtra(avatarId, 1);
                break;
            case R.id.relation_grandmother_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandmother_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandmother));
                }

                intent.putExtra(avatarId, 7);
                break;
            case R.id.relation_sister_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Sister_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Sister));
                }

                intent.putExtra(avatarId, 2);
                break;
            case R.id.relation_grandfather_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandfather_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandfather));
                }

                intent.putExtra(avatarId, 6);
                break;
            case R.id.relation_grandpa_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandpa_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandpa));
                }

                intent.putExtra(avatarId, 3);
                break;
            case R.id.relation_grandma_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandma_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandma));
                }

                intent.putExtra(avatarId, 4);
                break;
            case R.id.relation_brother_tv:
                if(DeviceType.equals("RU_W3") || DeviceType.equals("2G-GS01")) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Brother_W3));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Brother));
                }

                intent.putExtra(avatarId, 5);
                break;
            case R.id.relation_default_tv:
                // For command code 9204 the default row opens the image picker instead of a text
                // dialog; the picked image is handled in onActivityResult.
                if ("9204".equals(cmdCode)) {
                    intent.putExtra(avatarId, 8);
                    startActivityForResult(new Intent(this, ImageGridActivity.class), IMAGE_PICKER);
                } else {
                    // Input is capped at 8 characters and may be empty. The button labelled
                    // confirm is the negative one and is the one that returns the result; the one
                    // labelled cancel is the positive one.
                    new MaterialDialog.Builder(this.context)
                            .inputMaxLength(8)
                            .title(R.string.AddDevice_Relation_Default)
                            .input("", "", true, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    intent.putExtra("relation", input.toString().trim());
                                }
                            })
                            .negativeText(R.string.App_Confirm)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The text is read straight from the input field and trimmed,
                                    // so an empty relation can be returned.
                                    String inputText = dialog.getInputEditText().getText().toString().trim();

                                    intent.putExtra("relation", inputText);

                                    setResult(1, intent);
                                    finish();
                                }
                            })
                            .positiveText(R.string.App_Cancel)
                            .show();

                    // show() does not block, so avatarId 8 is set before the user answers the
                    // dialog.
                    intent.putExtra(avatarId, 8);
                }
                break;
        }

        // For type 5 the relation becomes the plain Master string with no number; on the dialog
        // path, the text typed in the dialog replaces it on confirm.
        if(type == 5) {
            intent.putExtra("relation", getString(R.string.AddDevice_Relation_Master));
        }

        if (view.getId() != R.id.relation_default_tv) {
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The image picker's item result code means a selection was made; only the first image
            // is used.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                AppKit.bitMaptoString(AppKit.compressBitMap(images.get(0).path));
                String filePath = images.get(0).path;

                // The local path is stored as avatarUrl first, and a successful upload replaces it
                // with the server's value.
                intent.putExtra(avatarId, 8);
                intent.putExtra(avatarUrl, filePath);

                uploadFile(filePath);
            } else {
                Toast.makeText(this, R.string.App_NoData, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Re-compresses the picked image as JPEG at quality 100, posts the raw bytes with a FileType
     * header to FileUpload/Upload, and returns the server's Item value as avatarUrl.
     */
    private void uploadFile(String filePath) {
        OkHttpClient client = new OkHttpClient();

        //application/octet-stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AppKit.compressBitMap(filePath).compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] buffer = baos.toByteArray();

        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), buffer);

        Request request = new Request.Builder()
                .url(Api.API_BASE_URL + "FileUpload/Upload")
                .addHeader("FileType", "jpg")
                .post(fileBody)
                .build();

        // enqueue runs asynchronously and its callbacks run on an OkHttp worker thread, which is
        // why the failure toast goes through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("FilePath", "failure upload!");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddDeviceRelationActivity.this, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so the string is kept both for parsing
                // and for the error message.
                String res = response.body().string();
                UploadFileModel item;
                try {
                    item = fromToJson(res, new TypeToken<UploadFileModel>() {
                    }.getType());
                } catch (JsonParseException e) {
                    item = null;
                }
                // A body that cannot be parsed, or whose Item is empty, goes through onFailure:
                // the user sees the network toast and the screen stays open.
                if (item == null || TextUtils.isEmpty(item.Item)) {
                    onFailure(call, new IOException(res));
                    return;
                }

                intent.putExtra(avatarUrl, item.Item);
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Generic Gson helper: Gson returns null for empty input and throws JsonParseException for
     * malformed JSON, and onResponse handles both cases.
     */
    public <T> T fromToJson(String json, Type type){
        return new Gson().fromJson(json, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_relation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

}
