/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): a menu command. The host sets
 * its parameters ("Type", the selected objects' "UUIDs", "SelectedObjects") and calls
 * execute().
 */
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Hashtable;

public abstract class LCABaseCommand {
    private final Hashtable<String, Object> _parameters = new Hashtable<String, Object>();

    public abstract void execute(CATSession session);

    public void setParameter(String name, Object value) {
        _parameters.put(name, value);
    }

    public Object getParameter(String name) {
        return _parameters.get(name);
    }

    public String[] getUUIDs(CATSession session) {
        return (String[]) getParameter("UUIDs");
    }

    /** The UUID of the one object the command runs on, or null. */
    public String getSingleObjectUUID(CATSession session) {
        String[] uuids = getUUIDs(session);
        return uuids == null || uuids.length != 1 ? null : uuids[0];
    }

    public ENOVIDataObject getSingleObject(CATSession session) {
        return LCAJDialogUtils.getDataObject(session, getSingleObjectUUID(session));
    }

    public ENOVLogonToken getLogonToken(CATSession session) {
        return LCAJDialogUtils.getLogonToken(session);
    }

    /** Stacks a dialog for the command's type ("Type"). */
    public void stackEntityDialog(CATSession session, String dialog, String parameters, boolean modal) {
        Hashtable<String, Object> all = parse(parameters);
        all.put("Type", getParameter("Type"));
        session.getDocumentManager().stack(dialog, all);
    }

    /** Stacks a dialog for one object. */
    public void stackObjectDialog(CATSession session, String dialog, String uuid, String parameters, boolean modal) {
        Hashtable<String, Object> all = parse(parameters);
        all.put(CATDocumentManager.OBJECT_UUID, uuid);
        session.getDocumentManager().stack(dialog, all);
    }

    /** Stacks a dialog with parameters written k=v&k=v. */
    public void stackDialog(CATSession session, String dialog, String parameters, boolean modal) {
        session.getDocumentManager().stack(dialog, parse(parameters));
    }

    private static Hashtable<String, Object> parse(String parameters) {
        Hashtable<String, Object> parsed = new Hashtable<String, Object>();
        if (parameters != null)
            for (String pair : parameters.split("&"))
                if (pair.indexOf('=') > 0)
                    parsed.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        return parsed;
    }

    public void showStatusMessage(CATSession session, boolean ok) {
        session.setStatus(ok ? "OK" : "Failed");
    }

    public void raiseObjectUpdatedNotification(CATSession session, ENOVIDataObject object) {
        session.getHookup().sendNotification(new LCAHookupNotification(object, "onObjectUpdated"));
    }
}
