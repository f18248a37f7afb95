/*
 * Stand-in for the ENOVIA LCA host: its own ID card dialog (lcaIDCardOpen), showing an
 * object's type, UUID, attributes and related objects by relation.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVDataObject;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

public class IDCardController extends LCABaseDialogController {
    public CATLabel _type;
    public CATLabel _uuid;
    public CATFrame _attrFrame;
    public CATFrame _relations;

    public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
        super.onCreate(dialog, notification, data);
        ENOVIDataObject object = getDataObject(getDataMask());
        if (object == null) {
            showStatusMessage("no object " + getObjectUUID(), false);
            return;
        }
        _type.setTitle(object.getObjectType());
        _uuid.setTitle(object.getObjectUUID());
        new AttributesView(object).renderInFrame(_attrFrame);
        for (String relation : ((ENOVDataObject) object).getRelationNames()) {
            StringBuilder related = new StringBuilder();
            for (ENOVIDataObject target : object.getRelatedObjects(relation))
                related.append(related.length() == 0 ? "" : ", ").append(target);
            new CATLabel(_relations, relation).setTitle(related.toString());
        }
    }
}
