/*
 * A Unity player activity that reports each touch event to a SafeDK touch-detection helper, under
 * the Firebase messaging package name, before normal dispatch.
 */
package com.quanetra.multidex_application;

import android.view.MotionEvent;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class MultidexActivity extends MessagingUnityPlayerActivity {

    @Override protected void onResume() {super.onResume();}

    @Override public boolean dispatchTouchEvent(MotionEvent event){
        DetectTouchUtils.activityOnTouch("com.google.firebase.messaging",event);
        return super.dispatchTouchEvent(event);

    }
}
