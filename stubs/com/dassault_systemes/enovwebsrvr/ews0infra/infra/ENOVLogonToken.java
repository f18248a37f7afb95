/*
 * Stand-in for the ENOVIA LCA host (sign-in): the token of a logged-on user, bound to the
 * server it logged on to. The stand-in keeps no client cache.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVServer;

public class ENOVLogonToken {
    private final ENOVServer _server;

    public ENOVLogonToken(String user, ENOVServer server) {
        _server = server;
    }

    public ENOVServer getServer() {
        return _server;
    }

    public CacheManager getCacheManager() {
        return new CacheManager();
    }

    public static class CacheManager {
        /** Nothing is cached on the client. */
        public void clear() {
        }
    }
}
