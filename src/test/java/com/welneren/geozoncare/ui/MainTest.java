/*
 * Checks the parts of MainActivity that span its tabs: how the tab buttons map to the pager, the
 * version check at start, leaving by pressing back twice, and where unread events and push alerts
 * lead. Each test signs in anew through Screens.main. Dialogs and started activities are read
 * through the Screens helpers, which wait for them to appear.
 */
package com.welneren.geozoncare.ui;

import static com.welneren.geozoncare.ui.Screens.app;
import static com.welneren.geozoncare.ui.Screens.click;
import static com.welneren.geozoncare.ui.Screens.confirm;
import static com.welneren.geozoncare.ui.Screens.dialog;
import static com.welneren.geozoncare.ui.Screens.main;
import static com.welneren.geozoncare.ui.Screens.started;
import static com.welneren.geozoncare.ui.Screens.tab;
import static com.welneren.geozoncare.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.event.MessageUnreadEvent;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.activity.PhotoListActivity;
import com.welneren.geozoncare.ui.activity.ShowActivity;
import com.welneren.geozoncare.ui.fragment.FamilyFragment;
import com.welneren.geozoncare.ui.fragment.MyFragment;
import com.welneren.geozoncare.ui.fragment.NotificationFragment;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cn.jpush.android.api.JPushInterface;

/** The main screen: its tabs, the update check, leaving it, and the alerts that move it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends Backend {

    @Test
    public void theTabsSwitchPages() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Each tab button selects a pager page: family 2, my 3, message 1, and home 0.
        click(main.findViewById(R.id.tab_rb_family));
        assertEquals(2, pager.getCurrentItem());
        // The family list loads asynchronously, so the test waits for the seeded member.
        await(() -> texts(tab(main, FamilyFragment.class)).contains("Father(Boris)"));
        click(main.findViewById(R.id.tab_rb_my));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Anna", ((TextView) tab(main, MyFragment.class).findViewById(R.id.name_tv)).getText().toString());
        click(main.findViewById(R.id.tab_rb_message));
        assertEquals(1, pager.getCurrentItem());
        // The mapping also runs the other way: moving the pager to page 0 checks the home button.
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_home)).isChecked());
    }

    @Test
    public void aNewerVersionOffersItsDownload() {
        // Set before sign-in, so the start-up check compares 7.5.0 with the installed 7.4.0 shown
        // on the About screen and offers the update.
        server().state().getAsJsonObject("app").addProperty("Version", "7.5.0");
        main();
        assertEquals(app().getString(R.string.MyInfoVC_NewVersion), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the apk at files/app.apk on the backend's URL.
        assertEquals(server().url() + "files/app.apk", download.getDataString());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = main();
        // The first back press only shows the double-press toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app().getString(R.string.App_DoubleClick), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press calls System.exit. This manager turns the exit into a SecurityException
        // carrying the status, so the test JVM survives. Its empty checkPermission allows
        // everything else.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager even if an
            // assertion fails.
            System.setSecurityManager(before);
        }
        // Exiting also stops JPush.
        assertTrue(JPushInterface.isPushStopped(app()));
    }

    @Test
    public void anUnreadEventMovesToTheMessageTabAndItsSubTab() {
        MainActivity main = main();
        // The bus delivers on the main looper, so the looper is idled before the page and subtab
        // are checked.
        BusProvider.getBus().post(new MessageUnreadEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.notification_radio_btn)).isChecked());
        await(() -> texts(tab(main, NotificationFragment.class)).contains("Vera (vera@example.org)"));
        // The tab remembers the requests page: the next session's Messages tab opens there, loaded.
        MainActivity next = main();
        click(next.findViewById(R.id.tab_rb_message));
        await(() -> texts(tab(next, NotificationFragment.class)).contains("Vera (vera@example.org)"));
        // The first activity is still registered on the bus. An event with 1 checks that
        // activity's alerts subtab, message_radio_btn.
        BusProvider.getBus().post(new MessageUnreadEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.message_radio_btn)).isChecked());
    }

    @Test
    public void aPushAlertOpensTheScreenItsTypeNames() {
        // signIn comes from Backend. The ShowActivity built next goes on to start MainActivity,
        // which is built from the started Intent.
        signIn(app());
        Robolectric.buildActivity(ShowActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class, started()).setup();
        await(() -> "U1".equals(JPushInterface.getAlias()));
        // DataType 1 shows the alert text in a dialog. Confirming restarts MainActivity with jump
        // 1.
        JPushInterface.sendNotification(app(), "U1", "GEOZON", "Misha pressed SOS", "{\"DataType\":\"1\",\"DeviceID\":\"101\",\"IMEI\":\"860000000000101\"}");
        assertEquals("Misha pressed SOS", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        Intent alarms = started();
        assertEquals(MainActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(1, alarms.getIntExtra("jump", -1));

        // DataType 4 instead opens PhotoListActivity, with the push's IMEI passed as SerialNumber.
        JPushInterface.sendNotification(app(), "U1", "GEOZON", "New photo", "{\"DataType\":\"4\",\"DeviceID\":\"101\",\"IMEI\":\"860000000000101\"}");
        confirm();
        Intent album = started();
        assertEquals(PhotoListActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("860000000000101", album.getStringExtra("SerialNumber"));
    }
}
