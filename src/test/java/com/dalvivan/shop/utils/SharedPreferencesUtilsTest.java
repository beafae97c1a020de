/*
 * Checks getAll, contains and clear on the preference store that the app's Application sets up
 * under Robolectric, with a string and an int stored and then wiped.
 */
package com.dalvivan.shop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The calls no screen makes: getAll, contains and clear, on what the app's Application set up. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void getAllAndContainsShowWhatIsStoredAndClearDropsIt() {
        SharedPreferencesUtils.put("name", "shop");
        SharedPreferencesUtils.put("count", 3);
        // Exact map equality needs the store to be empty before the test and keeps the stored
        // value's type, so 3 stays an Integer.
        assertEquals(Map.of("name", "shop", "count", 3), SharedPreferencesUtils.getAll());
        assertTrue(SharedPreferencesUtils.contains("count"));
        SharedPreferencesUtils.clear();
        assertTrue(SharedPreferencesUtils.getAll().isEmpty());
        assertFalse(SharedPreferencesUtils.contains("name"));
    }
}
