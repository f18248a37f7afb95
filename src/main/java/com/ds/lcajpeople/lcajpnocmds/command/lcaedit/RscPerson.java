/*
 * Opens the person edit dialog for the first selected object, or only traces and returns when
 * nothing is selected.
 */
package com.ds.lcajpeople.lcajpnocmds.command.lcaedit;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Edit Person command.
 * 
 */
public class RscPerson extends LCABaseCommand {
    /** Traceability utility */
    private static final String TRACE_NAME = "LCAJSECAdmin.lcajsecmds.command.lcaedit";
    
    /**
     * Class Constructor
     */
    public RscPerson() {
        super();
    }

    /**
     * Execute command
     * 
     * @param session        the session
     */
    public void execute (CATSession session) {
        // The trace is closed in the finally block, so the early return for an empty selection
        // still ends it.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"SecEntity.lcaedit::execute");
        try {
            // Get the selected object UUIDs
            String[] uuids = getUUIDs(session);
            // A null array and an empty array both stop here; with several UUIDs selected, only
            // uuids[0] is edited and the rest are ignored.
            if (null == uuids || 0 == uuids.length) {
                trace.println("No objects");
                return;
            }
            // Stack the dialog
            stackObjectDialog(session,"PNOEditPerson",uuids[0],null,false);
        }
        finally {
            trace.endMethod();
        }
    }
}
