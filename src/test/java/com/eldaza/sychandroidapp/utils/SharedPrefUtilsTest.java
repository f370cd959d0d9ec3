/*
 * Stores and reads one value of each supported type (int, boolean, float, long and String) through
 * SharedPrefUtils, backed by Robolectric's preferences.
 */
package com.eldaza.sychandroidapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {

    /** The default's type picks the stored type: a missing key gives the default, a stored one its own type. */
    @Test
    public void defaultsAndStoredValuesKeepTheirType() {
        assertEquals(7, SharedPrefUtils.getParam("none", 7));
        assertEquals(true, SharedPrefUtils.getParam("none", true));
        assertEquals(1.5f, SharedPrefUtils.getParam("none", 1.5f));
        assertEquals(9L, SharedPrefUtils.getParam("none", 9L));
        assertEquals("d", SharedPrefUtils.getParam("none", "d"));

        SharedPrefUtils.setParam("int", 3);
        SharedPrefUtils.setParam("bool", true);
        SharedPrefUtils.setParam("float", 2.5f);
        // 1L << 40 is beyond the int range, so it reads back intact only if it was stored as a
        // long.
        SharedPrefUtils.setParam("long", 1L << 40);
        SharedPrefUtils.setParam("string", "v");
        assertEquals(3, SharedPrefUtils.getParam("int", 0));
        assertEquals(true, SharedPrefUtils.getParam("bool", false));
        assertEquals(2.5f, SharedPrefUtils.getParam("float", 0f));
        assertEquals(1L << 40, SharedPrefUtils.getParam("long", 0L));
        assertEquals("v", SharedPrefUtils.getParam("string", ""));

        // Storing null makes the next read give the default again, as if the key had never been
        // set.
        SharedPrefUtils.setParam("string", null);
        assertEquals("d", SharedPrefUtils.getParam("string", "d"));
    }
}
