/*
 * Stand-in for the ENOVIA LCA host (web server infrastructure): the server's types.
 */
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;

public interface ENOVITypeModel {
    ENOVIType getType(String name, ENOVTypeMask mask);

    /** A new object of the type, with a new UUID, not stored. */
    ENOVIDataObject createInstance(String type);
}
