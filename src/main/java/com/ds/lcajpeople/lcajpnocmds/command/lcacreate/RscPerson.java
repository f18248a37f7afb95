package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Replication Person Create command
 *
 */
public class RscPerson extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscPerson() {
        // Holds no state of its own; execute only stacks the rscPersonCreate dialog with no object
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
        stackEntityDialog(session, "rscPersonCreate", null, false);
    }
}
