package com.ds.lcajpeople.lcajpnocmds.command.rscview;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Displays the replication packages (read only).
 * 
 */
public class ReplicationPackages extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public ReplicationPackages() {
        super();
    }

    /** 
     * Execute command
     * 
     * @param session        the session
     */
    public void execute (CATSession session) {
        // Editable=false is what keeps this replication package display read only.
        stackDialog(session,"repPackageDisplay","Editable=false",false);
    }
}
