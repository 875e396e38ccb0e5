/*
 * Forwards the data URI it was launched with to the OnOpenWithUrl handler of the Unity object
 * MainManager, then closes at once. Two other helpers only write logs: one lists the activities a
 * named package declares, the other lists running processes with their packages. Neither helper is
 * called from onCreate.
 */
package com.norvano;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class ReceiveParamsActivity extends Activity {
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Always call the superclass method first 
        super.onCreate(savedInstanceState);

      // This is null when the intent carries no URI; the log shows it as "null", while Unity
      // receives the raw value.
      String dataString = getIntent().getDataString();

      Log.e("MyReceiveParams", String.valueOf(dataString));
      UnityPlayer.UnitySendMessage("MainManager", "OnOpenWithUrl", dataString);
      // Finishing immediately means the activity serves only as an entry point for links.
      this.finish();
    }
    
    public void listAllActivities() throws PackageManager.NameNotFoundException{
    String packageName = "com.welvanix.coloring";
    PackageInfo packageInfo = new PackageInfo();
    packageInfo.packageName = packageName;
    // Throws NameNotFoundException when the package is not installed; the activities array can be
    // null, hence the null checks below.
    ActivityInfo []activityInfos = getPackageManager().getPackageInfo(packageInfo.packageName,
              PackageManager.GET_ACTIVITIES).activities;
    Log.e("Morgan", packageInfo.packageName + " has total " + (activityInfos== null ? 0: activityInfos.length) +" activities");
    if(activityInfos != null)for(int i=0;i<activityInfos.length;i++) {
      Log.e("PC", packageInfo.packageName + " ::: "+activityInfos[i].name);
    }
    
  }
  
  public void listCurrentActivities(){
          ActivityManager actManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
              // Each entry also lists in pkgList the packages running in that process, logged by
              // the inner loop.
              List<ActivityManager.RunningAppProcessInfo> procInfos = actManager.getRunningAppProcesses();
      for(int i = 0; i < procInfos.size(); i++)
          {
              Log.e("PCCC", procInfos.get(i).processName+" "+procInfos.get(i).pid+" "+procInfos.get(i).uid+"!");
              for(String s : procInfos.get(i).pkgList){
                  Log.e("PCCCE", s);
              }
      }
  }
}
