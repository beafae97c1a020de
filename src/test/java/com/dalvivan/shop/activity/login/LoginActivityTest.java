/*
 * Drives the login screen against the server AppTestCase starts: it types both fields, clicks
 * login, then checks the started activity, saved preferences or toast.
 */
package com.dalvivan.shop.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalvivan.shop.AppTestCase;
import com.dalvivan.shop.R;
import com.dalvivan.shop.activity.main.MainActivity;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    /**
     * Fields are set directly and the click idles the main looper, so checks that need no server
     * reply can follow at once.
     */
    private LoginActivity enter(String account, String password) {
        LoginActivity activity = open(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        click(activity, R.id.login_btn);
        return activity;
    }

    @Test
    public void loginStoresTheAccountAndOpensHome() {
        LoginActivity activity = enter("shop", "123456");
        // Login answers asynchronously, so the test waits until the activity finishes before
        // reading what it started.
        await(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop", SharedPreferencesUtils.get("name", ""));
        assertEquals("123456", SharedPreferencesUtils.get("psd", ""));
        // roleId and storeId are not typed in the test; the expected values belong to the seeded
        // account on the server.
        assertEquals("37", SharedPreferencesUtils.get("roleId", ""));
        assertEquals("1001", SharedPreferencesUtils.get("storeId", ""));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity activity = enter("shop", "");
        // No await is needed: the toast is shown on the click itself.
        assertEquals("请输入密码", toast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = enter("shop", "000000");
        await(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        assertTrue(!activity.isFinishing());
        assertNull(nextStarted(activity));
    }
}
