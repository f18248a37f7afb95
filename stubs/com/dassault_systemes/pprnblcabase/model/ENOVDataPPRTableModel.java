/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): a table of server objects, a
 * row per object (its key is the UUID) and a column per attribute of the type.
 */
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class ENOVDataPPRTableModel extends CATKeyTableModel {
    private final ENOVIDataObject[] _objects;
    private final String[] _attributes;

    public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject[] objects, ENOVLogonToken token) {
        _objects = objects == null ? new ENOVIDataObject[0] : objects;
        _attributes = token.getServer().getType(type, ENOVTypeMask.READ_MASK).getAttributes();
    }

    public void getKeys(int iStartIndex, String[] ioKeys) {
        for (int i = 0; i < ioKeys.length; i++)
            ioKeys[i] = _objects[iStartIndex + i].getObjectUUID();
    }

    public int getKeyCount() {
        return _objects.length;
    }

    public int getColumnCount() {
        return _attributes.length;
    }

    public String getColumnTitle(int iColumn) {
        return _attributes[iColumn];
    }

    public String getCell(String iKey, int iColumn) {
        for (ENOVIDataObject object : _objects)
            if (object.getObjectUUID().equals(iKey)) {
                String value = object.getAttrString(_attributes[iColumn]);
                return value == null ? "" : value;
            }
        return "";
    }

    public boolean isColumnSortable(int iColumn) {
        return false;
    }

    /** The table's sort callback; the console has no sort. */
    public void onColumnSort(CATDialog dialog, CATNotification notification, Object data) {
    }
}
