/*
 * Covers binding a watch to an account: checking a typed IMEI, reading one from a scanned invite
 * code, choosing a relation, and the share row that results on the server. Screens are chained by
 * hand. Each step's next started intent is used to build the following activity, and results go
 * back through receiveResult, because Robolectric does not move between activities on its own.
 * Helpers scan the server's "shares" table for a user–device pair and search a view tree for a
 * view with a given text. Server replies are awaited rather than asserted at once.
 */
package com.welneren.geozoncare.ui.activity;

import static com.welneren.geozoncare.ui.activity.RegisterNewActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.google.gson.JsonObject;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a watch: the number is checked, a relation chosen, the watch bound. */
@RunWith(RobolectricTestRunner.class)
public class AddDviceActivityTest extends Backend {

    /**
     * Scans the server's shares table for the row that links this user to this device and returns
     * null when there is none, so await can poll it until the binding arrives.
     */
    private static JsonObject share(int userId, int deviceId) {
        for (JsonElement e : server().table("shares")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("UserId").getAsInt() == userId && s.get("DeviceId").getAsInt() == deviceId) return s;
        }
        return null;
    }

    /** The check step as InfoFragment opens it, with the number typed and checked. */
    private static AddDviceActivity check(String number) {
        // The activity is built without extras; pressing next sends the check request, and callers
        // await the toast or the started screen.
        AddDviceActivity activity = Robolectric.buildActivity(AddDviceActivity.class).setup().get();
        type(activity, R.id.imei_edt, number);
        activity.findViewById(R.id.next_btn).performClick();
        return activity;
    }

    /**
     * Depth-first search that returns the first view, checking a parent before its children, whose
     * text equals the given text exactly; it returns null when no view matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // The instanceof test sits in the loop condition, so a leaf view that is not a ViewGroup
        // skips the loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aUserWithoutWatchesAddsOneFromHome() {
        // Logs in through the UI, with the consent box ticked, as an account that owns no watches
        // yet; this is why home later offers "Add watch".
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_number_edt, "vera@example.org");
        type(login, R.id.password_edt, "granny33");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // MainActivity is started only after the log-in reply, so the test peeks until the intent
        // exists and then builds home from it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        View decor = main.getWindow().getDecorView();
        // The "Add watch" entry appears only once home has loaded the empty watch list.
        await(() -> withText(decor, "Add watch") != null);
        withText(decor, "Add watch").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddDviceActivity.class.getName(), started.getComponent().getClassName());
        AddDviceActivity activity = Robolectric.buildActivity(AddDviceActivity.class, started).setup().get();
        type(activity, R.id.imei_edt, "860000000000104");
        activity.findViewById(R.id.next_btn).performClick();
        // The next screen opens only after the server has accepted the IMEI, so its intent is
        // polled for.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AddDeviceNextActivity next = Robolectric.buildActivity(AddDeviceNextActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        next.findViewById(R.id.relation_ll).performClick();
        Intent toRelation = shadowOf(next).getNextStartedActivity();
        // Coming from this path the relation screen gets AddType 1; the last test shows that
        // AddType 2 changes the offered labels.
        assertEquals(1, toRelation.getIntExtra("AddType", -1));
        AddDeviceRelationActivity relation = Robolectric.buildActivity(AddDeviceRelationActivity.class, toRelation).setup().get();
        // Choosing a relation finishes the relation screen with a result, which receiveResult then
        // hands back to the previous screen by hand.
        relation.findViewById(R.id.relation_mom_tv).performClick();
        assertTrue(relation.isFinishing());
        shadowOf(next).receiveResult(toRelation, shadowOf(relation).getResultCode(), shadowOf(relation).getResultIntent());
        assertEquals("Mom", ((TextView) next.findViewById(R.id.RelationName_EditText)).getText().toString());
        next.findViewById(R.id.next_btn).performClick();
        // Binding creates a share row for user 3 and device 104 on the server, carrying the chosen
        // relation name.
        await(() -> share(3, 104) != null);
        assertEquals("Mom", share(3, 104).get("RelationName").getAsString());
        await(() -> shadowOf(next).peekNextStartedActivity() != null);
        // After binding, the flow returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAnUnknownNumberAndAWatchAlreadyInTheList() {
        // A signed-in account is needed so that the server can compare the number against the
        // user's own watch list.
        signIn(RuntimeEnvironment.getApplication());
        AddDviceActivity activity = check("123");
        // An IMEI the server does not know is refused with a toast.
        await(() -> "No watch has this IMEI".equals(ShadowToast.getTextOfLatestToast()));
        // Device 101 is already bound to the signed-in account, so this second check screen is
        // refused with the "already in your list" toast.
        check("860000000000101");
        await(() -> "This watch is already in your list".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first screen is checked here: its rejected number started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theScannedInviteCodeGivesTheNumber() {
        AddDviceActivity activity = Robolectric.buildActivity(AddDviceActivity.class).setup().get();
        activity.findViewById(R.id.scan_btn).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is a URL, and only the value of its IMEI query parameter ends up in the
        // number field.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", server().url() + "files/app.apk?IMEI=860000000000104"));
        assertEquals("860000000000104", ((TextView) activity.findViewById(R.id.imei_edt)).getText().toString());
    }

    @Test
    public void anElderWatchOffersItsRelationsAndTheTypedOneIsConfirmed() {
        // AddType 2 gives the relation screen the labels for an elder's watch, so the usual father
        // slot reads "Husband".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceRelationActivity.class).putExtra("AddType", 2);
        AddDeviceRelationActivity relation = Robolectric.buildActivity(AddDeviceRelationActivity.class, intent).setup().get();
        assertEquals("Husband", ((TextView) relation.findViewById(R.id.tv_dad)).getText().toString());
        // The custom entry opens a MaterialDialog in which the relation name is typed.
        relation.findViewById(R.id.relation_default_tv).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Uncle");
        // In this dialog the confirming action sits on the negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(relation::isFinishing);
        assertEquals("Uncle", shadowOf(relation).getResultIntent().getStringExtra("relation"));
        // A typed relation comes back with the typed name and avatarId 8.
        assertEquals(8, shadowOf(relation).getResultIntent().getIntExtra("avatarId", -1));
    }
}
