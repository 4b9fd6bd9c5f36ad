/*
 * Drives the Family tab and the admin hand-over screen through their views against the test
 * backend, then checks the backend's tables directly. family() opens the tab and waits for the
 * loaded list, row() taps an entry by adapter position, and share() finds a user's record for
 * watch 101. The data is reset before each test, so every test starts from the seed again.
 */
package com.welneren.geozoncare.ui;

import static com.welneren.geozoncare.ui.Screens.app;
import static com.welneren.geozoncare.ui.Screens.click;
import static com.welneren.geozoncare.ui.Screens.choose;
import static com.welneren.geozoncare.ui.Screens.confirm;
import static com.welneren.geozoncare.ui.Screens.dialog;
import static com.welneren.geozoncare.ui.Screens.main;
import static com.welneren.geozoncare.ui.Screens.open;
import static com.welneren.geozoncare.ui.Screens.started;
import static com.welneren.geozoncare.ui.Screens.tab;
import static com.welneren.geozoncare.ui.Screens.text;
import static com.welneren.geozoncare.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;
import com.welneren.geozoncare.ui.activity.ChangeMasterUserActivity;
import com.welneren.geozoncare.ui.activity.MainActivity;
import com.welneren.geozoncare.ui.activity.QrCodeActivity;
import com.welneren.geozoncare.ui.fragment.FamilyFragment;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Family tab: the members of the selected watch, and what the admin does with them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends Backend {

    /**
     * Returns null when the user has no record for watch 101, which the removal test relies on.
     */
    private static JsonObject share(int userId) {
        for (JsonElement s : server().table("shares")) {
            JsonObject o = s.getAsJsonObject();
            if (o.get("UserId").getAsInt() == userId && o.get("DeviceId").getAsInt() == 101) return o;
        }
        return null;
    }

    private static View family() {
        MainActivity main = main();
        click(main.findViewById(R.id.tab_rb_family));
        View family = tab(main, FamilyFragment.class);
        // Replies come back from the io threads, so the test waits for a seeded member before
        // using the list.
        await(() -> texts(family).contains("Father(Boris)"));
        return family;
    }

    private static void row(View family, int position) {
        // The holder is null unless the row is laid out, so only visible positions work.
        click(((RecyclerView) family.findViewById(R.id.family_rv)).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aMemberIsRenamedAndAnotherRemoved() {
        View family = family();
        assertTrue(texts(family).contains("Mother(Anna)"));
        row(family, 1);
        // Picks the first entry of the menu the row opens, which leads to the rename input dialog
        // checked below.
        choose(0);
        MaterialDialog rename = (MaterialDialog) dialog();
        rename.getInputEditText().setText("");
        // An empty name must keep the confirm button disabled.
        assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        rename.getInputEditText().setText("Dad");
        confirm();
        await(() -> texts(family).contains("Dad(Boris)"));
        // The rename reaches the server: user 2's record now holds the new relation name.
        assertEquals("Dad", share(2).get("RelationName").getAsString());

        row(family, 1);
        // The second menu entry, then confirm, removes the member, and the record is gone on the
        // server.
        choose(1);
        confirm();
        await(() -> !texts(family).contains("Dad(Boris)"));
        assertNull(share(2));
    }

    @Test
    public void theAdminRoleIsHandedOver() {
        click(family().findViewById(R.id.change_master_btn));
        ChangeMasterUserActivity change = open(ChangeMasterUserActivity.class, started());
        RecyclerView list = change.findViewById(R.id.family_rv);
        // Exactly one member is offered to take over.
        await(() -> list.getAdapter().getItemCount() == 1);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        confirm();
        // The screen closes itself once the hand-over is done.
        await(change::isFinishing);
        JsonObject watch = server().table("devices").get(0).getAsJsonObject();
        // The first device row now records user 2 in OriginalUserId.
        assertEquals(2, watch.get("OriginalUserId").getAsInt());
    }

    @Test
    public void aMemberIsNotOfferedTheAdminRoleForThemself() {
        // Adds user 3 to watch 101, so the list has a member besides the viewer.
        server().table("shares").add(JsonParser.parseString("{\"UserId\":3,\"DeviceId\":101,\"UserGroupId\":5,\"RelationName\":\"Grandmother\"}"));
        SharedPref sp = SharedPref.getInstance(app());
        // Stores user 2, watch Id 101 and user 2's token as the current session, in place of the
        // owner used by signIn.
        sp.putInt("UserId", 2);
        sp.putInt("Id", 101);
        sp.putString("Access_Token", server().token("boris@example.org"));
        ChangeMasterUserActivity change = open(ChangeMasterUserActivity.class, new Intent(app(), ChangeMasterUserActivity.class));
        RecyclerView list = change.findViewById(R.id.family_rv);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one entry, user 3's, is offered; the signed-in user 2 is not in the list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Vera"));
    }

    @Test
    public void theInviteShowsTheWatchsQrCode() {
        click(family().findViewById(R.id.invite_btn));
        QrCodeActivity qr = open(QrCodeActivity.class, started());
        // The ID line is checked without waiting, while the version line below is awaited because
        // it arrives later.
        assertEquals("ID:860000000000101", text(qr.getWindow().getDecorView(), R.id.ID_TextView));
        assertNotNull(((ImageView) qr.findViewById(R.id.QRcode_ImageView)).getDrawable());
        await(() -> text(qr.getWindow().getDecorView(), R.id.V_TextView).startsWith(qr.getString(R.string.App_Version) + ":4G-2024-01-"));
        assertEquals("Misha", text(qr.getWindow().getDecorView(), R.id.Name_TextView));
    }
}
