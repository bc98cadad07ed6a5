/*
 * Forwards lifecycle events to AppOpenManager without reflection, so only an ON_START event
 * delivered outside the any-event pass reaches onStart, and a supplied logger can block a repeated
 * call.
 */
package com.hd.videoplayer.player.hd.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Return early because AppOpenManager's only annotated handler is for ON_START, not
        // ON_ANY.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already called.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            // Reached when no logger is given or the logger approves the call.
            this.appOpenManager.onStart();
            return;
        }
    }
}
