/*
 * Checks the settings screen: the cache size shown and cleared, logout, rows hidden by role, and
 * rows that open other screens. Logout is checked in two ways: through the stored keys, and
 * through sessionHeld. sessionHeld calls the backend's balance read with the current session and
 * reports whether the backend answered or the app was sent to login.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.login.LoginActivity;
import com.dalvivan.shop.bean.PresentBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends AppTestCase {

    private static void confirm() {
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** Reads the balance with the held session: true if answered, false if -99 sent the app to login. */
    private boolean sessionHeld() {
        // One-slot arrays let the callback and the await lambda write results, because locals used
        // inside them must be effectively final.
        Object[] reply = new Object[1];
        Intent[] login = new Intent[1];
        new MainBill().MallStoreGet2(RuntimeEnvironment.getApplication(), new AcctionEx<PresentBean, String>() {
            @Override
            public void ok(PresentBean bean) {
                reply[0] = bean;
            }

            @Override
            public void err(String s) {
                reply[0] = s;
            }
        });
        // Waits until either the callback answers or an activity starts. The assignment inside
        // takes that started intent off the queue, and the next line accepts only the login screen
        // as that outcome.
        await(() -> reply[0] != null || (login[0] = appStarted()) != null);
        if (login[0] != null) assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // An err reply leaves a String, not a PresentBean, so it counts as no session held.
        return reply[0] instanceof PresentBean;
    }

    private static Intent appStarted() {
        // Reads and removes the next activity started through the application, whichever screen
        // started it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cache.getParentFile().mkdirs();
        // Writes 2048 bytes under the cache dir; the test expects 2048 / 1024 = 2.0, shown as
        // "2.0KB".
        Files.write(cache.toPath(), new byte[2048]);
        SettingActivity activity = open(SettingActivity.class);
        TextView size = activity.findViewById(R.id.setting_clean_tv);
        assertEquals("2.0KB", size.getText().toString());
        click(activity, R.id.setting_clean);
        confirm();
        // After confirming, the shown size drops to "0.0KB" and the file is gone.
        assertEquals("0.0KB", size.getText().toString());
        assertFalse(cache.exists());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        login();
        SharedPreferencesUtils.put("psd", "123456");
        SharedPreferencesUtils.put("roleId", "37");
        SharedPreferencesUtils.put("storeId", "1001");
        assertTrue(sessionHeld());
        SettingActivity activity = open(SettingActivity.class);
        click(activity, R.id.setting_exit);
        // Pressing exit alone only asks; no screen starts until the dialog is confirmed.
        assertNull(nextStarted(activity));
        confirm();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The stored password, role and store id are all removed.
        for (String key : new String[]{"psd", "roleId", "storeId"}) assertFalse(SharedPreferencesUtils.contains(key));
        // Polled with await, so the check repeats until the backend no longer answers for the
        // session.
        await(() -> !sessionHeld());
    }

    @Test
    public void role38HidesMobileAndPictureRows() {
        // Role "38" hides the mobile and picture rows and role "37" shows both; each check opens a
        // new screen after storing the role.
        SharedPreferencesUtils.put("roleId", "38");
        SettingActivity activity = open(SettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.setting_mobile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_Picture).getVisibility());
        SharedPreferencesUtils.put("roleId", "37");
        activity = open(SettingActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_mobile).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_Picture).getVisibility());
    }

    @Test
    public void rowsOpenPasswordAndPictureScreens() {
        SettingActivity activity = open(SettingActivity.class);
        click(activity, R.id.setting_psd);
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.setting_Picture);
        assertEquals(ChangeShopPictureActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The two clicks started nothing beyond the two screens already taken.
        assertNull(nextStarted(activity));
    }
}
