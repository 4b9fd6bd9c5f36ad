/*
 * Drives the Messages tab's two pages against the backend tables: InfoFragment lists alerts, and
 * NotificationFragment lists join requests. Alerts load in pages: a first page of 20, then 2 more
 * after an upward drag at the list's end. On both pages, edit_tv switches to edit mode, where
 * ticked rows are deleted on the backend. Accepting a request updates both the requests and shares
 * tables. The alerts page offers to add a watch when the user has none.
 */
package com.welneren.geozoncare.ui;

import static com.welneren.geozoncare.ui.Screens.assertStarted;
import static com.welneren.geozoncare.ui.Screens.click;
import static com.welneren.geozoncare.ui.Screens.login;
import static com.welneren.geozoncare.ui.Screens.main;
import static com.welneren.geozoncare.ui.Screens.tab;
import static com.welneren.geozoncare.ui.Screens.text;
import static com.welneren.geozoncare.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.AddDviceActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.fragment.InfoFragment;
import com.welneren.geozoncare.ui.fragment.NotificationFragment;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Messages tab: the alerts of all the user's watches, and the requests to join them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Backend {

    /**
     * The row's view holder must already be laid out, or findViewHolderForAdapterPosition returns
     * null. This is why the tests scroll back to position 0 before ticking.
     */
    private static void tick(RecyclerView list, int row) {
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.Delete_CheckBox));
    }

    @Test
    public void alertsPageAndTheChosenOnesAreDeleted() {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_rb_message));
        View info = tab(main, InfoFragment.class);
        RecyclerView list = info.findViewById(R.id.recyclerView);
        // The first page holds 20 alerts.
        await(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling to the last row lets the upward drag from y 400 to 10 load the next page
        // rather than a refresh.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        View spring = info.findViewById(R.id.springview);
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
        }
        // The next page adds the remaining 2 alerts, for 22 in all.
        await(() -> list.getAdapter().getItemCount() == 22);

        list.scrollToPosition(0);
        click(main.findViewById(R.id.edit_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode with nothing ticked, edit_tv reads Cancel. Once rows are ticked it reads
        // Delete, and a click then deletes them.
        assertEquals(main.getString(R.string.App_Cancel), text(main.getWindow().getDecorView(), R.id.edit_tv));
        tick(list, 0);
        tick(list, 1);
        assertEquals(main.getString(R.string.App_Delete), text(main.getWindow().getDecorView(), R.id.edit_tv));
        click(main.findViewById(R.id.edit_tv));
        // Deleting the 2 ticked rows leaves 20, both in the backend table and in the list.
        await(() -> server().table("alerts").size() == 20 && list.getAdapter().getItemCount() == 20);
        // After the deletion the button returns to Edit.
        assertEquals(main.getString(R.string.App_Edit), text(main.getWindow().getDecorView(), R.id.edit_tv));
    }

    @Test
    public void aRequestIsAcceptedAndThenDeleted() {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_rb_message));
        click(main.findViewById(R.id.notification_radio_btn));
        View notifications = tab(main, NotificationFragment.class);
        RecyclerView list = notifications.findViewById(R.id.notification_rv);
        await(() -> list.getAdapter().getItemCount() == 1);
        // A row shows the requester's name and email, the watch IMEI and the requested relation.
        assertTrue(texts(notifications).contains("Vera (vera@example.org) asks to join 860000000000101: Grandmother"));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accept_btn));
        await(() -> texts(notifications).contains(main.getString(R.string.NotificationVC_Accepted)));
        JsonObject request = server().table("requests").get(0).getAsJsonObject();
        // Status 1 is the value the accepted request holds in the backend.
        assertEquals(1, request.get("Status").getAsInt());
        // |= across the whole table, so any share row joining user 3 to watch 101 passes.
        boolean shared = false;
        for (JsonElement s : server().table("shares")) {
            shared |= s.getAsJsonObject().get("UserId").getAsInt() == 3 && s.getAsJsonObject().get("DeviceId").getAsInt() == 101;
        }
        assertTrue(shared);

        click(main.findViewById(R.id.edit_tv));
        shadowOf(Looper.getMainLooper()).idle();
        tick(list, 0);
        click(main.findViewById(R.id.edit_tv));
        // The ticked request is removed from both the backend and the list.
        await(() -> server().table("requests").size() == 0 && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void pullingTheAlertsAfterTheLastWatchWentOffersToAddOneAndPutsTheListBack() {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_rb_message));
        View info = tab(main, InfoFragment.class);
        RecyclerView list = info.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 20);
        // Set after the first page has loaded, so only the following pull-down sees zero watches.
        SharedPref.getInstance(main).putInt("DeviceCount", 0);
        View spring = info.findViewById(R.id.springview);
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
        }
        // While the pull is held, the list is pushed down by its translation.
        assertTrue(list.getTranslationY() > 0);
        // The page then shows the add-watch offer and returns the list's translation to 0.
        await(() -> texts(info).contains(main.getString(R.string.DeviceListVC_AddDevice)) && list.getTranslationY() == 0);
    }

    @Test
    public void withoutAWatchTheAlertsOfferToAddOne() {
        // This user has no watch. login is used instead of main(), which waits for the watch named
        // Misha.
        MainActivity main = login("vera@example.org", "granny33");
        click(main.findViewById(R.id.tab_rb_message));
        View info = tab(main, InfoFragment.class);
        await(() -> texts(info).contains(main.getString(R.string.DeviceListVC_AddDevice)));
        // The add button is found as the first Button inside progress_activity.
        click(Screens.find(info.findViewById(R.id.progress_activity), Button.class));
        assertStarted(AddDviceActivity.class);
    }
}
