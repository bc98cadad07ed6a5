// Stand-in for the appnext SDK's banner sizes (width x height in dp).
package com.appnext.banners;

public enum BannerSize {
    BANNER(320, 50);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
