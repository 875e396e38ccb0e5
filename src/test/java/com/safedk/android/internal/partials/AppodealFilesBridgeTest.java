/*
 * Robolectric tests of AppodealFilesBridge.fileOutputStreamCtor. It opens a FileOutputStream for
 * the file, logs the call under SafeDKFiles, and passes the stream through CreativeInfoManager
 * tagged with the com.appodeal package. When the parent folder is missing, the call fails with
 * FileNotFoundException.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppodealFilesBridgeTest {

    @Test
    public void opensALoggedStreamHandedThroughCreativeInfoManager() throws Exception {
        File file = File.createTempFile("creative", ".bin");
        try (FileOutputStream stream = AppodealFilesBridge.fileOutputStreamCtor(file)) {
            stream.write(7);
        }
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(file.toPath()));
        assertEquals("fileOutputStreamCtor started, file = " + file, ShadowLog.getLogsForTag("SafeDKFiles").get(0).msg);
        // Index 0 is the first entry for each tag, so each tag must have been logged before any
        // other message under it.
        assertEquals("com.appodeal file " + file, ShadowLog.getLogsForTag("CreativeInfoManager").get(0).msg);
    }

    @Test
    public void missingFolderThrowsFileNotFound() throws Exception {
        // The absent subfolder is never created, so opening the stream fails just as a plain
        // FileOutputStream would.
        File file = new File(Files.createTempDirectory("creatives").toFile(), "absent/creative.bin");
        assertThrows(FileNotFoundException.class, () -> AppodealFilesBridge.fileOutputStreamCtor(file));
    }
}
