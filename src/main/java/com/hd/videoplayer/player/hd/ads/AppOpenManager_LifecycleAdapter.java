package com.hd.videoplayer.player.hd.ads;

import d.p.d_2;
import d.p.g_2;
import d.p.k_2;
import d.p.p;

public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(k_2 owner, g_2.a event, boolean onAny, p logger) {
        // Without a logger, every ON_START event reaches onStart.
        boolean hasLogger = logger != null;
        // Events dispatched with onAny set are never forwarded.
        if (onAny) {
            return;
        }
        if (event == g_2.a.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already called.
                Integer calls = logger.a.get("onStart");
                // The stored value is a bitmask, and bit 1 marks onStart. For example, an absent
                // value becomes 1, and a second dispatch with the same logger then sees 1 and
                // returns.
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                logger.a.put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.appOpenManager.onStart();
            return;
        }
    }
}
