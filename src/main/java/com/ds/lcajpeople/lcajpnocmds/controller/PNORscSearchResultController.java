/*
 * Shows a results table of security contexts (role, organization and project) that are read from
 * the session's volatile "Contexts" property when the dialog is created. onCreate drives the flow:
 * builtFromContexts splits the contexts into parallel arrays, getContextObjectList sends them in
 * one "PNO_GetContextUUIDList" server command, and buildTable rebuilds _tableFrame around the
 * returned objects. getContextObject issues the same command for a single context. When no objects
 * come back, a status message is shown instead of the table.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBregistry.action.model.TableToolbarActionMenuModel;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATToolbar;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjdialog.GC;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajappbase.lcajpnoservices.Context;

public class PNORscSearchResultController extends LCABaseDialogController {
	private static final String TRACE_NAME = "lcajpeople.lcajpnocmds.controller.PNORscSearchResultController";
	
	//frames
	public CATFrame _mainFrame; 
	public CATFrame _subFrame; 
	public CATFrame _tableFrame; 
	public CATWebPartFrame _searchBorder;
	
	public CATDialogBox   _dialogBox;
	
	public CATTable _resultTable;
	public CATSession mySession;   
	public Context[] contexts = null;

	public void onCreate(CATDialog iDialog, CATNotification iNotify, Object iData) {
		super.onCreate(iDialog,iNotify, iData);

		// The command helpers take their logon token from mySession, so it must be set before
		// builtFromContexts runs.
		mySession = _session;
		contexts = (Context[])mySession.getVolatileProperty("Contexts");
		ENOVIDataObject[] resultObjects = builtFromContexts();
		
		init(iDialog, iNotify, iData);
		
		
		// Null here covers a missing "Contexts" property, a failed command, an exception, or a
		// successful call with no "objects" result. An empty array still builds an empty table.
		if (resultObjects != null) {
		  buildTable(resultObjects);
		}
		else showStatusMessage(false);
	}
	
	public void onOK (CATDialog iDialog, CATNotification iNotify, Object iData) {
	}
	public void onCancel (CATDialog iDialog, CATNotification iNotify, Object iData) {
	}
	public void onObjectSelected (CATDialog iDialog, CATNotification iNotify, Object iData){
	}
	public void onCriteria(CATDialog iDialog, CATNotification iNotify, Object iData) {
		// The criteria action only calls the inherited unstack and builds nothing.
		unstack();
	}
	
	private ENOVIDataObject[] builtFromContexts(){
	  ENOVIDataObject[] resultObjects = null;


	if(contexts != null){
	// The three arrays share one index, so entry i of each describes contexts[i]. For example, two
	// contexts give three arrays of length two.
	String[] roles = new String[contexts.length];
	String[] projects = new String[contexts.length];
	String[] organizations = new String[contexts.length];
	for(int i = 0; i < contexts.length; i++){
	roles[i] = contexts[i].getRole();
	projects[i] = contexts[i].getProject();
	organizations[i] = contexts[i].getOrganization();
	}
	// Arguments go as projects, organizations, roles, matching the parameter order of
	// getContextObjectList and not the order they were filled in.
	resultObjects = getContextObjectList(projects, organizations, roles);
	}

		return resultObjects;
	}	
	
	public ENOVIDataObject getContextObject(String project, String organization, String role) {
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME,"PNORscSearchResultController::getContextObject");
		ENOVIDataObject contextObject = null;
	    try {
		// The server is skipped only when all three values are null; one non-null value is enough
		// to send the command. The finally block still ends the trace on this early return.
		if(project == null && organization == null && role == null) return null;
		String method = "PNO_GetContextUUIDList";
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(method, LCAJDialogUtils.getLogonToken(mySession));
	    
	    // The single-context call uses singular parameter names, while getContextObjectList sends
	    // plural names with arrays.
	    cmd.setParameter("role", role);
	    cmd.setParameter("organization", organization);
	    cmd.setParameter("project", project);
	    boolean status = cmd.execute();
	    if (status) {
	      contextObject = cmd.getObjectResult("object");
	      // A successful call with no object is only traced, and null is returned.
	      if (contextObject == null) tracer.println("No Object Returned");
	    }
	    else {
	    	// A failed execute leaves the result null and reports to standard error rather than to
	    	// the tracer.
	    	System.err.println("Failed server method call: " + method);
	    }
	    } catch(Exception e) {
	       e.printStackTrace();
	       // Any exception, including one from command creation, yields null after its stack trace
	       // is printed.
	       return null;
	    }
	    finally {
	      // always end the method
	      tracer.endMethod();
	    }
		
	    return contextObject;
	}
	
	public ENOVIDataObject[] getContextObjectList(String[] project, String[] organization, String[] role) {
		WSTrace tracer = WSTraceMgr.startMethod(TRACE_NAME,"PNORscSearchResultController::getContextObject");
		ENOVIDataObject[] contextObjects = null;
	    try {
		// Only the case where all three arrays are null is rejected here, so partly null input
		// still reaches the server.
		if(project == null && organization == null && role == null) return null;
		String method = "PNO_GetContextUUIDList";
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(method, LCAJDialogUtils.getLogonToken(mySession));
	    
	    cmd.setParameter("roles", role);
	    cmd.setParameter("organizations", organization);
	    cmd.setParameter("projects", project);
	    boolean status = cmd.execute();
	    if (status) {
	      // The result may be null even on success, and the caller then shows the status message.
	      contextObjects = cmd.getObjectResults("objects");
	      if (contextObjects == null) tracer.println("No Object Returned");
	    }
	    else {
	    	System.err.println("Failed server method call: " + method);
	    }
	    } catch(Exception e) {
	       e.printStackTrace();
	       return null;
	    }
	    finally {
	      // always end the method
	      tracer.endMethod();
	    }
		
	    return contextObjects;
	}	
	

	public void buildTable(ENOVIDataObject[] resultObjects){
		try{
		  // Clearing the frame first keeps repeated calls from adding a second toolbar and table.
		  LCAJDialogUtils.removeAllKids(_tableFrame);
	  
		  CATToolbar listToolbar = new CATToolbar(_tableFrame,"listToolbar");
	      _tableFrame.setConstraints(listToolbar,new GC(1,0,1,1,5,1));
	      _tableFrame.setColumnResizable(1,1);

	      
		  _resultTable = new CATTable(_tableFrame,"table");
		  _tableFrame.setConstraints(_resultTable,new GC(0,1,2,1,5,1));

	      // Each label is read from the "LCAJSecAdmin" resources, with the third argument as its
	      // fallback text.
	      String[] headers = {JdgResourceManager.getStringValue(_session, "LCAJSecAdmin","RscRole","Role"),
	            	JdgResourceManager.getStringValue(_session, "LCAJSecAdmin","RscOrg","Organization"),
	            	JdgResourceManager.getStringValue(_session, "LCAJSecAdmin","RscProject","Project"),
		  };
		  
		  ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance("RscContext");
		  // The model binds the result objects to the table under the "RscContext" type, using the
		  // current logon token.
		  ENOVDataPPRTableModel tableModel = new ENOVDataPPRTableModel(_resultTable,"RscContext",resultObjects, getLogonToken());
		  _resultTable.setKeyModel(tableModel);
          _resultTable.setVisibility(true);
          _resultTable.setSelectionMode(1);
		  // Selection mode is set and multiple selection is turned off, so at most one row is
		  // selected at a time.
		  _resultTable.setMultipleSelection(false);
		  // Column-sort notifications are routed to the model's onColumnSort, so the model does
		  // the sorting.
		  _resultTable.addCallback(_resultTable.getColumnSortNotification(),tableModel,"onColumnSort",null);

          // The toolbar's action menu is tied to this table and the "RscContext" type, so its
          // actions work on the table's selection.
          listToolbar.setModel(new TableToolbarActionMenuModel(_resultTable, listToolbar, "ENOVIA", "default", "RscContext"));

		}
		finally {
		}
}
}
