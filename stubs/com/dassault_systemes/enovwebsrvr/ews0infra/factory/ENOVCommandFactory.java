/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): makes the client commands
 * that run on the logged-on server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVClientCommand;

public class ENOVCommandFactory {
    /** Any name is accepted: an unknown command fails when it is executed. */
    public static ENOVIClientCommand createClientCommand(String name, ENOVLogonToken token) {
        return new ENOVClientCommand(name, token.getServer());
    }
}
