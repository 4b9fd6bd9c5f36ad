/*
 * Robolectric tests of the photo album screen. Before each test the app signs in, selects entry 0
 * through HomeScreensTest, opens the command list and clicks its row at position 10, which must
 * read "Photo album". PhotoListActivity is then built from the intent that click started. The
 * tests wait on the RecyclerView and compare what it shows, or what a deletion leaves, with the
 * server's "photos" table. The list fills asynchronously, so every check on it goes through await.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The album of the watch in the extra "SerialNumber" (the command list's and the push dialog's intent). */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest extends Backend {
    /**
     * Built again in open() before each test, from the intent the command list started.
     */
    private PhotoListActivity activity;
    private RecyclerView list;

    /** Opens the album from the "Photo album" row of the command list of the watch Misha (RU_Z3). */
    @Before
    public void open() {
        signIn(RuntimeEnvironment.getApplication());
        HomeScreensTest.select(RuntimeEnvironment.getApplication(), 0);
        CommandListActivity commands = Robolectric.buildActivity(CommandListActivity.class).setup().get();
        RecyclerView rows = commands.findViewById(R.id.recyclerView);
        // Row 10 may lie off screen, and findViewHolderForAdapterPosition gives null for a row
        // that is not laid out. So the list is scrolled there and the test waits for the holder
        // before it uses it.
        rows.scrollToPosition(10);
        await(() -> rows.findViewHolderForAdapterPosition(10) != null);
        assertNotNull(AddDviceActivityTest.withText(rows.findViewHolderForAdapterPosition(10).itemView, "Photo album"));
        rows.findViewHolderForAdapterPosition(10).itemView.performClick();
        // getNextStartedActivity takes the intent the row click recorded. Its SerialNumber extra
        // must name the selected watch before the album is built from that intent.
        Intent started = shadowOf(commands).getNextStartedActivity();
        assertEquals("860000000000101", started.getStringExtra("SerialNumber"));
        activity = Robolectric.buildActivity(PhotoListActivity.class, started).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * True as soon as one row of the server's photos table has this FileId, false when none does;
     * each call reads the table afresh.
     */
    private static boolean hasFile(int fileId) {
        for (JsonElement e : server().table("photos")) {
            if (e.getAsJsonObject().get("FileId").getAsInt() == fileId) return true;
        }
        return false;
    }

    @Test
    public void showsThePhotosAndTheVideosOfTheWatch() {
        // Both counts are awaited, because the adapter can hold three items before the
        // RecyclerView has laid out three children, and getChildAt below needs the views.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // endsWith compares only the time of day of the first row, whatever date text comes before
        // it.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.time_tv)).getText().toString().endsWith("10:15:00"));
        ((RadioButton) activity.findViewById(R.id.video_rb)).setChecked(true);
        // Checking the video button filters the list, and exactly one of the three files is
        // expected to remain.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deletesTheSelectedFiles() {
        await(() -> list.getChildCount() == 3);
        // The menu item Menu.FIRST + 2 is clicked twice. The first click shows the check boxes,
        // and the second, once a row is checked, opens the confirmation dialog.
        shadowOf(activity).clickMenuItem(Menu.FIRST + 2);
        await(() -> list.getChildAt(1).findViewById(R.id.select_cb).isShown());
        // In selection mode a click on the row itself toggles its check box, which is what the
        // next wait expects.
        list.getChildAt(1).performClick();
        await(() -> ((CheckBox) list.getChildAt(1).findViewById(R.id.select_cb)).isChecked());
        shadowOf(activity).clickMenuItem(Menu.FIRST + 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion makes a round trip to the server, so the test waits for both results. The
        // checked row at index 1 must be FileId 12: 12 leaves the table while 11 and 13, checked
        // next, stay.
        await(() -> !hasFile(12) && list.getAdapter().getItemCount() == 2);
        assertTrue(hasFile(11) && hasFile(13));
    }
}
