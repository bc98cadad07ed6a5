// Stand-in for the appnext SDK's error value: a message.
package com.appnext.core;

public class AppnextError {

    /** What every load gets here: there is no ad server, so no ad is ever served. */
    public static final String NO_ADS = "No Ads";

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
