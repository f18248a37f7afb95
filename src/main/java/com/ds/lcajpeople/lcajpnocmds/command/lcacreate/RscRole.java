package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Replication Role Create command
 *
 */
public class RscRole extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscRole() {
        // Holds no state of its own; execute only stacks the rscRoleCreate dialog with no object
        // passed.
        super();
    }

    /** 
     * Execute command
     * 
     * @param session        the session
     */
    public void execute (CATSession session) {
        // Stack the dialog
        stackEntityDialog(session, "rscRoleCreate", null, false);
    }
}
