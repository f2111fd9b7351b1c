package com.tellera.canadajobs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends ServerTest {
    @Test
    public void launchRegistersDeviceLoadsConfigAndOpensIntro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
