/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): which attributes of a type
 * a view wants. The stand-in's types show every attribute under every mask.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask {
    public static final ENOVTypeMask READ_MASK = new ENOVTypeMask();
    public static final ENOVTypeMask CREATE_MASK = new ENOVTypeMask();
    public static final ENOVTypeMask EDIT_MASK = new ENOVTypeMask();
}
