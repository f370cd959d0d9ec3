/*
 * Checks ClientOtherSharePreference's static helpers. It covers typed set and get for String, int,
 * long, float and boolean values, removing one key, clearing every key, and toData's parsing of
 * "yyyy-MM-dd HH:mm:ss" text. One check reads the app's SharedPreferences file
 * "main_share_preference" directly, confirming that this is where set writes.
 */
package com.eldaza.android.library.storage;

import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClientOtherSharePreferenceTest {

    @After
    public void tearDown() throws Exception {
        // reset nulls the class's cached sharedPreferences field, so the next test obtains the
        // preferences anew.
        TestHost.reset();
    }

    @Test
    public void typedValuesAreStoredRemovedAndCleared() throws Exception {
        ClientOtherSharePreference.set("name", "张三");
        ClientOtherSharePreference.set("age", 30);
        // The L suffix selects the long overload; 1700000000000 is beyond int's range of about 2.1
        // billion.
        ClientOtherSharePreference.set("visit", 1700000000000L);
        ClientOtherSharePreference.set("temperature", 36.5f);
        ClientOtherSharePreference.set(ClientOtherSharePreference.FIRST_OPEN_GUIDANCE, true);
        assertEquals("张三", ClientOtherSharePreference.get("name", ""));
        assertEquals(30, ClientOtherSharePreference.get("age", 0));
        assertEquals(1700000000000L, ClientOtherSharePreference.get("visit", 0L));
        // A delta of 0 demands an exact match. 36.5 is exact in binary, so the stored float
        // round-trips unchanged.
        assertEquals(36.5f, ClientOtherSharePreference.get("temperature", 0f), 0f);
        assertTrue(ClientOtherSharePreference.get(ClientOtherSharePreference.FIRST_OPEN_GUIDANCE, false));
        // Mode 0 is MODE_PRIVATE. Reading the file directly shows the int was written under the
        // key as given.
        assertEquals(30, RuntimeEnvironment.getApplication().getSharedPreferences("main_share_preference", 0).getInt("age", 0));

        ClientOtherSharePreference.remove("age");
        // With the key gone, get falls back to the default passed in, here -1.
        assertEquals(-1, ClientOtherSharePreference.get("age", -1));
        assertEquals("张三", ClientOtherSharePreference.get("name", ""));

        ClientOtherSharePreference.clear();
        assertEquals("", ClientOtherSharePreference.get("name", ""));
        assertFalse(ClientOtherSharePreference.get(ClientOtherSharePreference.FIRST_OPEN_GUIDANCE, false));
    }

    @Test
    public void toDataParsesTheStoredPattern() throws Exception {
        Date date = ClientOtherSharePreference.toData("2024-03-01 09:30:15");
        // Formatting back with the same pattern matches only if every field, seconds included, was
        // parsed.
        assertEquals("2024-03-01 09:30:15", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        assertNull(ClientOtherSharePreference.toData(""));
        // A text in another pattern gives null, as empty text does.
        assertNull(ClientOtherSharePreference.toData("2024/03/01"));
    }
}
