/*
 * Drives a dialog that edits an existing person. onCreate logs on, takes the object type from the
 * eType parameter, loads the person with its first related level and parent organization into text
 * fields, and then builds an attributes form for that type. A level can be picked in a stacked
 * search dialog; its selected-level notification reaches onLvlSelected, which replaces myLvl, and
 * doLvlClear empties it. On Add or OK, createInstance copies the form into myPerson and runs a
 * person update command with the person and, when set, the level. OK then closes the dialog and
 * opens an ID card dialog on the returned object, so buildUI must have set _attrView before
 * createInstance runs.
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
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOLevelSelectedNotification;
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;

public class PNOEditPersonController extends LCABaseDialogController
{
	/**
	 * Trace category passed to every WSTraceMgr.startMethod call in this class.
	 */
	private static final String TRACE_NAME = "PNOCreatecontroller::RscPersonCreate";
	
	
	public CATDialogBox _dialogBox;
	public CATFrame _mainFrame;
	public CATFrame _attrFrame;
    public CATWebPartFrame _attrWebPart;
    public CATWebPartFrame _orgWebPart;
    public CATLabel _orgLabel;
    /**
     * Shows the parent organization's name; setupExistingObject fills it and buildUI sets its
     * expected format.
     */
    public CATTextField _orgName;
    /**
     * Shows the current level's name; setupExistingObject and onLvlSelected write it, and
     * doLvlClear empties it.
     */
    public CATTextField _lvlName;
    
	/**
	 * Parent organization taken from the person's first 'Parent' relation in setupExistingObject;
	 * it stays unchanged when the person has none.
	 */
	public ENOVIDataObject myOrg;
	/**
	 * Current level: the person's first 'Level' relation at load time, replaced by onLvlSelected
	 * and set to null by doLvlClear; createInstance passes it to the update command only when its
	 * V_id is non-null.
	 */
	public ENOVIDataObject myLvl;

     /**
      * Type name of the edited object, from the eType parameter or RscPerson by default; buildUI,
      * createInstance and createCommandName all read it.
      */
     public String _noun;
    
	protected LCAPNOObjectSelectedNotification _updateNotif;
	/**
	 * Kept so buildUI can remove the previous level callback before adding a new one.
	 */
	protected LCAPNOLevelSelectedNotification _levelNotif;
	/**
	 * Person loaded from the dialog's object UUID; the attributes form reads from it in buildUI
	 * and writes into it in createInstance.
	 */
	protected ENOVIDataObject myPerson;
	
	/**
	 * Attributes form for _noun at EDIT_MASK, replaced on every buildUI call.
	 */
	protected AttributesView _attrView;
	
	/**
	 * Update command from the last createInstance call; onOK reads its 'object' result after a
	 * successful run.
	 */
	protected ENOVIClientCommand _cmd;
        
        /**
         * Overrides the base controller's data mask with READ_MASK.
         */
        protected ENOVTypeMask getDataMask()
        {
            return ENOVTypeMask.READ_MASK;
        }

	public PNOEditPersonController()
	{
		super();

		WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME,
			"PNOCreateController::GenericCreateController");

               trc.endMethod();
	}
    
	public void onDocumentChanged( CATDialog iSource, CATNotification iNotification, Object iClientData )
    {
		WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME,
			"PNOCreateController::onDocumentChanged").endMethod();    	
    }
	
	/**
	 * Looks up the web type registered for _noun and returns its create command name, so _noun
	 * must be set first, as onCreate does.
	 */
	public String createCommandName()
	{
           ENOVWebType tPerson = ENOVWebType.getWebType(_noun);
           return tPerson.getCreateCommand();
	}
	
	/**
	 * Copies the form values into myPerson and runs PNO_RscPersonUpdateCmd on it. The command's
	 * success flag is returned after its messages go to the session's message stack, and the trace
	 * is ended in the finally block even if a step throws.
	 */
	public boolean createInstance()
    {
         WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME, "PNOCreateController::createInstance");

    try
    {
                ENOVITypeModel typeFactory=ENOVTypeFactory.getTypeEngine(getLogonToken());
        
                //Create DataObject 
                typeFactory.createInstance(_noun);
                //set attributes of the person from the view
                _attrView.updateDataObject(myPerson);

                // A new command is created on each call and kept in _cmd so onOK can read its
                // result afterwards.
                _cmd = ENOVCommandFactory.createClientCommand("PNO_RscPersonUpdateCmd", getLogonToken());

                _cmd.setParameter("attachObject", myPerson, false);

                // if a level has been defined, pass it to the command
            
                if (myLvl != null)
                   {
                    String levelName = myLvl.getAttrString("V_id");
                    if (levelName != null ) 
                        {
                        _cmd.setParameter("iLevel", myLvl);
                        System.err.println("We are passing a level in to the command" );
                        }
                    }

                _cmd.getCommandName();

                boolean result = _cmd.execute();
                // Messages are pushed whether or not the command succeeded, so a failure also
                // leaves its messages on the stack before false is returned.
                MessageStack.pushMessages(_cmd, _session);
                

                return result;
        }

    finally
        {
         trc.endMethod();
        }
    }
	
	  /**
	   * Runs the update while the dialog stays open; both outcomes are left to the messages that
	   * createInstance pushed.
	   */
	  public void onAdd( CATDialog iSource, CATNotification iNotification, Object iClientData )
      {
                WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME, "PNOCreateController::onAdd");
         
	try
                {
                // Create the object without closing the dialog
                boolean result = createInstance();
                if ( result)
                    {
                    }
           else
                    {
                    }
              }
       finally
                  {
                trc.endMethod();
            }
    }
	  
	 /**
	  * Runs the update; on success it closes this dialog and opens lcaIDCardOpen with the UUID of
	  * the command's 'object' result, and on failure the dialog stays stacked.
	  */
	 public void onOK(CATDialog iSource, CATNotification iNotification, Object iClientData)
     {
            WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME, "PNOCreateController::onOK");
        
	 try
                {
          boolean result = createInstance();
          if (!result) return; 

          // Everything went OK, so pop this dialog
          unstack();
       
          ENOVIDataObject tResultObject = _cmd.getObjectResult("object");
          
          if(result && tResultObject!=null)
            {
    			String tUUID = tResultObject.getObjectUUID();
            	// And then push the propertypage dialog with a reference to the new object
            	stack("lcaIDCardOpen", tUUID);
            }
          
          else
            {
    		 // Reached when the command succeeded but returned no 'object'; only a trace error is
    		 // written and no follow-up dialog opens.
    		 trc.printError("No results from create command");
    		return;
            }

		}
    finally
        {
            trc.endMethod();
        }
}
	 
	 /**
	  * Resolves the type for _noun at EDIT_MASK, registers the level-selected callback again, and
	  * builds a new attributes form filled from myPerson inside _attrFrame. It runs on creation
	  * and again whenever this dialog becomes the active command, so it has to tolerate repeated
	  * calls.
	  */
	 protected void buildUI()
     {
	 	    WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME, "PNOCreateController::buildUI");
            
	try
	       {
                ENOVITypeModel typeFactory=ENOVTypeFactory.getTypeEngine(getLogonToken());
                System.err.println("My type in buildUI is: " + _noun);
                ENOVIType personType = typeFactory.getType(_noun,ENOVTypeMask.EDIT_MASK);
                typeFactory.createInstance("RscLevel");

                // Removing the old registration first keeps onLvlSelected registered once, no
                // matter how many times buildUI runs.
                if (_levelNotif != null) CATHookup.getHookup(_session).removeCallback(_levelNotif, this, "onLvlSelected", null);
                // The registration key is a notification built with no data object;
                // PNOLevelSelectController sends instances of this class carrying the chosen
                // level.
                _levelNotif = new LCAPNOLevelSelectedNotification(_session, null);
                CATHookup.getHookup(_session).addCallback(_levelNotif, this, "onLvlSelected", null);
                // now we need to setup the Add Attributes frame 
                _attrView = new AttributesView(personType, getLogonToken());
                _attrView.updateView(myPerson);
		System.err.println("about to set a format");
                _orgName.setExpectedFormat(".");
		System.err.println("have set it");
                _attrView.renderInFrame(_attrFrame);

            }
    finally
        {
            trc.endMethod();
        }
    }
	       
    /**
     * Resolves the notification's portal UID to a data object and stores it in myLvl. The level
     * field text changes only when that object's type is RscLevel and it has a V_id; myLvl is
     * assigned before that check.
     */
    public void onLvlSelected(CATDialog iSource, CATNotification iNotification, Object iClientData)
    {
		
                WSTrace trc = WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME, "PNOCreateController::onOrgSelectedUpdated(boolean)");

        // The cast assumes the incoming notification is an LCAPortalUIDHookupNotification.
        LCAPortalUIDHookupNotification tNotification = (LCAPortalUIDHookupNotification) iNotification;
        PortalUID tPortalUID = tNotification.getPortalUID();

        myLvl = LCAJPortalUtils.getPortalUIDObject(_session, tPortalUID);

        if (myLvl.getObjectType().equals("RscLevel"))
            {
            String tLevelName = myLvl.getAttrString("V_id");
             if (tLevelName != null )
                {
                    _lvlName.setText(tLevelName);
                }
               }
        trc.endMethod();
    }

    /**
     * Rebuilds the UI only when the document manager passed as client data reports this dialog as
     * its active command.
     */
    public void onActiveDocumentChanged(CATDialog iSource, CATNotification iNotification, Object iClientData)
    {
       CATDocumentManager manager = (CATDocumentManager) iClientData;
          CATDialog tActiveCommand = manager.getActiveCommand();

        // rebuild the UI when this dialog becomes the active one
       if ((tActiveCommand != null) && tActiveCommand.equals(_dialog)) 
       {
		WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME,"PNOrscCreate::onActiveDocumentChanged");
		try
		{
			buildUI();
		}
		finally
		{
			trc.endMethod();
		}	
      }
    }
    
    /**
     * Loads the person named by the dialog's object UUID and fills the level and organization
     * fields from its first 'Level' and first 'Parent' related objects. Nothing is filled when the
     * UUID resolves to null, and when there are several related objects only index 0 is used.
     */
    public void setupExistingObject(CATDialog iSource, CATNotification iNotification, Object iClientData)
    {
		WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME,
			"SecAdminEntityAttributes::getLevelAssignments");
    	
		String objectUUID = this.getObjectUUID();
		myPerson = LCAJDialogUtils.getDataObject(_session, objectUUID);
		if (myPerson != null)
		{
			// Command name
			String businessCommand = "SEC_GetPersonLevelCmd";
			trc.println("EntityLevelsearch.runCommand: " + businessCommand);

			// Create and set up command
			ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(businessCommand, getLogonToken());
			command.setParameter("iEntity", myPerson);

			ENOVIDataObject[] levelObjs = null;

			levelObjs = myPerson.getRelatedObjects("Level");

			if (levelObjs != null && levelObjs.length != 0)
			{
				myLvl = levelObjs[0];
                                // Here the field shows the object name, whereas onLvlSelected
                                // shows the V_id attribute.
                                String levelName = myLvl.getObjectName();
				_lvlName.setText(levelName);
                          }

			
			// get the parent organization, if any
 			ENOVIDataObject[] orgObjs = myPerson.getRelatedObjects("Parent");
 			if (orgObjs != null && orgObjs.length != 0) 
 				{
 				myOrg = orgObjs[0];
                                String orgName = myOrg.getObjectName();
 				_orgName.setText(orgName);
 				}
        }
		trc.endMethod();
    }

    public void doLvlSearch(CATDialog iSource, CATNotification iNotification, Object iClientData)
    {
        // Stacks the PNOLevelSelect dialog on top of this one.
        stack("PNOLevelSelect");
    }
    
    
    public void doLvlClear(CATDialog iSource, CATNotification iNotification, Object iClientData)
    {
    	// With myLvl null, createInstance sends no iLevel parameter.
    	myLvl = null;
    	_lvlName.setText("");
    }
    
    /**
     * Order matters: base setup and init run first, then the logon check, then _noun is resolved
     * and the person loaded, and only then buildUI, which needs _noun and myPerson.
     */
    public void onCreate(CATDialog iSource, CATNotification iNotification, Object iClientData)
    {
		super.onCreate(iSource, iNotification, iClientData);

		init(iSource, iNotification, iClientData);
		
		WSTrace trc =  WSTraceMgr.startMethod(PNOEditPersonController.TRACE_NAME, "PNOCreateController::GenericCreateController");
        
	try
	       {
    	   // Without a logon nothing is loaded or built; the finally block still ends the trace.
    	   if (!ensureLogon()) return;

    	   reinitOnDocChg();
    	   
          // get the object type, defaulting to a person
          _noun=(String) getParameter("eType");
          // Example: with no eType parameter the dialog edits an RscPerson.
          if (_noun == null) _noun="RscPerson";

          // load the existing person with its level and organization
    	  setupExistingObject(iSource, iNotification, iClientData);
 
	  _orgName.setVisibility(true);
	  
          // Registers an lcaedit command on _noun only when no current command is set yet.
          if (noCurrentCommand())
            {
                setCurrentCommand(_noun,"lcaedit");
            }

                        System.err.println("My Noun is: " + _noun);
			buildUI();
		}
    finally
        {
	        trc.endMethod();
        }
	}

}
