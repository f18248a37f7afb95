/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): a command run on the server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand {
    /** value: a String, a String[] or an ENOVIDataObject. */
    void setParameter(String name, Object value);

    void setParameter(String name, Object value, boolean byReference);

    void setUUIDParameter(String name, String uuid);

    String getCommandName();

    /** True on success; false, with a server message, when refused or unknown. */
    boolean execute();

    ENOVIDataObject getObjectResult(String name);

    ENOVIDataObject[] getObjectResults(String name);
}
