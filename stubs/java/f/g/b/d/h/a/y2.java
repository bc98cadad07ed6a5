// Stand-in for the ad SDK's native ad options as sent: the fields of f.g.b.d.a.d0.c_2 with a version and an image orientation.
package f.g.b.d.h.a;

public class y2 {

    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final r f;
    public final boolean g;
    public final int h;

    public y2(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, r videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.a = version;
        this.b = returnUrlsForImageAssets;
        this.c = imageOrientation;
        this.d = requestMultipleImages;
        this.e = adChoicesPlacement;
        this.f = videoOptions;
        this.g = customMuteThisAd;
        this.h = mediaAspectRatio;
    }
}
