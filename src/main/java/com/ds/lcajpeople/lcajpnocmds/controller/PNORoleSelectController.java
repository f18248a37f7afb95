/*
 * Search wizard limited to single-selection RscRole results that broadcasts the chosen role.
 * runCommand passes the first selected object on; it is sent as an LCAPNORoleSelectedNotification
 * through the session's hookup, and the wizard then unstacks itself. Exceptions go to the trace,
 * not to the caller.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNORoleSelectedNotification;

public class PNORoleSelectController extends SearchWizardController

	{
	/**
	 * Trace category used by every trace call in this class.
	 */
	private static final String TRACE_NAME = "LCAJPNOController.PNORoleSelectController";
	
	public PNORoleSelectController()
	{
		super();

		WSTraceMgr.startMethod(PNORoleSelectController.TRACE_NAME,
			"PNORoleSelectController::PNOroleSelectController").endMethod();
	}
		
	protected String[] getSearchTypes()
		{
		return new String[] {"RscRole"};
		}
		
	protected boolean canMultiSelectResults()
		{
		return false;
		}
	
	protected ENOVIDataObject getDataObject(ENOVTypeMask mask)
		{
		// No starting data object is supplied for any mask.
		return null;
		}
		
	/**
	 * Works on objects[0] only; a null or empty selection array ends in the catch block.
	 */
	public void runCommand(ENOVIDataObject[] objects)
		{
		WSTrace trc =  WSTraceMgr.startMethod(PNORoleSelectController.TRACE_NAME,
			"PNOroleSelectController::runCommand");
			
		try
			{
			setResourceRole(objects[0]);
			}
			
		catch (Exception e)
			{
			trc.printError(e);
			}
			
		finally
			{
			trc.endMethod();
			}
		}
		
	
	public void raiseRoleSelectedNotification(ENOVIDataObject iData)
		{
		// A missing role or session means no notification is sent.
		if (iData == null || _session == null) return;

		CATHookup.getHookup(_session).sendNotification(
		   new LCAPNORoleSelectedNotification(_session, iData));
		}
        
	/**
	 * The role notification goes out before unstacking; if a step throws, the dialog remains and
	 * the error only reaches the trace.
	 */
	private void setResourceRole(ENOVIDataObject role)
		{
		// notify listeners of the selected role and close the search
		WSTrace trc =  WSTraceMgr.startMethod(PNORoleSelectController.TRACE_NAME,
				"PNORoleSelectController::setResourceRole");
		try
			{
			// A null role throws here, so nothing is broadcast for it.
			String roleName = role.getAttrString("V_id");
			System.err.println("roleName = " + roleName);
			raiseRoleSelectedNotification(role);
			
			unstack();

			}
		catch (Exception e)
			{
			trc.printError(e);
			}

		finally
			{
			trc.endMethod();
			}
		}

	}
