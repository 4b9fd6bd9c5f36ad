/*
 * Exercises HomeChatActivity against the Backend chat table: history order, sending text,
 * recording and sending voice, playing voice through NoticeVoiceService, clearing history, and
 * opening from a push. Every test signs in and selects watch 101 first. open builds the activity
 * from an Intent that carries either the extra Home passes or the jump extras naming another
 * watch. rows reads each position's content_tv through row, which forces a tall layout, and chat
 * filters server rows by DeviceId to check what reached the server.
 */
package com.welneren.geozoncare.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welneren.geozoncare.NoticeVoiceService;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.event.MessageUnreadEvent;
import com.welneren.geozoncare.support.Backend;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The chat with a watch, opened as Home opens it (selected watch 101) or as a chat push does. */
@RunWith(RobolectricTestRunner.class)
public class HomeChatTest extends Backend {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAndSelect() {
        signIn(app);
        // Position 0 selects watch 101, whose chat the tests read through chat(101).
        HomeScreensTest.select(app, 0);
    }

    private HomeChatActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeChatActivity.class, intent).setup().get();
    }

    private HomeChatActivity openFromHome() {
        // This is the same extra key and value that Home uses to open the chat.
        return open(new Intent(app, HomeChatActivity.class).putExtra("HomeChatActivity", 2));
    }

    /** Row i of the list, laid out tall enough to hold every row. */
    static View row(HomeChatActivity chat, int i) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // An exact 480x4000 measure and layout lets the RecyclerView bind a holder for every row.
        // Without it, findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static List<String> rows(HomeChatActivity chat) {
        List<String> rows = new ArrayList<>();
        // The item count is read again on each pass, and each call to row measures and lays the
        // list out again.
        for (int i = 0; i < ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(chat, i).findViewById(R.id.content_tv)).getText().toString());
        }
        return rows;
    }

    private static List<JsonObject> chat(int deviceId) {
        List<JsonObject> rows = new ArrayList<>();
        // Rows keep the server table's order, so chat(101).get(4) is the fifth row for that watch.
        for (JsonElement e : server().table("chat")) {
            if (e.getAsJsonObject().get("DeviceId").getAsInt() == deviceId) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    @Test
    public void showsTheHistoryOldestFirstAndSendsAText() {
        HomeChatActivity chat = openFromHome();
        await(() -> rows(chat).size() == 4);
        // Voice rows show their length in seconds followed by a double quote, and text rows show
        // their content, oldest first.
        assertEquals(List.of("4\"", "Dinner at seven", "6\"", "3\""), rows(chat));

        ((TextView) chat.findViewById(R.id.chat_et)).setText("On my way");
        chat.findViewById(R.id.send_btn).performClick();
        await(() -> rows(chat).size() == 5);
        assertTrue(rows(chat).contains("On my way"));
        // The sent text must also reach the server as the fifth row of watch 101.
        assertEquals("On my way", chat(101).get(4).get("Content").getAsString());
    }

    @Test
    public void recordsAndSendsAVoiceWhileTheButtonIsHeld() throws Exception {
        HomeChatActivity chat = openFromHome();
        await(() -> rows(chat).size() == 4);
        View button = chat.findViewById(R.id.voice_btn);
        // ACTION_DOWN on voice_btn starts a recording into chat.voiceFile, which the test then
        // fills with known bytes.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        byte[] voice = "#!AMR\nhello".getBytes();
        Files.write(chat.voiceFile.toPath(), voice); // what the microphone recorded
        // Three seconds of main-looper time pass while the button is held, which gives a length of
        // 3. That is why a second "3\"" row appears and Long is 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        await(() -> rows(chat).size() == 5);
        assertEquals(2, Collections.frequency(rows(chat), "3\""));
        JsonObject sent = chat(101).get(4);
        assertEquals(3, sent.get("Long").getAsInt());
        // The stored IdentityID plus ".amr" must equal the local recording's file name.
        assertEquals(chat.voiceFile.getName(), sent.get("IdentityID").getAsString() + ".amr");
        String url = sent.get("FileUrl").getAsString();
        // The number 7 is the length of "/files/", so the substring is the server's file key. The
        // uploaded bytes must equal what was written.
        assertArrayEquals(voice, server().file(url.substring(url.indexOf("/files/") + 7)));
    }

    @Test
    public void playsAVoiceThroughTheServiceMarksItReadAndThenPlaysItFromTheCache() {
        HomeChatActivity chat = openFromHome();
        await(() -> rows(chat).size() == 4);
        // Row 3 is the 3-second voice with IdentityID v4.
        row(chat, 3).performClick();

        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(NoticeVoiceService.class.getName(), play.getComponent().getClassName());
        // The first play streams from the server's files path with VoiceType URL, because nothing
        // is cached yet.
        assertEquals(server().url() + "files/voice/4.amr", play.getStringExtra("URL"));
        assertEquals("v4", play.getStringExtra("IdentityID"));
        assertEquals("URL", play.getStringExtra("VoiceType"));
        // While the voice plays, its row gets a play marker before the length.
        assertEquals("\u25B6 3\"", rows(chat).get(3));
        // Playing marks the message read on the server, and then the row's unread dot becomes
        // invisible.
        await(() -> chat(101).get(3).get("IsRead").getAsBoolean());
        await(() -> row(chat, 3).findViewById(R.id.unread_v).getVisibility() == View.INVISIBLE);

        // The service plays the voice and keeps a copy in the watch's voice folder.
        Robolectric.buildService(NoticeVoiceService.class, play).create().startCommand(0, 1);
        // The cache path is voice/<device id>/<IdentityID>.amr under the app's files directory.
        File cached = new File(app.getFilesDir(), "voice/101/v4.amr");
        await(cached::exists);
        row(chat, 3).performClick();
        Intent again = shadowOf(app).getNextStartedService();
        // Once the file exists, a second click plays it as LocalFile from the cached path instead
        // of the URL.
        assertEquals("LocalFile", again.getStringExtra("VoiceType"));
        assertEquals(cached.getPath(), again.getStringExtra("URL"));
    }

    @Test
    public void clearsTheHistoryAfterConfirming() {
        HomeChatActivity chat = openFromHome();
        await(() -> rows(chat).size() == 4);
        // This is the options-menu id that the activity gives its clear-history item.
        shadowOf(chat).clickMenuItem(Menu.FIRST + 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(chat).isEmpty());
        assertTrue(chat(101).isEmpty());
        // Only watch 101's rows are removed, and the single row of watch 103 stays.
        assertEquals(1, chat(103).size());
    }

    @Test
    public void aChatPushOpensTheChatOfItsWatchAndANewMessageReloadsIt() {
        // The jump extras name watch 103 and its IMEI, so the chat shown is 103's even though 101
        // is selected.
        HomeChatActivity chat = open(new Intent(app, HomeChatActivity.class).putExtra("jump_intent", true)
                .putExtra("jump_DeviceID", 103).putExtra("jump_imei", "860000000000103"));
        await(() -> rows(chat).size() == 1);
        assertEquals("I am at school", rows(chat).get(0));

        JsonObject message = chat(103).get(0).deepCopy();
        message.addProperty("FileId", 99);
        message.addProperty("Content", "Home soon");
        // A far-future Created time sorts the new message last, so it appears at index 1. FileId
        // 99 keeps it distinct from the copied row.
        message.addProperty("Created", "9999-01-01 00:00:00");
        server().table("chat").add(message);
        // Posting MessageUnreadEvent on the bus makes the open chat reload from the server.
        BusProvider.getBus().post(new MessageUnreadEvent(0));
        await(() -> rows(chat).size() == 2);
        assertEquals("Home soon", rows(chat).get(1));
    }
}
