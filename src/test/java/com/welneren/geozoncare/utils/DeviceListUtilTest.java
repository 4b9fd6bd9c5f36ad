/*
 * Robolectric tests of DeviceListUtil, each signed in through Backend first. They cover loading
 * the device list, storing the chosen watch's fields in SharedPref, and sending commands. load
 * attaches a list listener to personDeviceList and returns the first list it receives. The send
 * tests check three things: the state handed to the command listener, the value the server stored
 * for the command code, and the toast shown when no listener is set.
 */
package com.welneren.geozoncare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.DeviceListModel;
import com.welneren.geozoncare.support.Backend;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** DeviceListUtil under the app's App, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListUtilTest extends Backend {
    private Application app;
    private SharedPref sp;
    /**
     * Each state passed to a send listener, in arrival order; the tests index it by call.
     */
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        signIn(app);
        sp = SharedPref.getInstance(app);
    }

    private List<DeviceListModel.ItemsBean> load(DeviceListUtil util) {
        List<List<DeviceListModel.ItemsBean>> lists = new ArrayList<>();
        // The listener is set on what personDeviceList returns, after the request has started, so
        // only a later reply reaches it. lists::add keeps every list delivered.
        util.personDeviceList().setOnDeviceListListener(lists::add);
        await(() -> !lists.isEmpty());
        // Only the first delivered list is returned, even if more arrive.
        return lists.get(0);
    }

    @Test
    public void theSelectedWatchIsStoredAndKeptInRange() {
        DeviceListUtil util = new DeviceListUtil(app);
        // Position 1 is stored before loading, so the second watch of the list is expected to be
        // chosen and stored.
        sp.putInt("position", 1);
        List<DeviceListModel.ItemsBean> items = load(util);
        assertEquals(1, util.getPosition());
        JsonObject watch = null;
        // Finds the server's device row with the Id of list item 1, so each field stored in
        // SharedPref can be compared with its source.
        for (int i = 0; i < server().table("devices").size(); i++) {
            JsonObject d = server().table("devices").get(i).getAsJsonObject();
            if (d.get("Id").getAsInt() == items.get(1).Id) watch = d;
        }
        assertEquals(watch.get("Id").getAsInt(), sp.getInt("Id", -1));
        assertEquals(watch.get("SerialNumber").getAsString(), sp.getString("SerialNumber", ""));
        assertEquals(watch.get("Sim").getAsString(), sp.getString("Sim", ""));
        assertEquals(watch.get("Type").getAsString(), sp.getString("Type", ""));
        assertEquals(watch.get("TypeValue").getAsInt(), sp.getInt("TypeValue", -1));
        assertEquals(watch.get("NickName").getAsString(), sp.getString("NickName", ""));
        assertEquals(watch.get("Avatar").getAsString(), sp.getString("Avatar", ""));
        assertEquals(watch.get("DeviceType").getAsInt(), sp.getInt("DeviceType", -1));
        // DeviceCount records how many watches the loaded list held.
        assertEquals(items.size(), sp.getInt("DeviceCount", -1));

        // A stored position past the end of the list (a watch was removed) falls back to the first.
        sp.putInt("position", items.size());
        // items.size() is one past the last index, for example 2 for a two-watch list. util must
        // therefore reset the position to 0 and store the first watch's Id.
        items = load(util);
        assertEquals(0, util.getPosition());
        assertEquals(0, sp.getInt("position", -1));
        assertEquals(items.get(0).Id, sp.getInt("Id", -1));
    }

    @Test
    public void eachSendReportsTheServersStateToTheListenerSetAfterwards() {
        DeviceListUtil util = new DeviceListUtil(app);
        sp.putInt("Id", 101);
        // The listener is attached to the object sendCommand returns. State 0 is expected for
        // watch 101, and the server must have stored "1" for code 9205.
        util.sendCommand("9205", "1").setOnSendCommandListener(states::add);
        await(() -> states.size() == 1);
        assertEquals(0, (int) states.get(0));
        assertEquals("1", server().command(101, "9205"));

        // Watch 102 is offline: the command is queued (1803), still a success.
        sp.putInt("Id", 102);
        // No new listener is set here. The one attached by the first call on the same util
        // receives this second state too, which gives states its second entry.
        util.sendCommand("9205", "0");
        await(() -> states.size() == 2);
        assertEquals(1803, (int) states.get(1));
        assertEquals("0", server().command(102, "9205"));

        // With no listener the user reads the server's message.
        new DeviceListUtil(app).sendCommand("0039", "");
        // A fresh util has no listener, so the server's message for state 1803 is shown as a
        // toast. Id is still 102 in SharedPref.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The watch is offline; the command is sent when it connects", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLostNetworkIsReportedAsAFailure() {
        // Both sends run inside offline's block. One failure reaches a listener, the other a
        // toast, and both are awaited before the block ends.
        offline(() -> {
            new DeviceListUtil(app).sendCommand("0039", "").setOnSendCommandListener(states::add);
            await(() -> !states.isEmpty());
            new DeviceListUtil(app).sendCommand("0039", "");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        // A lost network must give a state other than 0 and 1803, the two states treated as sent.
        assertTrue(states.get(0) != 0 && states.get(0) != 1803);
        assertEquals(app.getString(R.string.App_Tips_NetWorkFailed), ShadowToast.getTextOfLatestToast());
    }
}
