package com.ds.lcajpeople.lcajpnocmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;

/**
 * Notification that a role was picked (the object may be null).
 *
 */
public class LCAPNORoleSelectedNotification extends LCAPortalUIDHookupNotification {
    /**
     * Class Constructor
     *
     * @param session        the session
     * @param object         the selected object
     */
    public LCAPNORoleSelectedNotification(CATSession session, ENOVIDataObject object) {
        super(session, object);
    }
}
