package com.example.administrator.pinto365;

import android.os.Looper;

import com.example.administrator.pinto365.utils.UtilsModel;

import java.io.File;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the backend replacement on a free port, and waiting for answers on the main thread. */
public class Backend {

    public static BackendServer start() throws Exception {
        // Port 0 lets the system pick a free port, so servers never clash on one. The data is read
        // from stubs/server/data.
        BackendServer server = new BackendServer(new File("stubs/server/data")).start(0);
        // The app finds the backend through this system property, so it is set before any screen
        // opens.
        System.setProperty(UtilsModel.BACKEND, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The wait gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the callbacks that answers posted to the main thread. The sleep gives
            // the request threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
