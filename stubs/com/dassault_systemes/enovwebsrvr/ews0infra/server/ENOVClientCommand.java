/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): a client command, run on
 * the in-memory server; it keeps its parameters, results and server messages.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ENOVClientCommand implements ENOVIClientCommand {
    private final String _name;
    private final ENOVServer _server;
    private final Map<String, Object> _parameters = new HashMap<String, Object>();
    private final Map<String, Object> _results = new HashMap<String, Object>();
    private final List<String> _messages = new ArrayList<String>();

    public ENOVClientCommand(String name, ENOVServer server) {
        _name = name;
        _server = server;
    }

    public void setParameter(String name, Object value) {
        _parameters.put(name, value);
    }

    public void setParameter(String name, Object value, boolean byReference) {
        setParameter(name, value);
    }

    public void setUUIDParameter(String name, String uuid) {
        setParameter(name, uuid);
    }

    public String getCommandName() {
        return _name;
    }

    public boolean execute() {
        _results.clear();
        return _server.execute(this);
    }

    public ENOVIDataObject getObjectResult(String name) {
        return (ENOVIDataObject) _results.get(name);
    }

    public ENOVIDataObject[] getObjectResults(String name) {
        return (ENOVIDataObject[]) _results.get(name);
    }

    Object getParameter(String name) {
        return _parameters.get(name);
    }

    /** The parameter as a String, "" when unset. */
    String getString(String name) {
        Object value = _parameters.get(name);
        return value == null ? "" : value.toString().trim();
    }

    void setResult(String name, Object value) {
        _results.put(name, value);
    }

    /** The server messages that nobody has taken yet. */
    public List<String> getMessages() {
        return _messages;
    }
}
