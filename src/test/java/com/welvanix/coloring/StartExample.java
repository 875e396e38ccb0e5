/*
 * A single Robolectric run that prints what the app does rather than asserting it. It starts
 * MultidexActivity, polls SystemTool for the advertising id, and reads the install date and
 * locale. It then opens ReceiveParamsActivity with a deep link to show the message relayed to the
 * engine, and records three blank frames to a temporary MP4. Everything goes to standard output,
 * so the results are read from the test log.
 */
package com.welvanix.coloring;

import android.content.Intent;
import android.net.Uri;

import com.my.SystemTool;
import com.norvano.ReceiveParamsActivity;
import com.pelmeria.natcorder.Recorder;
import com.quanetra.multidex_application.MultidexActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The start (mvn test -Dtest=StartExample): launches the app and does the engine's part. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(MultidexActivity.class).setup();
        System.out.println("Started; UnityPlayer.currentActivity = " + UnityPlayer.currentActivity);

        SystemTool tool = new SystemTool();
        System.out.println("GetAdid, first call: " + tool.GetAdid());
        // The first GetAdid call only starts the lookup, and this loop waits up to 500 tries of 10
        // ms each, running main-looper tasks between them.
        for (int i = 0; i < 500 && tool.GetAdid() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("GetAdid after the lookup: " + tool.GetAdid());
        System.out.println("GetInstallDate: " + tool.GetInstallDate());
        System.out.println("GetLocale: " + tool.GetLocale());

        Robolectric.buildActivity(ReceiveParamsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("welvanixcoloring://open?picture=12"))).setup();
        System.out.println("Link relayed: " + ShadowLog.getLogsForTag("Unity").get(0).msg);

        File file = File.createTempFile("recording", ".mp4");
        Recorder recorder = new Recorder(file.getPath(), 16, 16, 100000, 30, 1);
        // Each frame is an all-zero 16x16 YUV420 buffer of 384 bytes, stamped 0, 33,333,333 and
        // 66,666,666 ns.
        for (int i = 0; i < 3; i++) recorder.encodeFrame(new byte[384], i * 33_333_333L);
        recorder.stop();
        // file.length is read after stop returns, when the muxer has already closed the file.
        System.out.println("Recorded 3 frames of 384 bytes to " + file + ": " + file.length() + " bytes");
    }
}
