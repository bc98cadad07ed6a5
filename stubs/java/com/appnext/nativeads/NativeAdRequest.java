// Stand-in for the appnext SDK's native ad request: the options a request carries.
package com.appnext.nativeads;

/**
 * Chained setters store one option of each kind, each enum here has a single value, and toString
 * shows all four for logging.
 */
public class NativeAdRequest {

    public enum CachingPolicy { STATIC_ONLY }

    public enum CreativeType { ALL }

    public enum VideoLength { SHORT }

    public enum VideoQuality { LOW }

    private CachingPolicy cachingPolicy;
    private CreativeType creativeType;
    private VideoLength videoLength;
    private VideoQuality videoQuality;

    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        this.cachingPolicy = cachingPolicy;
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        this.creativeType = creativeType;
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        this.videoLength = videoLength;
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    @Override
    public String toString() {
        return "NativeAdRequest{" + cachingPolicy + ", " + creativeType + ", " + videoLength + ", " + videoQuality + "}";
    }
}
