/*
 * Base class for the app tests: each test gets a new Gateway before it runs, and afterwards any
 * request still in flight is drained before the server stops.
 */
package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import gateway.Gateway;

/** A test of the app's jobs, each against a fresh gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startStandIn() throws Exception {
        AppFlow.startGateway();
    }

    @After
    public void stopStandIn() {
        // Requests still under way would answer into the next test.
        finishRequests();
        Gateway.stop();
    }

    /** Lets requests still under way (and those their replies send) finish. */
    static void finishRequests() {
        // Two rounds, because a reply handled in the first round can send another request.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AtomicBoolean done = new AtomicBoolean();
            // SERIAL_EXECUTOR runs tasks one at a time, so this marker runs only after every task
            // queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
            await("the last requests", done::get);
        }
    }
}
