/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): the controller of a dialog.
 * The host stacks the dialog, hands over its parameters and calls onCreate(); a
 * controller that called init() hears of every change of the active dialog.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Hashtable;

public class LCABaseDialogController {
    protected CATSession _session;
    protected CATDialog _dialog;
    /** The UUID of the dialog's object, if any. */
    protected Object _document;
    protected Hashtable<String, Object> _parameters = new Hashtable<String, Object>();
    private String _currentCommand;

    /** The host hands over the dialog's parameters before onCreate(). */
    public void setParameters(Hashtable<String, Object> parameters) {
        _parameters = parameters;
    }

    public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
        _dialog = dialog;
        _session = dialog.getSession();
        _document = getParameter(CATDocumentManager.OBJECT_UUID);
    }

    /** Registers for the changes of the active dialog. */
    public void init(CATDialog dialog, CATNotification notification, Object data) {
        _session.getDocumentManager().listen((CATDialogBox) dialog);
    }

    public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
    }

    public void onActiveDocumentChanged(CATDialog dialog, CATNotification notification, Object data) {
    }

    public boolean ensureLogon() {
        if (getLogonToken() != null)
            return true;
        _session.setStatus("Failed: not logged on");
        return false;
    }

    public void reinitOnDocChg() {
    }

    public Object getParameter(String name) {
        return _parameters.get(name);
    }

    public Object getParameter(String name, Object defaultValue) {
        Object value = getParameter(name);
        return value == null ? defaultValue : value;
    }

    public boolean noCurrentCommand() {
        return _currentCommand == null;
    }

    public void setCurrentCommand(String type, String verb) {
        _currentCommand = verb + "." + type;
    }

    public void stack(String dialog) {
        _session.getDocumentManager().stack(dialog, new Hashtable<String, Object>());
    }

    public void stack(String dialog, String uuid) {
        Hashtable<String, Object> parameters = new Hashtable<String, Object>();
        parameters.put(CATDocumentManager.OBJECT_UUID, uuid);
        _session.getDocumentManager().stack(dialog, parameters);
    }

    public void unstack() {
        _session.getDocumentManager().unstack((CATDialogBox) _dialog);
    }

    public void showStatusMessage(boolean ok) {
        _session.setStatus(ok ? "OK" : "Failed");
    }

    public void showStatusMessage(String key, boolean ok) {
        _session.setStatus((ok ? "OK: " : "Failed: ") + key);
    }

    public ENOVLogonToken getLogonToken() {
        return LCAJDialogUtils.getLogonToken(_session);
    }

    public String getObjectUUID() {
        return (String) getParameter(CATDocumentManager.OBJECT_UUID);
    }

    /** The dialog's object, read from the server. */
    protected ENOVIDataObject getDataObject(ENOVTypeMask mask) {
        return LCAJDialogUtils.getDataObject(_session, getObjectUUID());
    }

    protected ENOVTypeMask getDataMask() {
        return ENOVTypeMask.READ_MASK;
    }

    public String getStringValue(String key, String defaultValue) {
        return JdgResourceManager.getStringValue(_session, _dialog.getName(), key, defaultValue);
    }

    public String createCommandName() {
        return null;
    }
}
