/*
 * Drives the My tab of the signed-in owner: the header name, the map-type choice and its effect on
 * Home, the rows that open account screens and About, and logging out. The map choice is stored in
 * SharedPref as MapType, which Home reads when it loads. Logging out clears Access_Token, so the
 * next start goes to login.
 */
package com.welneren.geozoncare.ui;

import static com.welneren.geozoncare.ui.Screens.app;
import static com.welneren.geozoncare.ui.Screens.click;
import static com.welneren.geozoncare.ui.Screens.assertStarted;
import static com.welneren.geozoncare.ui.Screens.confirm;
import static com.welneren.geozoncare.ui.Screens.dialog;
import static com.welneren.geozoncare.ui.Screens.main;
import static com.welneren.geozoncare.ui.Screens.open;
import static com.welneren.geozoncare.ui.Screens.started;
import static com.welneren.geozoncare.ui.Screens.tab;
import static com.welneren.geozoncare.ui.Screens.text;
import static com.welneren.geozoncare.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.AboutActivity;
import com.welneren.geozoncare.ui.activity.ChangePasswordActivity;
import com.welneren.geozoncare.ui.activity.LoginActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.activity.NotifyCenterActivity;
import com.welneren.geozoncare.ui.activity.PersonalInfoActivity;
import com.welneren.geozoncare.ui.activity.ShowActivity;
import com.welneren.geozoncare.ui.fragment.MyFragment;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The My tab: the user's header, the map choice, About, the account rows and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyTest extends Backend {

    /**
     * The tab is clicked first so that MyFragment is shown and its view exists for tab() to find.
     */
    private static View my(MainActivity main) {
        click(main.findViewById(R.id.tab_rb_my));
        return tab(main, MyFragment.class);
    }

    @Test
    public void theMapChoiceIsSavedAndShownOnHome() {
        MainActivity main = main();
        View my = my(main);
        assertEquals("Anna", text(my, R.id.name_tv));
        // With MapType unset, the row names Google Maps.
        assertTrue(texts(my).contains(app().getString(R.string.DeviceLocationVC_GoogleMaps)));
        // iv_show_map_type toggles the switch_map_stv row: the first click hides it, the second
        // shows it again.
        click(my.findViewById(R.id.iv_show_map_type));
        assertEquals(View.GONE, my.findViewById(R.id.switch_map_stv).getVisibility());
        click(my.findViewById(R.id.iv_show_map_type));
        FragmentManager manager = main.getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MyFragment) { // its view is made again, as after a detach
                manager.beginTransaction().detach(fragment).commitNow();
                manager.beginTransaction().attach(fragment).commitNow();
            }
        }
        my = tab(main, MyFragment.class);
        click(my.findViewById(R.id.switch_map_stv));
        NumberPicker maps = Screens.find(dialog().getWindow().getDecorView(), NumberPicker.class);
        // The picker offers two values, 0 and 1. Choosing 0 stores MapType 0, and the row then
        // names the AMap.
        assertEquals(1, maps.getMaxValue());
        maps.setValue(0);
        confirm();
        assertEquals(0, SharedPref.getInstance(app()).getInt("MapType", -1));
        assertTrue(texts(my).contains(app().getString(R.string.DeviceLocationVC_IosAMaps)));
        click(main.findViewById(R.id.tab_rb_home));
        // Back on Home, the AMap view shows and the Google one is hidden.
        await(() -> main.findViewById(R.id.mapView).getVisibility() == View.VISIBLE && main.findViewById(R.id.googleMapView).getVisibility() == View.GONE);
    }

    @Test
    public void theRowsOpenTheAccountScreensAndAbout() {
        View my = my(main());
        // rows and screens are parallel arrays, checked in order against the next started
        // activities.
        int[] rows = {R.id.header_img, R.id.change_pwd_stv, R.id.notification_stv};
        Class<?>[] screens = {PersonalInfoActivity.class, ChangePasswordActivity.class, NotifyCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(my.findViewById(rows[i]));
            assertStarted(screens[i]);
        }
        click(my.findViewById(R.id.about_stv));
        AboutActivity about = open(AboutActivity.class, started());
        // About shows the application name, a space, then 7.4.0.
        assertEquals(about.getString(R.string.Application_Name) + " 7.4.0", text(about.getWindow().getDecorView(), R.id.version_tv));
    }

    @Test
    public void loggingOutClearsTheSessionSoTheNextStartShowsLogin() {
        MainActivity main = main();
        click(my(main).findViewById(R.id.switching_user_stv));
        confirm();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags include FLAG_ACTIVITY_CLEAR_TASK, so the login screen starts in a cleared
        // task.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(main.isFinishing());
        assertEquals("", SharedPref.getInstance(app()).getString("Access_Token", ""));
        Robolectric.buildActivity(ShowActivity.class).setup();
        assertStarted(LoginActivity.class);
    }
}
