/*
 * Search wizard limited to single-selection RscProject results that broadcasts the chosen project.
 * On runCommand the first selected object is wrapped in an LCAPNOProjectSelectedNotification, sent
 * through the session's hookup, and the wizard then unstacks itself. Any exception is only written
 * to the trace.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOProjectSelectedNotification;

public class PNOProjectSelectController extends SearchWizardController

	{
	/**
	 * Trace category used by every trace call in this class.
	 */
	private static final String TRACE_NAME = "LCAJPNOController.PNOProjectSelectController";
	
	public PNOProjectSelectController()
	{
		super();

		WSTraceMgr.startMethod(PNOProjectSelectController.TRACE_NAME,
			"PNOProjectSelectController::PNOOrgSelectController").endMethod();
	}
		
	protected String[] getSearchTypes()
		{
		return new String[] {"RscProject"};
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
	 * Only the first selected object is used; a null or empty array ends in the catch and the
	 * trace.
	 */
	public void runCommand(ENOVIDataObject[] objects)
		{
		WSTrace trc =  WSTraceMgr.startMethod(PNOProjectSelectController.TRACE_NAME,
			"PNOOrgSelectController::runCommand");
			
		try
			{
			setResourceProject(objects[0]);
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
		
	
	public void raiseProjectSelectedNotification(ENOVIDataObject iData)
		{
		// No notification is sent without a project or without a session.
		if (iData == null || _session == null) return;

		CATHookup.getHookup(_session).sendNotification(
		   new LCAPNOProjectSelectedNotification(_session, iData));
		}
                

	/**
	 * Notifies listeners and then unstacks; an exception anywhere before unstack keeps the dialog
	 * open and is only traced.
	 */
	private void setResourceProject(ENOVIDataObject prj)
		{
		// notify listeners of the selected project and close the search
		WSTrace trc =  WSTraceMgr.startMethod(PNOProjectSelectController.TRACE_NAME,
				"PNOProjSelectController::setResourceProject");
		try
			{
			// A null project throws here, before the notification.
			String projName = prj.getAttrString("V_id");
			System.err.println("orgName = " + projName);
			raiseProjectSelectedNotification(prj);
			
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
