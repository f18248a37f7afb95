/*
 * Stand-in for the ENOVIA LCA host: its own read-only replication screens
 * (locationDisplay, repPackageDisplay). The stand-in shows their parameters only.
 */
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;

import java.util.Map;

public class ReplicationDisplayController extends LCABaseDialogController {
    public CATFrame _parametersFrame;

    public void onCreate(CATDialog dialog, CATNotification notification, Object data) {
        super.onCreate(dialog, notification, data);
        for (Map.Entry<String, Object> parameter : _parameters.entrySet())
            new CATLabel(_parametersFrame, parameter.getKey()).setTitle(String.valueOf(parameter.getValue()));
    }
}
