/*
 * Robolectric tests of MultidexActivity and the SystemTool queries the engine makes. The
 * activity's content view is the engine view and becomes UnityPlayer.currentActivity. Touches are
 * logged under DetectTouchUtils and still reach the view. GetAdid starts an asynchronous lookup
 * and returns null until it completes, while GetInstallDate and GetLocale read package info and
 * the default locale. The field initializers give each test a fresh activity.
 */
package com.quanetra.multidex_application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.my.SystemTool;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.TimeZone;

/** The launcher activity, and the SystemTool calls that the engine makes once it has started. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Saved before any test changes it so that restoreTimeZone can put it back, because the
     * default time zone is shared across the JVM and would leak into later tests.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private final MultidexActivity activity = Robolectric.buildActivity(MultidexActivity.class).setup().get();
    /**
     * This is the first child of the android.R.id.content frame, which is the view given to
     * setContentView.
     */
    private final View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    private final SystemTool tool = new SystemTool();

    @After public void restoreTimeZone() {
        TimeZone.setDefault(timeZone); // Robolectric resets the locale itself
    }

    @Test
    public void startShowsEngineViewAndSetsCurrentActivity() {
        assertTrue(content instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void touchIsRelayedThenDispatched() {
        int[] touches = {0};
        // The listener counts its calls and always returns true, which marks the event as
        // consumed.
        content.setOnTouchListener((view, event) -> ++touches[0] > 0);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // Offsets of 5 and 7 from the view's window position put the touch inside the view, so
        // dispatch reaches its listener.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 7, 0)));
        assertEquals(1, touches[0]);
        assertTrue(ShadowLog.getLogsForTag("DetectTouchUtils").get(0).msg
                .startsWith("com.google.firebase.messaging MotionEvent { action=ACTION_DOWN"));
    }

    /**
     * The first GetAdid call must return null. The loop then polls every 10 ms for up to 500
     * tries, about 5 seconds, running pending main-looper tasks until an id appears.
     */
    private String adidAfterLookup() throws InterruptedException {
        assertNull(tool.GetAdid());
        for (int i = 0; i < 500 && tool.GetAdid() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return tool.GetAdid();
    }

    @Test
    public void getAdidStartsLookupThenReturnsTheSameId() throws Exception {
        String id = adidAfterLookup();
        assertFalse(id.isEmpty());
        assertEquals(id, tool.GetAdid());
    }

    @Test
    public void getAdidWithLimitedTrackingReturnsMessage() throws Exception {
        // commit writes synchronously, so the flag is already stored before the lookup reads it.
        activity.getSharedPreferences("advertising_id", 0).edit().putBoolean("limit_ad_tracking", true).commit();
        assertEquals("did not found GAID... sorry", adidAfterLookup());
    }

    @Test
    public void getInstallDateFormatsFirstInstallTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 1709640000000 ms is noon UTC, so with UTC as the default zone the formatted date stays
        // on the 5th.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .firstInstallTime = 1709640000000L; // 2024-03-05T12:00:00Z
        assertEquals("2024-03-05", tool.GetInstallDate());
    }

    @Test
    public void getLocaleGivesDefaultLocale() {
        Locale.setDefault(Locale.CANADA_FRENCH);
        assertEquals("fr_CA", tool.GetLocale());
    }
}
