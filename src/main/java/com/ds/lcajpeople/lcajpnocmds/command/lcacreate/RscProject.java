package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Replication Project Create command
 *
 */
public class RscProject extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscProject() {
        // Holds no state of its own; execute only stacks the rscProjectCreate dialog with no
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
        stackEntityDialog(session, "rscProjectCreate", null, false);
    }
}
