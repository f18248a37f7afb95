/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): an object of the in-memory
 * server. The server keeps its own; the client gets copies, whose related objects are
 * read from the server when asked for.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.server;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ENOVDataObject implements ENOVIDataObject {
    private final ENOVServer _server;
    private final String _uuid;
    private final String _type;
    private final Map<String, String> _attributes = new LinkedHashMap<String, String>();
    private final Map<String, String> _relations = new LinkedHashMap<String, String>();

    ENOVDataObject(ENOVServer server, String type, String uuid) {
        _server = server;
        _type = type;
        _uuid = uuid;
    }

    public String getObjectUUID() {
        return _uuid;
    }

    public String getObjectType() {
        return _type;
    }

    public String getAttrString(String name) {
        return _attributes.get(name);
    }

    public String getObjectName() {
        return getAttrString("V_id");
    }

    public ENOVIDataObject[] getRelatedObjects(String relation) {
        List<ENOVIDataObject> related = new ArrayList<ENOVIDataObject>();
        ENOVIDataObject object = _server.get(_relations.get(relation));
        if (object != null)
            related.add(object);
        return related.toArray(new ENOVIDataObject[0]);
    }

    public void setAttrString(String name, String value) {
        _attributes.put(name, value);
    }

    /** The attributes of the object's type. */
    public String[] getAttributeNames() {
        return ENOVServer.attributes(_type).clone();
    }

    /** Names of the relations that the object has. */
    public Set<String> getRelationNames() {
        return _relations.keySet();
    }

    /** Relates the object to another; null drops the relation. */
    void relate(String relation, ENOVIDataObject target) {
        if (target == null)
            _relations.remove(relation);
        else
            _relations.put(relation, target.getObjectUUID());
    }

    ENOVDataObject copy() {
        ENOVDataObject copy = new ENOVDataObject(_server, _type, _uuid);
        copy._attributes.putAll(_attributes);
        copy._relations.putAll(_relations);
        return copy;
    }

    public String toString() {
        return _type + "/" + getObjectName();
    }
}
