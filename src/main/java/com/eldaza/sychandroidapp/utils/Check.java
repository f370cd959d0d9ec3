/*
 * Offers one null test, isNull, which is true exactly when the reference is null.
 */
package com.eldaza.sychandroidapp.utils;

public class Check {

    public static boolean isNull(Object object) {
        return object == null;
    }
}
