/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): the web settings of a type.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVWebType {
    private final String _type;

    private ENOVWebType(String type) {
        _type = type;
    }

    public static ENOVWebType getWebType(String type) {
        return new ENOVWebType(type);
    }

    /** The server command that creates an object of the type. */
    public String getCreateCommand() {
        return "PNO_" + _type + "CreateCmd";
    }
}
