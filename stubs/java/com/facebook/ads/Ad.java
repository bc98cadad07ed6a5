// Stand-in for the Facebook ad SDK's common ad type: every ad can be destroyed, after which it reports nothing.
package com.facebook.ads;

public interface Ad {

    void destroy();
}
