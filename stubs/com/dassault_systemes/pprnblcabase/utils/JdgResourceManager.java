/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): the dialogs' texts. The
 * stand-in has no resource files: every text is its default.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;

public class JdgResourceManager {
    public static String getStringValue(CATSession session, String resource, String key, String defaultValue) {
        return defaultValue;
    }
}
