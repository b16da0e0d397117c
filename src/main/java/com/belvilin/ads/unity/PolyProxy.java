package com.belvilin.ads.unity;

import com.unity3d.player.UnityPlayer;

/**
 * Hands ad events to the Unity game.
 */
public class PolyProxy {

    /**
     * The game object in the Unity scene that receives every ad event.
     */
    public static final String UNITY_OBJECT = "PolyProxy";

    /**
     * Runs method on the game's receiving object; the two arguments travel in the message, joined
     * by "|".
     */
    public static void callbackUnity(String method, String arg1, String arg2) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, arg1 + "|" + arg2);
    }
}
