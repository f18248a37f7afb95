/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): portal UIDs of objects.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils {
    public static PortalUID getPortalUID(CATSession session, ENOVIDataObject object) {
        return object == null ? null : new PortalUID(object.getObjectUUID());
    }

    /** The object from the server, or null. */
    public static ENOVIDataObject getPortalUIDObject(CATSession session, PortalUID uid) {
        return uid == null ? null : LCAJDialogUtils.getDataObject(session, uid.getUUID());
    }
}
