/*
 * Search wizard limited to single-selection RscOrg results that broadcasts the chosen
 * organization. On runCommand the first selected object is sent as an
 * LCAPNOObjectSelectedNotification through the session's hookup, and the wizard then unstacks
 * itself. Errors are written to the trace rather than passed to the caller.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;

public class PNOOrgSelectController extends SearchWizardController

	{
	/**
	 * Trace category used by every trace call in this class.
	 */
	private static final String TRACE_NAME = "LCAJPNOController.PNOOrgSelectController";
	public static final String NOTIF_NAME = "onOrgSelected";
	
	public PNOOrgSelectController()
	{
		super();

		WSTraceMgr.startMethod(PNOOrgSelectController.TRACE_NAME,
			"PNOOrgSelectController::PNOOrgSelectController").endMethod();
	}
		
	protected String[] getSearchTypes()
		{
		return new String[] {"RscOrg"};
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
	 * Only objects[0] is used; a null or empty array throws, and the catch sends that to the
	 * trace.
	 */
	public void runCommand(ENOVIDataObject[] objects)
		{
		WSTrace trc =  WSTraceMgr.startMethod(PNOOrgSelectController.TRACE_NAME,
			"PNOOrgSelectController::runCommand");
			
		try
			{
			setResourceOrg(objects[0]);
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
		
	
	public void raiseOrgSelectedNotification(ENOVIDataObject iData)
		{
		// Skips sending when there is no organization or no session.
		if (iData == null || _session == null) return;

		CATHookup.getHookup(_session).sendNotification(
		   new LCAPNOObjectSelectedNotification(_session, iData));
		}
                

	/**
	 * Sends the organization notification and then unstacks; if anything throws first, the dialog
	 * stays stacked and only a trace error remains.
	 */
	private void setResourceOrg(ENOVIDataObject org)
		{
		// notify listeners of the selected organization and close the search
		WSTrace trc =  WSTraceMgr.startMethod(PNOOrgSelectController.TRACE_NAME,
				"PNOOrgSelectController::setResourceProject");
		try
			{
			// A null organization fails here, so no notification is raised for it.
			String orgName = org.getAttrString("V_id");
			System.err.println("orgName = " + orgName);
			raiseOrgSelectedNotification(org);
			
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
