/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): the user's session.
 * Beside the host's volatile properties and environment it keeps the stand-in's own
 * parts: the dialog stack, the hookup, the logon token, and the server messages and
 * status waiting to be shown.
 */
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.catjsyenv.CATEnvironment;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CATSession {
    private final Hashtable<String, Object> _volatileProperties = new Hashtable<String, Object>();
    private final CATEnvironment _env = new CATEnvironment();
    private final CATDocumentManager _documentManager = new CATDocumentManager(this);
    private final CATHookup _hookup = new CATHookup(this);
    private final List<String> _messages = new ArrayList<String>();
    private ENOVLogonToken _logonToken;
    private String _status;

    public Object getVolatileProperty(String name) {
        return _volatileProperties.get(name);
    }

    public void setVolatileProperty(String name, Object value) {
        if (value == null)
            _volatileProperties.remove(name);
        else
            _volatileProperties.put(name, value);
    }

    public CATEnvironment getEnv() {
        return _env;
    }

    public CATDocumentManager getDocumentManager() {
        return _documentManager;
    }

    public CATHookup getHookup() {
        return _hookup;
    }

    public ENOVLogonToken getLogonToken() {
        return _logonToken;
    }

    public void setLogonToken(ENOVLogonToken token) {
        _logonToken = token;
    }

    /** Server messages not shown yet. */
    public List<String> getMessages() {
        return _messages;
    }

    /** Status not shown yet, or null. */
    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }
}
