package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Replication Organization Create command
 *
 */
public class RscOrg extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscOrg() {
        // Holds no state of its own; execute only stacks the rscOrgCreate dialog with no object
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
        stackEntityDialog(session, "rscOrgCreate", null, false);
    }
}
