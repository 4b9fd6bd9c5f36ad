/*
 * Shows the user's card: avatar, nickname, serial number and a QR code encoding the app download
 * URL with the serial number as an IMEI query parameter, all read from SharedPref. On every resume
 * it asks QrCodePresent for the device version, and showData formats the reply into the version
 * label.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.CircleImageView;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.QueryVersionModel;
import com.welneren.geozoncare.model.QueryVersionPostModel;
import com.welneren.geozoncare.present.QrCodePresent;
import com.welneren.geozoncare.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class QrCodeActivity extends XActivity<QrCodePresent> {
    private Context context;
    private CircleImageView HeadImage_ImageView;
    private TextView Name_TextView;
    private TextView ID_TextView;
    private TextView Tips_TextView;
    private ImageView QRcode_ImageView;
    private SharedPref globalVariablesp;
    private TextView V_TextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        context = this;
        globalVariablesp = SharedPref.getInstance(this);
        HeadImage_ImageView = (CircleImageView) findViewById(R.id.HeadImage_ImageView);
        // If the saved avatar fails to load, Glide shows the default head icon instead.
        Glide.with(context).load(globalVariablesp.getString("Avatar", ""))
                .error(R.mipmap.head_default_icon).into(HeadImage_ImageView);
        Name_TextView = (TextView) findViewById(R.id.Name_TextView);
        Name_TextView.setText(globalVariablesp.getString("NickName", ""));
        ID_TextView = (TextView) findViewById(R.id.ID_TextView);
        ID_TextView.setText("ID:"+globalVariablesp.getString("SerialNumber", ""));
        V_TextView = (TextView) findViewById(R.id.V_TextView);
        String text = context.getString(R.string.TDCVC_Tips_ScanToAttention) + "/" + context.getString(R.string.TDCVC_Tips_Install);
        Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);
        Tips_TextView.setText(text);
        QRcode_ImageView = (ImageView) findViewById(R.id.QRcode_ImageView);
        Log.e("1111111111111111111111", "initView: "+ globalVariablesp.getString("AppDownloadURL", "")+"?IMEI="+globalVariablesp.getString("SerialNumber", ""));
        // The QR text is AppDownloadURL followed by "?IMEI=" and the serial number; a null bitmap
        // from encodeAsBitmap leaves the image empty.
        QRcode_ImageView.setImageBitmap(encodeAsBitmap(globalVariablesp.getString("AppDownloadURL", "")+"?IMEI="+globalVariablesp.getString("SerialNumber", "")));

    }

    @Override
    public QrCodePresent newP() {
        return new QrCodePresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.TDCVC_Title);
    }
    /**
     * Encodes str as a 512x512 QR matrix and renders it with BarcodeEncoder. It returns null on
     * IllegalArgumentException, and also after a WriterException, since bitmap is then never
     * assigned.
     */
    Bitmap encodeAsBitmap(String str) {
        BitMatrix result;
        Bitmap bitmap=null;
        try {
            result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 512, 512);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(result);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            return null;
        }
        return bitmap;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the version is fetched again when the user returns; UserId is
        // -1 if none was saved.
        QueryVersionPostModel postModel = new QueryVersionPostModel();
        postModel.SerialNumber = globalVariablesp.getString("SerialNumber", "");
        postModel.UserId = globalVariablesp.getInt("UserId", -1);
        getP().queryVersion(globalVariablesp.getString("Access_Token", ""), postModel);
    }

    /**
     * An empty version leaves the label as it was. A version containing "4G" is split on the pipe
     * (escaped because split takes a regex): "A4G|stamp" shows "A4G-" followed by the stamp
     * converted by TimeUtil. Without a pipe, the raw string is shown.
     */
    public void showData(QueryVersionModel model) {
        if(!TextUtils.isEmpty(model.getVersion())){
            if(model.getVersion().indexOf("4G")!=-1){
                String[] split = model.getVersion().split("\\|");
                if(split.length>1){
                    V_TextView.setText(getString(R.string.App_Version)+":" + split[0]+"-"+TimeUtil.stampToDate(split[1]));
                }else {
                    V_TextView.setText(getString(R.string.App_Version)+":" + model.getVersion());
                }
            }else {
                V_TextView.setText(getString(R.string.App_Version)+":" + model.getVersion());
            }
        }
    }

    /**
     * Errors are ignored, so the label keeps its previous text.
     */
    public void showError(NetError error) {

    }
}
