package com.ds.lcajpeople.lcajpnocmds.command.lcasearch;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Search replication contexts in the repository.
 * 
 */
public class RscContext extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public RscContext() {
        // Holds no state; the search is done entirely by the PNORcsContextSearch dialog stacked in
        // execute.
        super();
    }

    /** 
     * Execute command
     * 
     * @param session        the session
     */
    public void execute (CATSession session) {
        // Stack the dialog (search)
        stackEntityDialog(session,"PNORcsContextSearch", null, false);
    }
}
