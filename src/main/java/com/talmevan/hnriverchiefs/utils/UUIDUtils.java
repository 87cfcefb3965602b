/*
 * Returns a random version 4 UUID as its 36-character hyphenated string.
 */
package com.talmevan.hnriverchiefs.utils;

import java.util.UUID;

public class UUIDUtils {

    public static String getRandomUUID() {
        return UUID.randomUUID().toString();
    }
}
