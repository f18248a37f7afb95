/*
 * Stand-in for the ENOVIA LCA host (portal base): the portal identifier of an object,
 * here its UUID.
 */
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID {
    private final String _uuid;

    public PortalUID(String uuid) {
        _uuid = uuid;
    }

    public String getUUID() {
        return _uuid;
    }

    public String toString() {
        return _uuid;
    }
}
