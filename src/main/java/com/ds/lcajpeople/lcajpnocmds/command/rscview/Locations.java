package com.ds.lcajpeople.lcajpnocmds.command.rscview;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * Displays the replication locations (read only).
 * 
 */
public class Locations extends LCABaseCommand {
    /**
     * Class Constructor
     */
    public Locations() {
        super();
    }

    /** 
     * Execute command
     * 
     * @param session        the session
     */
    public void execute (CATSession session) {
        // Editable=false is what keeps this location display read only.
        stackDialog(session,"locationDisplay","Editable=false",false);
    }
}
