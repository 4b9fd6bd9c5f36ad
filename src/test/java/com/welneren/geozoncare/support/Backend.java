package com.welneren.geozoncare.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import backend.Server;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run the app against the stand-in backend: the server starts once per run
 * (per class loader) on a free port of 127.0.0.1, the property geozoncare.server points net.Api at
 * it before the app first uses Api, and every test starts from the seed (stubs/backend/seed.json).
 */
public abstract class Backend {
    private static Server server;

    public static synchronized Server server() {
        if (server == null) {
            try {
                server = Server.start(0, Server.SEED);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("geozoncare.server", server.url());
        }
        return server;
    }

    @Before
    public void resetBackend() {
        server().reset();
        // The user allowed what the app's manifest requests, as on a phone where the app ran before;
        // otherwise the system's permission screen may be queued among the app's own screens.
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the last clicks left on the main looper, such as ButterKnife re-enabling its clicks for the next test. */
    @After
    public void settleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seed's owner (anna@example.org, UserId 1) signed in, stored as LoginActivity stores a log-in. */
    public static void signIn(Context context) {
        SharedPref sp = SharedPref.getInstance(context);
        sp.putInt("UserId", 1);
        sp.putInt("LoginType", 0);
        sp.putString("LoginName", "anna@example.org");
        sp.putString("pwd", "watch123");
        sp.putString("Access_Token", server().token("anna@example.org"));
    }

    /** Runs body with the backend down (calls fail as on a lost network), then brings it back on its port from the seed. */
    public static synchronized void offline(Runnable body) {
        int port = server().port();
        server.stop();
        try {
            body.run();
        } finally {
            try {
                server = Server.start(port, Server.SEED);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from the io threads), at most 30 s (a loaded machine is slow). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Condition not met within 30 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
