package com.dalvivan.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalvivan.shop.bean.LoginBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.login.LoginBill;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Runs each test against a fresh backend stand-in on the port that R.string.host names, with the
 * app's own Application (xUtils and preferences set up as at start).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(8686);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, as the app's callbacks arrive on it. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with the seeded account, so the session cookie is held for later requests. */
    protected void login() {
        boolean[] done = new boolean[1];
        new LoginBill().login(RuntimeEnvironment.getApplication(), "shop", "123456", new AcctionEx<LoginBean, String>() {
            @Override
            public void ok(LoginBean loginBean) {
                done[0] = true;
            }

            @Override
            public void err(String s) {
                throw new AssertionError(s);
            }
        });
        await(() -> done[0]);
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
