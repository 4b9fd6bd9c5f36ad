/*
 * Drives the Home tab of a signed-in MainActivity under Robolectric and checks it against the
 * backend seed, whose first watch has Id 101 and IMEI 860000000000101. Each test signs in anew
 * through Screens.main, which returns only once Home names that watch. Seed edits made before that
 * call shape Home's first load. Edits made after it show only after a reload, such as a pull-down
 * or a TimedRefresh. The tests also check what Home's buttons cause, read from server() for
 * commands and from the next started Intent for screens.
 */
package com.welneren.geozoncare.ui;

import static com.welneren.geozoncare.ui.Screens.app;
import static com.welneren.geozoncare.ui.Screens.click;
import static com.welneren.geozoncare.ui.Screens.assertStarted;
import static com.welneren.geozoncare.ui.Screens.choose;
import static com.welneren.geozoncare.ui.Screens.main;
import static com.welneren.geozoncare.ui.Screens.open;
import static com.welneren.geozoncare.ui.Screens.started;
import static com.welneren.geozoncare.ui.Screens.tab;
import static com.welneren.geozoncare.ui.Screens.text;
import static com.welneren.geozoncare.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welneren.geozoncare.DeviceListService;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.event.TimedRefresh;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.CommandListActivity;
import com.welneren.geozoncare.ui.activity.Command_SetNumber_Activity;
import com.welneren.geozoncare.ui.activity.DeviceInfoActivity;
import com.welneren.geozoncare.ui.activity.DeviceListActivity;
import com.welneren.geozoncare.ui.activity.HealthBloodPressureActivity;
import com.welneren.geozoncare.ui.activity.HealthHearRateActivity;
import com.welneren.geozoncare.ui.activity.HealthSleepActivity;
import com.welneren.geozoncare.ui.activity.HealthStepActivity;
import com.welneren.geozoncare.ui.activity.HealthTemperatureActivity;
import com.welneren.geozoncare.ui.activity.HomeChatExpressionActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.activity.RealTimeTrackingGoogleActivity;
import com.welneren.geozoncare.ui.activity.WebActivity;
import com.welneren.geozoncare.ui.fragment.HomeFragment;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.callkit.RongCallKit;

