/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): a type of the server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIType {
    String getName();

    String[] getAttributes();
}
