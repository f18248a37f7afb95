/*
 * Drives a dialog that creates a resource context from three names: a project, an organization and
 * a role. onCreate logs on, reads the type noun and calls buildUI, which registers session
 * callbacks for project, organization and role selection. Each callback stores the chosen object
 * in myProj, myOrg or myRole and copies its V_id into the matching text field. OK and Apply call
 * createInstance, which runs PNO_GetContextUUID to refuse an existing triple and then runs the
 * type's create command. It passes each selected object, or only the typed name when there is no
 * matching selection. OK then closes the dialog and opens the new object with lcaIDCardOpen.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOProjectSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNORoleSelectedNotification;

import java.util.Vector;

public class CreateRscContextController extends LCABaseDialogController {
	public CATDialogBox _dialogBox;
	public CATFrame _contextFrame;
	public CATFrame _mainFrame;
	public CATLabel _orgLabel;
	public CATLabel _roleLabel;
	public CATLabel _projectLabel;
	public CATButton _orgSearchButton;
	public CATButton _roleSearchButton;
	public CATButton _projectSearchButton;
	public CATTextField _roleName = null;
	public CATTextField _orgName = null;
	public CATTextField _projName = null;

	/**
	 * Type name read from the "Type" parameter in onCreate; createCommandName, createInstance and
	 * buildUI all use it, so onCreate must run before any of them.
	 */
	public String _noun;
	protected AttributesView _attrView;
	protected AttributesView _roleView;
	protected AttributesView _projView;
	protected AttributesView _orgView;

	/**
	 * Holds the create command from the last createInstance call; onOK and onApply read its
	 * "object" result after a successful run.
	 */
	protected ENOVIClientCommand _cmd;

	protected Vector _clipboardUIDs = null;
	protected LCAPNORoleSelectedNotification _roleUpdateNotif;
	protected LCAPNOObjectSelectedNotification _orgUpdateNotif;
	protected LCAPNOProjectSelectedNotification _projectUpdateNotif;
	/**
	 * myRole, myProj and myOrg stay null until the matching selection callback fires;
	 * createInstance sends one of them only while its field text still equals that object's V_id.
	 */
	public ENOVIDataObject myRole;
	public ENOVIDataObject myProj;
	public ENOVIDataObject myOrg;
	protected ENOVTypeMask getDataMask() {
		return ENOVTypeMask.READ_MASK;
	}
	private final static String TRACE_NAME = "PNOCreatecontroller::RscContextCreate";
	public CreateRscContextController(CATDialog iParent, String fileName) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PNOContextCreateController::GenericCreateController");
		trace.endMethod();
	}


	public CreateRscContextController() {
	}



	/**
	 * Looks up the create command registered for the web type named by _noun, so _noun must
	 * already be set.
	 */
	public String createCommandName() {
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	public boolean createInstance() {
		boolean result = false;
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
		try 
		{
			ENOVITypeModel typeEngine = ENOVTypeFactory.getTypeEngine(getLogonToken());
			// A fresh, unsaved instance of the type; it travels to the create command as the
			// attachObject parameter.
			ENOVIDataObject object = typeEngine.createInstance(_noun);
			
			_cmd = ENOVCommandFactory.createClientCommand( "PNO_GetContextUUID", getLogonToken() );
			//Check for the existence of the Object
			ENOVIClientCommand rscCxtCmd = ENOVCommandFactory.createClientCommand( "PNO_GetContextUUID", getLogonToken() );
			rscCxtCmd.setParameter("project", _projName.getText());
			rscCxtCmd.setParameter("organization", _orgName.getText());
			rscCxtCmd.setParameter("role", _roleName.getText());
			
			// A successful lookup is taken to mean a context with this project, organization and
			// role already exists; the method reports it and returns false before any create
			// command is built.
			if(rscCxtCmd.execute()){ // there is such a context object!!
				showStatusMessage("Message.AlreadyExists", false);
				return false;
			}
			_cmd = ENOVCommandFactory.createClientCommand( createCommandName(), getLogonToken() );
			
			String cmdName = _cmd.getCommandName();
			System.err.println("About to execute " + cmdName);
			_cmd.setParameter("attachObject", object, false);
			// Example: the user selects a role whose V_id is "R1" and then types "R2" in the
			// field; the texts differ, so the command gets roleName "R2" and realRole "FALSE"
			// rather than the selected object.
			if(myRole != null && _roleName.getText().equals(myRole.getAttrString("V_id"))){
				_cmd.setParameter("roleObj", myRole);
				_cmd.setParameter("realRole", "TRUE");
			}
			else{ 
				_cmd.setParameter("roleName", _roleName.getText());
				_cmd.setParameter("realRole", "FALSE");
			}
			if(myProj != null && _projName.getText().equals(myProj.getAttrString("V_id"))){
				_cmd.setParameter("projObj", myProj);
				_cmd.setParameter("realProj", "TRUE");
			}
			else{ 
				_cmd.setParameter("projName", _projName.getText());
				_cmd.setParameter("realProj", "FALSE");
			}
			if(myOrg != null && _orgName.getText().equals(myOrg.getAttrString("V_id"))){
				_cmd.setParameter("orgObj", myOrg);
				_cmd.setParameter("realOrg", "TRUE");
			}
			else{ 
				_cmd.setParameter("orgName", _orgName.getText());
				_cmd.setParameter("realOrg", "FALSE");
			}
			// The command's messages go to the session message stack before the status is shown,
			// whether it succeeded or failed.
			result = _cmd.execute();
			MessageStack.pushMessages(_cmd,_session);
			showStatusMessage(result);
		}
		finally {
			trace.endMethod();
		}
		return result;
	}

	/**
	 * Each search handler only stacks a selection command; the field is filled later by the
	 * callback that buildUI registered for that kind of object.
	 */
	public void doOrgSearch(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		stack("PNOOrgSelect");
	}
	public void _doRoleSearch(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		stack("PNORoleSelect");
	}
	public void _doProjectSearch(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		stack("PNOProjectSelect");
	}


	public void onCreate(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onCreate");
		// The base onCreate runs first; if logon then fails, the method returns before _noun is
		// read and before buildUI runs.
		super.onCreate(iSource, iNotification, iClientData);  
		try {
			if (ensureLogon() == false)
			{
				return;
			}

			reinitOnDocChg();


			_noun = (String)getParameter("Type");
			// A current command is set only when none exists, so one already set is kept.
			if (noCurrentCommand()) {
				setCurrentCommand(_noun, "lcacreate");
			}
			buildUI();
		} finally {
			trace.endMethod();
		}
	}

	/**
	 * On failure the dialog stays open so the user can correct the fields. On success it unstacks
	 * and then opens the ID card for the UUID of the created object.
	 */
	public void onOK(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		ENOVIDataObject resultObject = null;
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onOK");
		try {
			boolean ok = createInstance();	
			if (ok == false) {
				return;
				// Error message already displayed by createInstance
			}
			unstack();
		     // Success, so get new object
			resultObject = _cmd.getObjectResult("object");
			if (ok == false || resultObject != null ) {
				stack("lcaIDCardOpen",  resultObject.getObjectUUID() );
			} else {
				trace.printError("No results from create command");
			}
		} finally {
			trace.endMethod();
		}
	}



	/**
	 * Performs the same create as onOK but keeps the dialog open and opens nothing; a missing
	 * result is only written to the trace.
	 */
	public void onApply(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		ENOVIDataObject resultObject = null;
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onApply");
		try {
			boolean ok = createInstance();
			if(ok ==false) {
				return;
			}
			resultObject = _cmd.getObjectResult("object");
			if (ok == false || resultObject != null ) {}
			else {
				trace.printError("No results from create command");
			}
		} finally {
			trace.endMethod();
		}
	}   

	// *********************** CANCEL ***************
	public void onCancel(CATDialog iSource, CATNotification iNotification, Object iClientData) 
	{
		// Closes the dialog without creating anything.
		unstack();
	}   

	/**
	 * Blank instances of the three resource types are built only to construct the selection
	 * notifications. Any earlier callback is removed before its notification is replaced, so a
	 * repeated buildUI leaves one callback per kind of selection.
	 */
	protected void buildUI() {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
		try {
			//		Collect types for callbacks
			ENOVITypeModel typeEngine = ENOVTypeFactory.getTypeEngine(getLogonToken());
			typeEngine.getType(_noun, ENOVTypeMask.CREATE_MASK);
			ENOVIDataObject roleObj = typeEngine.createInstance("RscRole");
			ENOVIDataObject orgObj = typeEngine.createInstance("RscOrg");
			ENOVIDataObject projObj = typeEngine.createInstance("RscProject");

			//		Build UI
			//		Register for projects
			if (_projectUpdateNotif != null) {
				CATHookup.getHookup(_session).removeCallback(_projectUpdateNotif, this, "onProjSelected", null);  
			}
			_projectUpdateNotif = 
				new LCAPNOProjectSelectedNotification(_session, projObj);
			CATHookup.getHookup(_session).addCallback(_projectUpdateNotif, this, "onProjSelected", null);                 

			//		Register for objects
			if (_orgUpdateNotif != null) {
				CATHookup.getHookup(_session).removeCallback(_orgUpdateNotif, this, "onOrgSelected", null);  
			}
			_orgUpdateNotif = 
				new LCAPNOObjectSelectedNotification(_session, orgObj);
			CATHookup.getHookup(_session).addCallback(_orgUpdateNotif, this, "onOrgSelected", null);

			//Register for Roles
			if (_roleUpdateNotif != null) {
				CATHookup.getHookup(_session).removeCallback(_roleUpdateNotif, this, "onRoleSelected", null);  
			}
			_roleUpdateNotif = 
				new LCAPNORoleSelectedNotification(_session, roleObj);
			CATHookup.getHookup(_session).addCallback(_roleUpdateNotif, this, "onRoleSelected", null);

			_roleName.setExpectedFormat(".");
			_orgName.setExpectedFormat(".");
			_projName.setExpectedFormat(".");

		} finally {trace.endMethod();
		}
	}


	public void onOrgSelected(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PNOCreateController::onOrgSelected");
		// Assumes the notification carries a portal UID; the cast fails for any other notification
		// type.
		PortalUID tempuid = ((LCAPortalUIDHookupNotification) iNotification)
		.getPortalUID();
		// myOrg is replaced even when the returned object is not an RscOrg. In that case the field
		// is left unchanged, so createInstance sends it only if the field text equals that
		// object's V_id.
		myOrg = LCAJPortalUtils.getPortalUIDObject(_session, tempuid);
		String objType = myOrg.getObjectType();
		System.err.println("Type is:" + objType + ".");
		System.err.println("The returned type is: " + objType);
		if (objType.equals("RscOrg")) {
			String uName = myOrg.getAttrString("V_id");
			if (uName != null) {
				_orgName.setText(uName);
			}
		}
		trace.endMethod();
	}

	public void onProjSelected(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PNOCreateController::onProjectSelectedUpdated(boolean)");
		PortalUID tempuid = ((LCAPortalUIDHookupNotification) iNotification)
		.getPortalUID();
		// Follows the same pattern as onOrgSelected: store the object, then fill the field only
		// for an RscProject with a non-null V_id.
		myProj = LCAJPortalUtils.getPortalUIDObject(_session, tempuid);

		String objType = myProj.getObjectType();
		System.err.println("The returned type is: " + objType);

		if (objType.equals("RscProject")) {
			String uName = myProj.getAttrString("V_id");
			if (uName != null) {
				_projName.setText(uName);
			}
		}
		trace.endMethod();
	}
	
	public void onRoleSelected(CATDialog iSource, CATNotification iNotification, Object iClientData){
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PNOCreateController::onRoleSelectedUpdated(boolean)");
		PortalUID tempuid = ((LCAPortalUIDHookupNotification) iNotification)
									.getPortalUID();
		// Follows the same pattern for roles: the field is filled only for an RscRole with a
		// non-null V_id.
		myRole = LCAJPortalUtils.getPortalUIDObject(_session, tempuid);
		
		String objType = myRole.getObjectType();
		System.err.println("The returned type is: " + objType);
		if (objType.equals("RscRole")) {
			String uName = myRole.getAttrString("V_id");
			if (uName != null) {
				_roleName.setText(uName);
			}
		}
		trace.endMethod();
	}
}
