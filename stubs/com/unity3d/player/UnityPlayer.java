// Stand-in for Unity's player (the engine is not rebuilt here): it logs each message that would
// reach the game, so that a run shows what the game was sent.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(\"" + message + "\")");
    }
}
