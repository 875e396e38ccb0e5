/*
 * Robolectric tests of ReceiveParamsActivity. Launching it relays the intent's data URI to the
 * engine's MainManager object, which shows up under the Unity log tag, and then finishes the
 * activity. listAllActivities and listCurrentActivities log the app's activities and its running
 * processes under their own tags.
 */
package com.norvano;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiveParamsActivityTest {

    private static ReceiveParamsActivity start(Intent intent) {
        return Robolectric.buildActivity(ReceiveParamsActivity.class, intent).setup().get();
    }

    /**
     * Returns the newest message logged under the tag, and throws IndexOutOfBoundsException if
     * nothing was logged under it.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void linkIsRelayedToMainManagerAndActivityFinishes() {
        ReceiveParamsActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("welvanixcoloring://open?page=7")));
        assertEquals("UnitySendMessage MainManager OnOpenWithUrl welvanixcoloring://open?page=7", lastLog("Unity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentWithoutUrlStillRelaysAndFinishes() {
        assertTrue(start(new Intent()).isFinishing());
        // An intent without data still reaches UnitySendMessage, whose string concatenation prints
        // a null message as null.
        assertEquals("UnitySendMessage MainManager OnOpenWithUrl null", lastLog("Unity"));
    }

    @Test
    public void listAllActivitiesLogsTheAppsActivitiesOrThrowsWhenAbsent() throws Exception {
        ReceiveParamsActivity activity = start(new Intent());
        activity.listAllActivities();
        assertEquals("com.welvanix.coloring has total 2 activities", lastLog("Morgan"));
        assertEquals("com.welvanix.coloring ::: com.norvano.ReceiveParamsActivity", lastLog("PC"));

        // Removing the package from the shadow PackageManager makes the lookup by package name
        // fail, and listAllActivities lets that exception propagate.
        shadowOf(activity.getPackageManager()).removePackage("com.welvanix.coloring");
        assertThrows(PackageManager.NameNotFoundException.class, activity::listAllActivities);
    }

    @Test
    public void listCurrentActivitiesLogsEachProcessWithItsPackages() {
        start(new Intent()).listCurrentActivities();
        // Only the start of the PCCC line is pinned to the process name, while the last PCCCE
        // entry must be exactly the package name.
        assertTrue(lastLog("PCCC").startsWith("com.welvanix.coloring "));
        assertEquals("com.welvanix.coloring", lastLog("PCCCE"));
    }
}
