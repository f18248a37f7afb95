package com.ds.lcajpeople.lcajpnocmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Replication Level Create command
 *
 */
public class RscLevel extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscLevel() {
        // Holds no state of its own; execute only stacks the rscLevelCreate dialog with no object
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
        stackEntityDialog(session, "rscLevelCreate", null, false);
    }
}
