/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): an object of the server,
 * as the client holds it (a copy).
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject {
    String getObjectUUID();

    String getObjectType();

    /** The attribute's value, or null when unset. */
    String getAttrString(String name);

    /** The V_id attribute. */
    String getObjectName();

    /** The related objects, an empty array when none. */
    ENOVIDataObject[] getRelatedObjects(String relation);
}
