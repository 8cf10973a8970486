package com.caldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.util.StringUtils;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start job: the launch screen checks the server's setup and routes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        System.setProperty("caldaza.api.url", backend.start(0));
        StringUtils.retrofit = null;
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void freshInstallReachesTheLogInScreen() throws Exception {
        assertEquals(SignUpActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void forceUpdateFlagLeadsToTheUpdateScreen() throws Exception {
        backend.forceUpdate = true;
        assertEquals(ForceUpdateActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private Intent nextScreen() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the launch screen started no other screen");
    }
}
