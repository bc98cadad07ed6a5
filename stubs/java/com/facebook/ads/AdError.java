// Stand-in for the Facebook ad SDK's error value: a code and a message.
package com.facebook.ads;

public class AdError {

    /** What every load gets here: there is no ad server, so no ad is ever served. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
