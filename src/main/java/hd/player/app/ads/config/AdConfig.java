package hd.player.app.ads.config;

/**
 * Switches for the ad formats.
 */
public class AdConfig {
    public static boolean appOpenEnabled = true;
}
