// Stand-in for the appnext SDK's full-screen ad error callback: gets the error message.
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
