package com.tellera.canadajobs;

import androidx.lifecycle.e_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.r_2;

import java.util.Map;

public class MyApplication_LifecycleAdapter implements e_2 {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(h_2.b_2 event, boolean onAny, r_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == h_2.b_2.ON_START) {
            if (hasLogger) {
                // Call the method only once per logger.
                Integer previousMask = (Integer) ((Map) logger.q).get("onMoveToForeGround");
                int mask = previousMask != null ? previousMask : 0;
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.q).put("onMoveToForeGround", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            this.mReceiver.onMoveToForeGround();
        }
    }
}
