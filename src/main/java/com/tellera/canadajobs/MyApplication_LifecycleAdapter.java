/*
 * Forwards process lifecycle events to MyApplication. Only ON_START reaches the receiver, as a
 * call to onMoveToForeGround, and the catch-all pass flagged by onAny is skipped.
 */
package com.tellera.canadajobs;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no handler for every-event callbacks, so this pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Call the method only once per logger.
            if (hasLogger && !logger.approveCall("onMoveToForeGround", 1)) return;
            this.mReceiver.onMoveToForeGround();
        }
    }
}
