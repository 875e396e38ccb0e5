// Stand-in for Firebase messaging's engine activity: the engine's activity, nothing more is called.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
