/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): the trace of one method.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace {
    private final String _method;
    private final boolean _on;

    WSTrace(String method, boolean on) {
        _method = method;
        _on = on;
        println("begin");
    }

    public void println(String text) {
        if (_on)
            System.err.println("[trace] " + _method + ": " + text);
    }

    public void printError(String text) {
        println("error: " + text);
    }

    public void printError(Throwable error) {
        println("error: " + error);
    }

    public void endMethod() {
        println("end");
    }
}
