// Stand-in for the SafeDK ad-SDK monitor's creative tracking: notes the SDK's file, hands the stream back.
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.utils.Logger;

import java.io.FileOutputStream;

public class CreativeInfoManager {
    public static FileOutputStream a(String sdkPackage, String path, FileOutputStream stream) {
        Logger.d("CreativeInfoManager", sdkPackage + " file " + path);
        return stream;
    }
}
