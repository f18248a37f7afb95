/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): a notification that carries an
 * object's portal UID (none when the object is null).
 */
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

public class LCAPortalUIDHookupNotification extends CATNotification {
    private final ENOVIDataObject _object;
    private final PortalUID _portalUID;

    public LCAPortalUIDHookupNotification(CATSession session, ENOVIDataObject object) {
        _object = object;
        _portalUID = LCAJPortalUtils.getPortalUID(session, object);
    }

    public PortalUID getPortalUID() {
        return _portalUID;
    }

    public String toString() {
        return getClass().getSimpleName() + (_object == null ? "" : " " + _object);
    }
}
