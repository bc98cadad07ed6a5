package com.hd.videoplayer.player.hd;

/**
 * Process-wide flags about which screens have started.
 */
public class AppState {
    public static boolean mainActivityStarted = false;
}
