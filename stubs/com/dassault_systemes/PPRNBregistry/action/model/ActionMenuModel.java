/*
 * Stand-in for the ENOVIA LCA host (action registry): the menu of the actions offered
 * on an object of a table; it keeps the object.
 */
package com.dassault_systemes.PPRNBregistry.action.model;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjsystem.CATSession;

public class ActionMenuModel extends CATMenuModel {
    private PortalUID _objectUID;

    public ActionMenuModel(CATTable table) {
    }

    public void setObjectUID(CATSession session, PortalUID uid) {
        _objectUID = uid;
    }

    public PortalUID getObjectUID() {
        return _objectUID;
    }
}
