/*
 * Stands in for direct FileOutputStream construction: it logs the call and target path, opens the
 * stream, then passes it with the "com.appodeal" tag and path to CreativeInfoManager.a, returning
 * whatever that returns.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class AppodealFilesBridge {

	
	public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
		Logger.d("AppodealFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppodealFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
		
		// Kept in its own try so a logging failure cannot stop the file from opening.
		try {
			Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file != null ? file.getPath() : "NA"));
		}
		catch (Throwable thr) {
			Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + thr.getMessage());
		}
		
		// A null file gets past the logging as "NA", but the stream constructor then throws.
		FileOutputStream retVal = new FileOutputStream(file);
		return CreativeInfoManager.a("com.appodeal", file.getPath(), retVal);
	}
	
}
