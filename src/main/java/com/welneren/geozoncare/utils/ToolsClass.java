package com.welneren.geozoncare.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.xiaochao.lcrapiddeveloplibrary.kit.Kits;
import com.xiaochao.lcrapiddeveloplibrary.utils.Utils;

import java.util.Locale;
import java.util.TimeZone;

public class ToolsClass {

    /**
     * The phone's language as the server takes it, e.g. "zh-cn", or "en" without a country.
     */
    public static String GetLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return (locale.getLanguage() + (country.isEmpty() ? "" : "-" + country)).toLowerCase(Locale.ROOT);
    }

    /**
     * The phone's offset from UTC in hours, e.g. 8.0 or 5.5.
     */
    public static double GetTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
    }

    /**
     * Draws a view that is not attached to a window, at its wrapped size.
     */
    public static Bitmap getBitmapFromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Folder of the cached voice messages of one watch, ending in "/".
     */
    public static String getVoiceFilePath(String id) {
        return Utils.getApp().getFilesDir().getAbsolutePath() + "/voice/" + id + "/";
    }

    public String getVersionName(Context context) {
        return Kits.Package.getVersionName(context);
    }

    /**
     * Opens the messaging app with number and body filled in.
     */
    public void sendSmsWithBody(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * True when the start time ("HH:mm") is not earlier than the end time, i.e. the range is invalid.
     */
    public boolean TimeCompare(String start, String end) {
        return start.compareTo(end) >= 0;
    }
}
