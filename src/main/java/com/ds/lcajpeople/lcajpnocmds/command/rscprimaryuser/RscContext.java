/*
 * Makes one selected object the primary of the replication context that the command was run on.
 * Exactly one object must come from the SelectedObjects parameter, and its name is sent with the
 * context UUID to the server command RscRelationMakePrimary. The command's messages are pushed to
 * the session and the status is shown whatever the outcome. Only on success is the logon token's
 * cache cleared and an object-updated notification raised for the context.
 */
package com.ds.lcajpeople.lcajpnocmds.command.rscprimaryuser;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

/** 
 * Primary User command.
 */
public class RscContext extends LCABaseCommand {
    /* trace */
    private static final String TRACE_NAME =  "LCAJPeople.LCAJPNOCmds.RscContext.rscprimaryuser"; 

    /**
     * Class Constructor.
     */
    public RscContext() {
        super();
    }

    /** 
     * Execute command.
     * 
     * @param session        the session
     * 
     */
    public void execute (CATSession session) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"RscContext.rscprimaryuser::execute");
        try {
            // Get selected objects
            ENOVIDataObject[] selObjs = (ENOVIDataObject[])getParameter("SelectedObjects");

            // Verify that there is one object selected
            if (selObjs == null || selObjs.length != 1) {
                // Zero or two or more selected objects end the command here, before any server
                // call is made.
                trace.println("No object or more than one object selected");
                return ;
            }

            // Get selected object
            ENOVIDataObject primaryObj = selObjs[0];

            // Prepare command
            String cmdName = "RscRelationMakePrimary";
            // The command is bound to this session's logon token, so it runs with the current
            // user's rights.
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(cmdName, getLogonToken(session));
            // The context is the single object the command was invoked on, which is a different
            // object from the selected primary below.
            cmd.setUUIDParameter("rscContext", getSingleObjectUUID(session));
            // The primary is identified by its object name, not by its UUID.
            cmd.setParameter("primary", primaryObj.getObjectName());

            // Execute command
            boolean status = cmd.execute();

            // Push messages
            MessageStack.pushMessages(cmd, session);

            trace.println(cmdName + " result = " +status);

            showStatusMessage(session,status);

            if (status) {
                // The cache is cleared before the notification, so views that refresh in response
                // read fresh data rather than cached objects.
                LCAJDialogUtils.getLogonToken(session).getCacheManager().clear();
                raiseObjectUpdatedNotification(session,getSingleObject(session));
            }
        }
        finally {
            trace.endMethod();
        }
    }
}
