/*
 * Drives the change-password screen end to end. Each test fills the old, new and repeated password
 * through change(), taps OK, and reads the outcome from toasts, started intents, the stored
 * password preference and fresh login attempts. loginWith returns null on success and the error
 * text otherwise. Most tests sign in first with login(); the last one skips it to see what a
 * request without a session does.
 */
package com.dalvivan.shop.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.login.LoginActivity;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChangePasswordActivityTest extends AppTestCase {

    /**
     * Opens a fresh screen on each call, so chained attempts never share field state. The returned
     * activity lets the caller check whether the attempt finished it.
     */
    private ChangePasswordActivity change(String old, String password, String repeat) {
        ChangePasswordActivity activity = open(ChangePasswordActivity.class);
        ((EditText) activity.findViewById(R.id.psd_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.psd_new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.psd_new_password_two)).setText(repeat);
        click(activity, R.id.psd_ok);
        return activity;
    }

    @Test
    public void changeWithOldPasswordThenLoginWithNew() {
        login();
        ChangePasswordActivity activity = change("123456", "abc789", "abc789");
        // The screen closes itself only after a successful reply, so waiting for it orders the
        // toast and preference checks after the request.
        await(activity::isFinishing);
        assertEquals("修改成功", toast());
        // Besides the remote change, the new password is also written to the preference under the
        // key psd.
        assertEquals("abc789", SharedPreferencesUtils.get("psd", ""));
        // Both logins are checked, which proves the old password was replaced and not merely
        // joined by a second one.
        assertNull(loginWith("abc789"));
        assertEquals("err:账号或密码错误", loginWith("123456"));
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        login();
        ChangePasswordActivity activity = change("000000", "abc789", "abc789");
        // A refused change produces no finish, so the first toast is the signal that the reply has
        // come back.
        await(() -> toast() != null);
        assertEquals("原密码错误", toast());
        assertFalse(activity.isFinishing());
        // The old password still logs in, showing the refused request changed nothing.
        assertNull(loginWith("123456"));
    }

    /** Each check stops the change in its order, before any request. */
    @Test
    public void checksRunInOrderOnScreen() {
        // Each call fixes one more field, so each toast names the first rule still broken: old,
        // new, repeat, mismatch (abc780 against abc789), then a new password equal to the old
        // 123456.
        assertEquals(string(R.string.old_psd), toastOf(change("", "", "")));
        assertEquals(string(R.string.new_psd), toastOf(change("123456", "", "")));
        assertEquals(string(R.string.new_psd_two), toastOf(change("123456", "abc789", "")));
        assertEquals(string(R.string.psd_error), toastOf(change("123456", "abc789", "abc780")));
        assertEquals(string(R.string.error_xt), toastOf(change("123456", "123456", "123456")));
        ChangePasswordActivity activity = open(ChangePasswordActivity.class);
        // The forgot-password link is checked here too, since reaching it needs no request either.
        click(activity, R.id.changepsd_psd);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String toastOf(ChangePasswordActivity activity) {
        // A refused check must leave the screen open and start nothing, which the toast alone
        // would not show.
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
        return toast();
    }

    @Test
    public void requestWithoutSessionSendsTheAppToLogin() {
        ChangePasswordActivity activity = change("123456", "abc789", "abc789");
        // A one-element array lets the lambda store the intent it polls for, since locals captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // The intent is taken from the application, not the activity, because the login screen is
        // started from the application context. Android allows that only with
        // FLAG_ACTIVITY_NEW_TASK, which is checked below.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(toast());
        assertFalse(activity.isFinishing());
    }
}
