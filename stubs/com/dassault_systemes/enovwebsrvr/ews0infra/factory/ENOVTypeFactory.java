/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): the type engine of the
 * logged-on server.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

public class ENOVTypeFactory {
    public static ENOVITypeModel getTypeEngine(ENOVLogonToken token) {
        return token.getServer();
    }
}
