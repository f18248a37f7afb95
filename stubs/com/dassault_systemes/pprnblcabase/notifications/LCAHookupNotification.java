/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): a named notification about an
 * object.
 */
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAHookupNotification extends CATNotification {
    private final ENOVIDataObject _object;
    private final String _name;

    public LCAHookupNotification(ENOVIDataObject object, String name) {
        _object = object;
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public String toString() {
        return _name + " " + _object;
    }
}
