/*
 * Supplies device details as strings to a Unity caller: the advertising ID, the app's first
 * install date and the default locale. The advertising ID comes from a background task, so GetAdid
 * only starts the lookup and returns the cached field, which stays null until the task's
 * onPostExecute stores a result, so callers must poll again later.
 */
package com.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemTool {
    /**
     * Written only by onPostExecute; remains null until the lookup completes, and also when it
     * failed.
     */
    private String GAID = null;
    /**
     * Makes the lookup start at most once per instance, even when its result turns out null.
     */
    private boolean requested = false;

    public String GetAdid() {
        if(!requested) {
            requested = true;
            new GetGAIDTask().execute();
        }

        return GAID;

    }

    public String GetInstallDate() {

        String ret = "";

        try {
            // firstInstallTime is in epoch milliseconds and is read for this app's own package
            // through the current Unity activity.
            final PackageInfo packageInfo =UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            // The fixed US locale keeps the digits ASCII whatever the device language, giving a
            // zero-padded year-month-day string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            ret = simpleDateFormat.format(new Date(packageInfo.firstInstallTime));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields the empty string.
            return ret;
        }

        return ret;
    }

    public String GetLocale() {
        return Locale.getDefault().toString();
    }

    private class GetGAIDTask extends AsyncTask<String, Integer, String> {
        protected String doInBackground(String... params) {

            AdvertisingIdClient.Info aii = null;
            try {
                aii = AdvertisingIdClient.getAdvertisingIdInfo(UnityPlayer.currentActivity);
                // With ad tracking limited, a fixed message string is returned in place of an ID,
                // so callers cannot rely on a null check alone.
                if(aii.isLimitAdTrackingEnabled()) {
                    return "did not found GAID... sorry";
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }

            // aii stays null when any of the caught exceptions occurred, so the result is then
            // null.
            return aii != null ? aii.getId() : null;
        }

        @Override
        protected void onPostExecute(String result) {
            // AsyncTask runs this on the main thread, after doInBackground returns.
            GAID = result;
        }

    }

}
