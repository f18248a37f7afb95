/*
 * Search wizard limited to single-selection RscLevel results that hands the chosen level back to
 * listeners. When the wizard runs its command, the first selected object is broadcast in an
 * LCAPNOLevelSelectedNotification over the session's hookup and the wizard unstacks itself.
 * PNOEditPersonController registers for this notification class in its buildUI.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;

public class PNOLevelSelectController extends SearchWizardController

	{
	/**
	 * Trace category used by every trace call in this class.
	 */
	private static final String TRACE_NAME = "LCAJPNOController.PNOLevelSelectController";
	
	public PNOLevelSelectController()
	{
		super();

		WSTraceMgr.startMethod(PNOLevelSelectController.TRACE_NAME,
			"PNOLevelSelectController::PNOLevelSelectController").endMethod();
	}
		
	/* Search Wizard / Table Functionality
	 */
	protected String[] getSearchTypes()
		{
		return new String[] {"RscLevel"};
		}
		
	protected boolean canMultiSelectResults()
		{
		return false;
		}
	
	/**
	 * No starting data object is supplied, whatever the mask.
	 */
	protected ENOVIDataObject getDataObject(ENOVTypeMask mask)
		{
		return null;
		}
		
	/**
	 * Uses only objects[0]; a null or empty array throws, and the catch writes that to the trace
	 * instead of passing it on.
	 */
	public void runCommand(ENOVIDataObject[] objects)
		{
		WSTrace trc =  WSTraceMgr.startMethod(PNOLevelSelectController.TRACE_NAME,
			"PNOLevelSelectController::runCommand");
			
		try
			{
			setResourceLevel(objects[0]);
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
		
	
	public void raiseLevelSelectedNotification(ENOVIDataObject iData)
		{
		// With no level or no session, no notification is sent.
		if (iData == null || _session == null) return;

		CATHookup.getHookup(_session).sendNotification(
		   new LCAPNOLevelSelectedNotification(_session, iData));
		}
                

	/**
	 * The notification is sent before unstacking; if any step throws, unstack is skipped, the
	 * dialog stays open and the error only goes to the trace.
	 */
	private void setResourceLevel(ENOVIDataObject level)
		{
		// notify listeners of the selected level and close the search
		WSTrace trc =  WSTraceMgr.startMethod(PNOLevelSelectController.TRACE_NAME,
				"PNOLevelSelectController::setResourceLevel");
		try
			{
			// A null level throws here, before any notification is sent.
			String levelName = level.getAttrString("V_id");
			System.err.println("LevelName = " + levelName);
			raiseLevelSelectedNotification(level);
			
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
