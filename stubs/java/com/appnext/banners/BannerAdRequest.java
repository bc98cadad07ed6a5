// Stand-in for the appnext SDK's banner request: carries no options here.
package com.appnext.banners;

public class BannerAdRequest {
}
