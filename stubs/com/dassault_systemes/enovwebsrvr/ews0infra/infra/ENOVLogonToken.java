/*
 * Stand-in for the ENOVIA LCA host (sign-in): the token of a logged-on user, bound to the
 * server it logged on to. The stand-in keeps no client cache.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVServer;

public class ENOVLogonToken {
    private final String _user;
    private final ENOVServer _server;

    public ENOVLogonToken(String user, ENOVServer server) {
        _user = user;
        _server = server;
    }

    public String getUser() {
        return _user;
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