/** Home: the selected watch, its refreshes, locate now, trunk activation and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Backend {

    /**
     * Scans the devices table for the row whose Id equals id and returns that row object itself,
     * not a copy. The tests rely on an addProperty on it being what the backend serves on its next
     * load. An id with no row fails the test with an AssertionError.
     */
    private static JsonObject device(int id) {
        for (JsonElement d : server().table("devices")) {
            if (d.getAsJsonObject().get("Id").getAsInt() == id) return d.getAsJsonObject();
        }
        throw new AssertionError();
    }

    @Test
    public void showsTheWatchOnTheGoogleMapWithItsAddressAndHealth() {
        // Nothing sets MapType here, so Home uses its default map, which these asserts show is the
        // Google one.
        View home = tab(main(), HomeFragment.class);
        assertEquals("80%", text(home, R.id.electricity_tv));
        // The status icon is checked by the resource its drawable was made from, since the
        // drawable itself cannot be compared.
        assertEquals(R.mipmap.online, shadowOf(((ImageView) home.findViewById(R.id.status_iv)).getDrawable()).getCreatedFromResId());
        // The map arrives only through a callback, so a one-slot array carries it out of the
        // lambda. Idling the main looper lets that callback run before map[0] is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.googleMapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The marker sits at the seeded latitude 55.7558. The circle drawn around it has radius
        // 100.
        assertEquals(55.7558, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(100, map[0].getCircles().get(0).getRadius(), 0);
        // The address is looked up asynchronously, so the test waits for it instead of reading it
        // once.
        await(() -> texts(home.findViewById(R.id.location_stv)).contains("Red Square, 1, Moscow"));
        // texts() gives one line per view, so contains matches the whole heart-rate line: the
        // localized label, then ": 75.0 " with its trailing space.
        await(() -> texts(home.findViewById(R.id.heartrate_stv)).contains(app().getString(R.string.HealthVC_Heatrate) + ": 75.0 "));
        assertEquals(View.GONE, home.findViewById(R.id.temperature_stv).getVisibility());
    }

    @Test
    public void theAMapShowsTheWatchWhenChosen() {
        // Stored before sign-in so that Home is built with map type 0, which shows the AMap view.
        SharedPref.getInstance(app()).putInt("MapType", 0);
        View home = tab(main(), HomeFragment.class);
        assertEquals(View.GONE, home.findViewById(R.id.googleMapView).getVisibility());
        // Unlike the Google map, the AMap is read synchronously through getMap.
        AMap map = ((TextureMapView) home.findViewById(R.id.mapView)).getMap();
        assertEquals(37.6173, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        // Exactly one circle, the watch's range, is drawn.
        assertEquals(1, map.getCircles().size());
        await(() -> texts(home.findViewById(R.id.location_stv)).contains("Red Square, 1, Moscow"));
    }

    @Test
    public void withLbsHiddenAWatchWhoseLastFixIsLbsShowsNoAddress() {
        // Turned off before sign-in, so Home reads the setting when it first loads.
        SharedPref.getInstance(app()).putBoolean("ShowLBSCheck", false);
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        // The first watch's address is shown before the switch, so its later absence comes from
        // the switch and not from a load that had not finished.
        await(() -> texts(home.findViewById(R.id.location_stv)).contains("Red Square, 1, Moscow"));
        click(home.findViewById(R.id.switch_device_btn));
        // The request Intent is kept so that the list's result can be delivered back against it.
        Intent request = started();
        DeviceListActivity list = open(DeviceListActivity.class, request);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 1 is the second watch. The wait lasts until its holder is laid out and can be
        // clicked.
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(list::isFinishing);
        // The two activities were built separately, so the list's result Intent is handed to main
        // by hand with RESULT_OK.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        await(() -> "Grandpa Ivan".equals(text(home, R.id.name_tv)));
        // After switching to the LBS-located watch, neither the old address nor a GPS label may
        // remain in the location row.
        assertFalse(texts(home.findViewById(R.id.location_stv)).contains("Red Square"));
        assertFalse(texts(home.findViewById(R.id.location_stv)).contains("GPS"));
    }

    @Test
    public void pullToRefreshAndTheTimedRefreshReloadTheWatch() {
        MainActivity main = main();
        View home = tab(main, HomeFragment.class);
        // Home has already shown 80%, so only a reload can make 20% appear.
        device(101).addProperty("Battery", 20);
        View spring = home.findViewById(R.id.springview);
        long t = SystemClock.uptimeMillis();
        // A pull-down gesture at x 50, with one timestamp for every event: down at y 10, moves to
        // 60 and 400, up at 400.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
        }
        await(() -> "20%".equals(text(home, R.id.electricity_tv)));

        // Showing Home started DeviceListService, checked as the next started service.
        assertEquals(DeviceListService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        device(101).addProperty("Battery", 10);
        // A TimedRefresh carrying DeviceListService.REFRESH, posted on the bus, reloads the watch;
        // 10% proves it.
        BusProvider.getBus().post(new TimedRefresh(DeviceListService.REFRESH));
        await(() -> "10%".equals(text(home, R.id.electricity_tv)));
        click(main.findViewById(R.id.tab_rb_message));
        // Leaving Home for the Messages tab stops the service again.
        assertEquals(DeviceListService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void locateNowSendsCommand0039() {
        View home = tab(main(), HomeFragment.class);
        click(home.findViewById(R.id.location_ll));
        // Waits until the backend's record of command 0039 for watch 101 reads as the empty
        // string, then for the sent toast.
        await(() -> "".equals(server().command(101, "0039")));
        await(() -> "The command was sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anInactiveTrunkWatchIsActivated() {
        // Both values are set before sign-in so that Home's first load shows the trunk activation
        // panel.
        device(101).addProperty("DeviceType", 4);
        device(101).addProperty("IsActivation", 0);
        View home = tab(main(), HomeFragment.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.trunk_rl).getVisibility());
        click(home.findViewById(R.id.trunk_activation_btn));
        await(() -> home.findViewById(R.id.trunk_rl).getVisibility() == View.GONE);
        // Hiding the panel is not enough: the backend row itself must now hold IsActivation 1.
        assertEquals(1, device(101).get("IsActivation").getAsInt());
    }

    @Test
    public void theButtonsOpenTheWatchScreens() {
        View home = tab(main(), HomeFragment.class);
        // ids and screens are parallel arrays. Index i of one pairs with index i of the other, so
        // both must keep the same length and order.
        int[] ids = {R.id.step_stv, R.id.sleep_stv, R.id.heartrate_stv, R.id.bloodpressure_stv, R.id.temperature_stv, R.id.location_stv, R.id.more_ll, R.id.switch_device_btn, R.id.iv_web};
        Class<?>[] screens = {HealthStepActivity.class, HealthSleepActivity.class, HealthHearRateActivity.class, HealthBloodPressureActivity.class,
                HealthTemperatureActivity.class, RealTimeTrackingGoogleActivity.class, CommandListActivity.class, DeviceListActivity.class, WebActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            // Each check consumes the next started activity, so the clicks must be checked in
            // order.
            assertStarted(screens[i]);
        }
        click(home.findViewById(R.id.header_img));
        Intent info = started();
        assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
        // The watch's Id, 101, travels in the DeviceInfoFormMark extra.
        assertEquals(101, info.getIntExtra("DeviceInfoFormMark", 0));
        // Opening the info also stores the watch's version under its IMEI followed by "Version",
        // which must come to contain "4G|".
        await(() -> SharedPref.getInstance(app()).getString("860000000000101Version", "").contains("4G|"));
        click(home.findViewById(R.id.chat_ll));
        Intent chat = started();
        assertEquals(HomeChatExpressionActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is opened with 2 in its own-named extra.
        assertEquals(2, chat.getIntExtra("HomeChatExpressionActivity", 0));
    }

    @Test
    public void theCallMenuCallsDialsOrListens() {
        RongCallKit.clearLastCall();
        View home = tab(main(), HomeFragment.class);
        click(home.findViewById(R.id.call_ll));
        // Item 0 makes an in-app call to the watch's IMEI and also records command 0315 for watch
        // 101.
        choose(0);
        await(() -> "860000000000101".equals(RongCallKit.getLastTargetId()));
        assertEquals("", server().command(101, "0315"));
        click(home.findViewById(R.id.call_ll));
        // Item 1 dials the watch's seeded phone number as a tel: URI.
        choose(1);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79260000101", dial.getDataString());
        click(home.findViewById(R.id.call_ll));
        // Item 2 opens Command_SetNumber_Activity with CmdCode 0084.
        choose(2);
        Intent monitor = started();
        assertEquals(Command_SetNumber_Activity.class.getName(), monitor.getComponent().getClassName());
        assertEquals("0084", monitor.getStringExtra("CmdCode"));
    }
}
