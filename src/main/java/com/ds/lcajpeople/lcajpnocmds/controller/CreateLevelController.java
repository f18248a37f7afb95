/*
 * Drives a dialog that creates a replication level, optionally linked to an existing level chosen
 * elsewhere. onCreate reads the noun from the Type parameter, registers the current command and
 * calls buildUI, which renders an attribute view in _attrFrame and subscribes onLevelSelected to a
 * level-selected notification. A chosen level is kept in myLevel and its V_id is copied into
 * _LevelName. onAdd and onOK both create through createInstance, which runs PNO_RscLevelCreateCmd;
 * onOK then closes the dialog and opens an ID card for the result.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.controller.SearchDelegate;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;

import java.util.Vector;

public  class CreateLevelController extends LCABaseDialogController
{
	private static final String 		TRACE_NAME = "PNOCreatecontroller::RscLevelCreate";

	private SearchDelegate _delegate;

	/* Dialog box */
	public CATDialogBox 				_dialogBox;
	public CATDialogBox 				_dlgBoxSearch;
	public CATFrame 					_mainFrame;
	public CATFrame 					_attrFrame;
	public CATFrame 					_roleFrame;
	public CATWebPartFrame 				_attrWebPart;
	public CATWebPartFrame 				_roleWebPart;
	/**
	 * Holds the last object delivered to onLevelSelected and stays null until the first selection.
	 */
	public ENOVIDataObject	myLevel;
	/* Dialog contents */
	public String 						_noun;


	/**
	 * Rebuilt on each buildUI call; createInstance copies the user's input from it into the new
	 * data object.
	 */
	protected AttributesView _attrView;
	protected AttributesView _LevelView;

	/**
	 * Holds the last create command so that onOK can read its "object" result after createInstance
	 * has returned.
	 */
	protected ENOVIClientCommand 		_cmd;


	protected ENOVTypeMask getDataMask()  
	{
		return ENOVTypeMask.READ_MASK;
	}

	protected Vector             _clipboardUIDs  = null;
	/**
	 * Kept so that buildUI can remove the previous callback before adding a new one; otherwise
	 * each rebuild would add one more onLevelSelected call per selection.
	 */
	protected LCAPNOLevelSelectedNotification				_updateNotif;

	public  CATLabel 							_roleLabel;

	public  CATTextField		_LevelName = null;


	public CreateLevelController () 
	{
		super();

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::GenericCreateController");

		trace.endMethod();
	}


	@Override
	public String createCommandName()
	{
		// The create command is looked up from the web type of _noun, so onCreate must set _noun
		// before this is called.
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	public boolean createInstance ()
	{


		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::createInstance");

		try {

			ENOVIDataObject dobj = ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance(_noun);

			_attrView.updateDataObject(dobj);

			_cmd = ENOVCommandFactory.createClientCommand("PNO_RscLevelCreateCmd", getLogonToken());

			_cmd.setParameter("attachObject",dobj,false);
			// The selected level is sent as "object" only while the name field still equals its
			// V_id; for example, after selecting level "L1" and then typing "L2", only levelName
			// "L2" is sent.
			if (myLevel!= null && _LevelName.getText().equals(myLevel.getAttrString("V_id")))_cmd.setParameter("object",myLevel);
			_cmd.setParameter("levelName",_LevelName.getText());

			_cmd.getCommandName();


			boolean status = _cmd.execute();
			// Messages are pushed and the status is shown whether or not the command succeeded;
			// the caller decides what to do with the returned flag.
			MessageStack.pushMessages(_cmd,_session);
			showStatusMessage(status);
			return status;
		}
		finally {
			trace.endMethod();
		}
	}





	/**
	 * Does nothing.
	 * @param currentTarget
	 * @param notification
	 * @param userData
	 */
	public void onDocumentChanged(CATDialog currentTarget, CATNotification notification, Object userData) 
	{

	}

	/**
	 * Creates the level.
	 * @param currentTarget
	 * @param notification
	 * @param userData
	 */
	public void onAdd(CATDialog currentTarget, CATNotification notification, Object userData) 
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onAdd");		
		try {
			// Unlike onOK, this creates the level but leaves the dialog open, and createInstance
			// has already reported the outcome.
			if (createInstance()) {
			}
		}
		finally {
			trace.endMethod();
		}
	}


	/**
     * Actions executed before applying changes
     * @param currentTarget
     * @param notification
     * @param userData
     */
    public void onOK(CATDialog currentTarget, CATNotification notification, Object userData) 
    {
    	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onOK");
    	try {

    		boolean status = createInstance();

    		// On failure the dialog stays open, so the user can correct the input and try again.
    		if (!status) { /* The creation failed ...*/ return; }

    		// Close the Create dialog.
    		unstack();

    		// The command result is still readable after unstack because _cmd is kept in a field.
    		ENOVIDataObject dobj = _cmd.getObjectResult("object");
             // Handle an empty response from the create command.
             if (!status || dobj != null) {
                /* Create the idcard command with the dataobject */
                stack("lcaIDCardOpen", dobj.getObjectUUID());
             }
             else {
                // Reached when the create command returned no "object" result; no ID card is
                // opened.
                trace.printError("No results from create command");
             }
    	}
    	finally {
    		trace.endMethod();
    	}
    }






	protected void buildUI () 
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::buildUI");
		try {

			ENOVITypeModel typeengine = ENOVTypeFactory.getTypeEngine(getLogonToken());
			// The attribute view uses the create mask of _noun, while the notification subject
			// below is always built as an RscLevel instance.
			ENOVIType type = typeengine.getType(_noun,ENOVTypeMask.CREATE_MASK);
			System.err.println("My noun should be RscLevel.  It is: "+_noun  );
			ENOVIDataObject dobj = typeengine.createInstance("RscLevel");
			// Removes the callback from an earlier buildUI call before registering the new one.
			if (_updateNotif != null) CATHookup.getHookup(_session).removeCallback(_updateNotif,this,"onLevelSelected",null);
			_updateNotif			= new LCAPNOLevelSelectedNotification(_session,dobj);
			CATHookup.getHookup(_session).addCallback(_updateNotif,this,"onLevelSelected", null);
			_attrView		= new AttributesView(type,getLogonToken());

			_attrView.renderInFrame(_attrFrame);

		}
		finally {
			trace.endMethod();
		}
	}


	public void onLevelSelected(CATDialog currentTarget, CATNotification notification, Object userData) 
	{
		/* Keep the selected level and show its id as the level name */
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onOrgSelectedUpdated(boolean)");



		// The cast requires the level-selected notification to carry a portal UID.
		LCAPortalUIDHookupNotification pn = (LCAPortalUIDHookupNotification)notification;
		PortalUID puid = pn.getPortalUID();
		myLevel = LCAJPortalUtils.getPortalUIDObject(_session, puid);
		// myLevel is replaced even when the selected object is not an RscLevel; only the name
		// field is left unchanged in that case.
		if (myLevel.getObjectType().equals("RscLevel")) {
			String objName = myLevel.getAttrString("V_id");
			if (objName != null) {
				_LevelName.setText(objName);
			}
		}
		trace.endMethod();


	}

	public void onActiveDocumentChanged (CATDialog currentTarget, CATNotification notification, Object userData )
	{

		// userData is expected to be the document manager, so the active command can be compared
		// with this dialog.
		CATDocumentManager dmgr = (CATDocumentManager)userData;
		CATDialog activeCommand = dmgr.getActiveCommand();
		// The UI is rebuilt only when this dialog becomes active again, which also renews the
		// notification subscription.
		if ( activeCommand!= null)
			if (activeCommand.equals(_dialog)) {
				WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOrscCreate::onActiveDocumentChanged");
				try {
					buildUI();
				}
				finally {
					trace.endMethod();
				}
			}

	}


	/**
	 * @param currentTarget
	 * @param notification
	 * @param userData
	 */
	public void doLevelSearch(CATDialog currentTarget, CATNotification notification, Object userData) 
	{
		stack("PNOLevelSelect");
	}


	@Override
	public void onCreate(CATDialog currentTarget, CATNotification notification, Object userData) {
		super.onCreate(currentTarget, notification, userData);
		init(currentTarget, notification, userData);
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"PNOCreateController::onDocumentChanged");
		try {
			// The logon is checked before anything reads the type engine or the parameters, and on
			// failure the dialog is left unbuilt.
			if ( !ensureLogon() )
				return;


			reinitOnDocChg();
			/* 
			 * Retrieve data
			 */

			_noun = (String) getParameter("Type");

			// _noun must be read before this call and before buildUI, because both use it.
			if (noCurrentCommand())
				setCurrentCommand(_noun, "lcacreate");


			buildUI();
		}
		finally {
			trace.endMethod();
		}
	}

}
