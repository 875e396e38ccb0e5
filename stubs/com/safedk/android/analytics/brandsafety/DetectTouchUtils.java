// Stand-in for the SafeDK ad-SDK monitor's touch detection: notes each touch through Logger.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

import com.safedk.android.utils.Logger;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Logger.d("DetectTouchUtils", sdkPackage + " " + event);
    }
}
