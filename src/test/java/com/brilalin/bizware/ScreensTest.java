/*
 * Opens every screen declared in the app's manifest under Robolectric and collects the ones that
 * fail on a missing resource, a failed inflation or a wrong view cast. Failures are taken both
 * from exceptions thrown out of setup and from throwables attached to log entries. A screen may be
 * listed more than once if both sources report it.
 */
package com.brilalin.bizware;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Every screen of the manifest opens with the resources its code names. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityInflatesItsLayouts() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.brilalin.bizware", PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // The log is cleared per screen so entries from the previous screen are not blamed on
            // this one.
            ShadowLog.reset();
            try {
                // A manifest entry that is not an Activity fails in asSubclass with
                // ClassCastException, and is recorded like a layout error.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            } catch (Throwable t) {
                // Throwable is caught so that even an Error does not stop the loop; causes outside
                // the three kinds are ignored.
                addIfResourceError(broken, info.name, t);
            }
            // Screens catch their own errors and log them through DlgAlert.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                addIfResourceError(broken, info.name, item.throwable);
            }
        }
        // Comparing against an empty list puts every broken screen and its cause in one failure
        // message.
        assertEquals(new ArrayList<String>(), broken);
    }

    private static void addIfResourceError(List<String> broken, String screen, Throwable t) {
        // The cause chain is walked from the outside in, so a wrapper holding an InflateException
        // that holds a NotFoundException is recorded once, as the InflateException; log items
        // without a throwable pass null and add nothing.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof Resources.NotFoundException || c instanceof InflateException
                    || c instanceof ClassCastException) {
                broken.add(screen + ": " + c);
                return;
            }
        }
    }
}
