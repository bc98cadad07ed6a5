// Stand-in for the Facebook ad SDK's native ad listener: the ad listener, given to a native ad's load.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
