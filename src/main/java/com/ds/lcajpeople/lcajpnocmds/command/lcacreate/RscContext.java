package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Replication Context Create command
 *
 */
public class RscContext extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscContext() {
        // Holds no state of its own; execute only stacks the rscContextCreate dialog with no
        // object passed.
        super();
    }

    /** 
     * Execute command
     * 
     * @param session        the session
     */
    public void execute (CATSession session) {
        // Stack the dialog
        stackEntityDialog(session, "rscContextCreate", null, false);
    }
}
