/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): dialog helpers.
 */
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJDialogUtils {
    public static ENOVLogonToken getLogonToken(CATSession session) {
        return session.getLogonToken();
    }

    /** The object of that UUID from the server, or null. */
    public static ENOVIDataObject getDataObject(CATSession session, String uuid) {
        return session.getLogonToken().getServer().get(uuid);
    }

    public static void removeAllKids(CATFrame frame) {
        frame.removeAllChildren();
    }
}
