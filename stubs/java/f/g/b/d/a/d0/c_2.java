// Stand-in for the ad SDK's native ad options, built by c_2.a: what a native ad request asks for besides the ad unit.
package f.g.b.d.a.d0;

public class c_2 {

    /** Return image URLs instead of downloading the images. */
    public final boolean a;
    /** Aspect ratio of the media wanted (0: any). */
    public final int b;
    /** Ask for several images rather than one. */
    public final boolean c;
    /** Corner of the ad-choices icon (1: top right). */
    public final int d;
    /** Video options, or null. */
    public final VideoOptions e;
    /** Let the app mute the ad itself. */
    public final boolean f;

    public c_2(a builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
    }

    public VideoOptions a() {
        return e;
    }

    public static class a {

        public boolean a = false;
        public int b = 0;
        public boolean c = false;
        public int d = 1;
        public VideoOptions e = null;
        public boolean f = false;

        public c_2 a() {
            return new c_2(this);
        }
    }

    /** How video ads start. */
    public static class VideoOptions {

        public final boolean startMuted;

        public VideoOptions(boolean startMuted) {
            this.startMuted = startMuted;
        }
    }
}
