/*
 * Covers what MainActivity launches and the screens behind it: each home button's target,
 * switching watches through DeviceListActivity, the watch profile editor, WebActivity pages, and
 * both live-tracking maps. select, also used by the other test classes, stores a list position,
 * runs DeviceListUtil.personDeviceList and waits until the stored Id is 101 plus that position.
 * The fixture watches are therefore 101, 102 and 103 in list order. moveWatch101 edits the
 * server's devices row, and a RealTimeRefresh posted on the bus makes the tracking screens load
 * the new position.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.RealTimeTrackingService;
import com.welneren.geozoncare.event.RealTimeRefresh;
import com.welneren.geozoncare.model.PersonTrackingModel;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.utils.CustomPermitUrlSpan;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The watch list, the watch's profile, the web pages and live tracking, started as Home starts them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends Backend {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These preferences hold the selected watch's Id, SerialNumber, Sim and version, which the
     * tests read back.
     */
    private final SharedPref sp = SharedPref.getInstance(app);

    /** Selects the watch at this position of the user's list, as DeviceListUtil does on Home. */
    static void select(Context context, int position) {
        SharedPref.getInstance(context).putInt(Constant.Device.SelectorPosition, position);
        new DeviceListUtil(context).personDeviceList();
        // For example, position 2 waits until Id is 103.
        await(() -> SharedPref.getInstance(context).getInt("Id", -1) == 101 + position);
    }

    static JsonObject device(int id) {
        for (JsonElement e : server().table("devices")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        // Returns null when no devices row has this Id, so callers that dereference the result
        // need a known Id.
        return null;
    }

    @Before
    public void signInAndSelect() {
        signIn(app);
        select(app, 0);
    }

    @Test
    public void homeOpensTheseScreensAndShowsTheWatchChosenInTheList() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.name_tv);
        // The wait covers both the header name and a version preference keyed by watch 101's IMEI,
        // which must start with "4G|".
        await(() -> name.getText().toString().equals("Misha") && sp.getString("860000000000101Version", "").startsWith("4G|"));
        // Each pair is a clickable view id and the activity it must start. The location button
        // leads to the Google map screen for this test's locale.
        Object[][] buttons = {{R.id.step_stv, HealthStepActivity.class}, {R.id.sleep_stv, HealthSleepActivity.class},
                {R.id.heartrate_stv, HealthHearRateActivity.class}, {R.id.bloodpressure_stv, HealthBloodPressureActivity.class},
                {R.id.temperature_stv, HealthTemperatureActivity.class}, {R.id.location_stv, RealTimeTrackingGoogleActivity.class}, // the map App picks for this locale
                {R.id.header_img, DeviceInfoActivity.class}, {R.id.chat_ll, HomeChatExpressionActivity.class},
                {R.id.iv_web, WebActivity.class}, {R.id.switch_device_btn, DeviceListActivity.class}};
        Intent started = null;
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            // Idling runs any posted click handling before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // After the loop, started holds the last intent, the one for DeviceListActivity, which
            // is reused to build that screen and to return its result.
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }

        Activity list = Robolectric.buildActivity(DeviceListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The wait also requires holder 1 to exist, so the lookups and the click below find a
        // view.
        await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Grandpa Ivan", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_tv)).getText().toString());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing a row finishes the list and stores watch 102's Id and serial number.
        await(list::isFinishing);
        assertEquals(102, sp.getInt("Id", -1));
        assertEquals("860000000000102", sp.getString("SerialNumber", ""));
        // The list's result intent is handed back to MainActivity, which must then show the new
        // watch's name.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        await(() -> name.getText().toString().equals("Grandpa Ivan"));
    }

    @Test
    public void theWatchProfileIsEditedAndSaved() {
        // DeviceInfoFormMark 101 opens watch 101's profile. The second build below passes no
        // extras and still shows the selected watch.
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class, new Intent(app, DeviceInfoActivity.class).putExtra("DeviceInfoFormMark", 101)).setup().get();
        EditText sim = info.findViewById(R.id.sim_et);
        await(() -> sim.getText().toString().equals("+79260000101"));
        assertEquals("Misha", ((EditText) info.findViewById(R.id.nickname_et)).getText().toString());
        sim.setText("+79990000000");
        ((EditText) info.findViewById(R.id.height_et)).setText("128");
        info.findViewById(R.id.save_btn).performClick();

        await(info::isFinishing);
        // The new SIM number must reach both the server row and the local preferences.
        assertEquals("+79990000000", device(101).get("Sim").getAsString());
        assertEquals("+79990000000", sp.getString("Sim", ""));
        info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        EditText height = info.findViewById(R.id.height_et);
        // A fresh profile screen must load the saved height 128.
        await(() -> height.getText().toString().equals("128"));
    }

    @Test
    public void aWatchWithoutANameIsNotSaved() {
        Activity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        EditText name = info.findViewById(R.id.nickname_et);
        await(() -> name.getText().toString().equals("Misha"));
        name.setText("");
        info.findViewById(R.id.save_btn).performClick();
        // An empty nickname gives the App_InputFullInfo toast, and the screen stays open.
        assertEquals(app.getString(R.string.App_InputFullInfo), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void theBannersAndTheTermsLinkOpenTheirPagesInWebActivity() {
        // A plain Activity serves as the launcher, and both WebActivity.start and the span's
        // onClick start WebActivity from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(home, "https://www.geozon.ru/support/geozoncare/faq");
        new CustomPermitUrlSpan(home, "file:///android_asset/GEOZONCaretvPermit.html").onClick(null);
        // getNextStartedActivity returns the most recent start first, so the terms page from the
        // span is checked before the FAQ page.
        for (String url : new String[]{"file:///android_asset/GEOZONCaretvPermit.html", "https://www.geozon.ru/support/geozoncare/faq"}) { // latest first
            Intent started = shadowOf(home).getNextStartedActivity();
            WebView page = Robolectric.buildActivity(WebActivity.class, started).setup().get().findViewById(R.id.webView);
            assertEquals(url, shadowOf(page).getLastLoadedUrl());
        }
    }

    private static void moveWatch101() {
        JsonObject d = device(101);
        // Both coordinate key pairs get the same point, so either one leads to the new position.
        for (String k : new String[]{"Latitude", "OLat"}) d.addProperty(k, 55.7287);
        for (String k : new String[]{"Longitude", "OLng"}) d.addProperty(k, 37.601);
    }

    @Test
    public void trackingOnAMapShowsThePositionAndAddressAndFollowsTheServiceTicks() {
        ActivityController<RealTimeTrackingActivity> controller = Robolectric.buildActivity(RealTimeTrackingActivity.class,
                new Intent(app, RealTimeTrackingActivity.class).putExtra("BAIDU_ADDRESS", "")).setup();
        RealTimeTrackingActivity tracking = controller.get();
        AMap map = tracking.mapView.getMap();
        TextView address = tracking.findViewById(R.id.address_tv);
        // The first fix resolves to Red Square, with the marker at latitude 55.7558.
        await(() -> address.getText().toString().equals("Red Square, 1, Moscow"));
        assertEquals(55.7558, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        // Setting up the screen starts RealTimeTrackingService, and pausing it stops the service
        // below.
        assertEquals(RealTimeTrackingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        moveWatch101();
        BusProvider.getBus().post(new RealTimeRefresh(RealTimeTrackingService.REFRESH));
        await(() -> address.getText().toString().equals("Leninsky Prospekt, 14, Moscow"));
        // A refresh replaces the marker rather than adding one, and the camera moves to the new
        // longitude.
        assertEquals(1, map.getMarkers().size());
        assertEquals(37.601, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(37.601, map.getCameraPosition().target.longitude, 1e-9);
        tracking.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the binding's listeners take one click per frame
        tracking.findViewById(R.id.history_ll).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(tracking).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        // getNextStoppedService must show the service stopped by pause.
        assertEquals(RealTimeTrackingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void trackingOnGoogleMapsShowsThePositionAndAddressAndFollowsTheServiceTicks() {
        RealTimeTrackingGoogleActivity tracking = Robolectric.buildActivity(RealTimeTrackingGoogleActivity.class).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) tracking.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        TextView address = tracking.findViewById(R.id.address_tv);
        await(() -> address.getText().toString().equals("Red Square, 1, Moscow"));
        assertEquals(55.7558, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);

        moveWatch101();
        BusProvider.getBus().post(new RealTimeRefresh(RealTimeTrackingService.REFRESH));
        await(() -> address.getText().toString().equals("Leninsky Prospekt, 14, Moscow"));
        // After the refresh, the Google marker shows the moved latitude 55.7287.
        assertEquals(55.7287, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        tracking.findViewById(R.id.fab).performClick();
        tracking.findViewById(R.id.history_ll).performClick();
        assertEquals(HistoryGoogleActivity.class.getName(), shadowOf(tracking).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheTrackingScreenBeforeTheAddressArrivesDropsTheReply() throws Exception {
        ActivityController<RealTimeTrackingActivity> controller = Robolectric.buildActivity(RealTimeTrackingActivity.class).setup();
        PersonTrackingModel position = new PersonTrackingModel();
        // A single empty item is enough for showData to ask for an address.
        position.Items = List.of(new PersonTrackingModel.ItemsBean());
        controller.get().showData(position); // asks the address
        // The screen is destroyed before the address reply can arrive.
        controller.pause().stop().destroy();
        Throwable[] crash = new Throwable[1]; // on a phone an exception left to the main thread ends the app
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // An exception reaching the main thread is kept in crash instead of passing to the
        // previous handler, which is put back afterwards.
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // Half a second of real time lets the background reply arrive, and idling then delivers
        // anything it posted to the destroyed screen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        main.setUncaughtExceptionHandler(handler);
        assertNull(crash[0]);
    }
}
