/*
 * Robolectric test that records five frames through Recorder and compares the resulting file with
 * the frame bytes laid end to end, so each frame must arrive exactly once and in order.
 */
package com.pelmeria.natcorder;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Test
    public void everyFrameReachesTheFileInOrder() throws Exception {
        File file = File.createTempFile("recording", ".mp4");
        Recorder recorder = new Recorder(file.getPath(), 16, 16, 100000, 30, 1);
        byte[] expected = new byte[5 * 384]; // five 16x16 YUV420 frames
        // Each 384-byte frame is filled with its index plus one, so bytes 384 to 767 are all 2,
        // and a dropped or swapped frame would change the file.
        for (int i = 0; i < expected.length; i++) expected[i] = (byte) (i / 384 + 1);
        for (int i = 0; i < 5; i++)
            recorder.encodeFrame(java.util.Arrays.copyOfRange(expected, i * 384, (i + 1) * 384), i * 33_333_333L);
        recorder.stop();
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }
}
