/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): the search dialog. It lists
 * every stored object of the searched types in a table named "results"; onOK hands the
 * selected objects to runCommand().
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchWizardController extends LCABaseDialogController {
    private CATTable _results;

    protected abstract String[] getSearchTypes();

    protected boolean canMultiSelectResults() {
        return false;
    }

    public abstract void runCommand(ENOVIDataObject[] objects);

    public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
        super.onCreate(dialog, notification, data);
        List<ENOVIDataObject> found = new ArrayList<ENOVIDataObject>();
        for (String type : getSearchTypes())
            found.addAll(getLogonToken().getServer().find(type));
        _results = new CATTable(dialog, "results");
        _results.setKeyModel(new ENOVDataPPRTableModel(_results, getSearchTypes()[0],
            found.toArray(new ENOVIDataObject[0]), getLogonToken()));
        _results.setMultipleSelection(canMultiSelectResults());
    }

    public void onOK(CATDialog dialog, CATNotification notification, Object data) {
        String[] keys = _results.getSelectedKeys();
        if (keys == null || keys.length == 0)
            return;
        ENOVIDataObject[] selected = new ENOVIDataObject[keys.length];
        for (int i = 0; i < keys.length; i++)
            selected[i] = LCAJDialogUtils.getDataObject(_session, keys[i]);
        runCommand(selected);
    }
}
