/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): starts method traces,
 * printed on standard error when -Dwstrace is set.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr {
    public static WSTrace startMethod(String name, String method) {
        return new WSTrace(name + " " + method, Boolean.getBoolean("wstrace"));
    }
}
