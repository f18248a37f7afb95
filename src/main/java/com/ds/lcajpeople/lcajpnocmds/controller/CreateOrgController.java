/*
 * Drives a dialog that creates one object of the type named by the "Type" parameter, optionally
 * tied to an object picked in a separate organization selection dialog. onCreate logs on, reads
 * the type into _noun and calls buildUI, which wires onOrgSelected to a selection notification and
 * renders the type's creatable attributes. A selection resolves the chosen object into myOrg and
 * copies its V_id into the disabled name field. onOK and onAdd both run createInstance, which
 * fills a new instance from the attribute view and sends it, the selected object and the name
 * through the type's create command. onOK then closes the dialog and opens the created object.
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
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOObjectSelectedNotification;

import java.util.Vector;

public class CreateOrgController extends LCABaseDialogController
{
   private static final String TRACE_NAME = "PNOCreatecontroller::RscOrgCreate";
   private SearchDelegate _delegate;
   
   public CATDialogBox _dialogBox;
   public CATDialogBox _dlgBoxSearch;
   
   public CATFrame _mainFrame;
   public CATFrame _attrFrame;
   public CATFrame _orgFrame;

   public CATWebPartFrame _attrWebPart;
   public CATWebPartFrame _orgWebPart;
   /**
    * Object chosen in the selection dialog. It stays null until onOrgSelected runs, and it is then
    * set even when the chosen object is not an RscOrg.
    */
   public ENOVIDataObject myOrg = null;

   public String _noun;
   
   protected AttributesView _attrView;
   protected AttributesView _orgView;
   
   /**
    * Command from the latest createInstance call, kept so that onOK can read its "object" result
    * after execution.
    */
   protected ENOVIClientCommand _cmd;
   protected Vector _clipboardUIDs = null;
   
   public ENOVIDataObject orgToCreate;

   protected LCAPNOObjectSelectedNotification _updateNotif;  // notification that updates the UI when the Org has been updated
   public CATLabel _orgLabel;
   /**
    * Its text is sent as "objName". It is disabled in onCreate and is written by onOrgSelected.
    */
   public CATTextField _orgName;

   public CreateOrgController()
   {
	   WSTrace tr = WSTraceMgr.startMethod( TRACE_NAME, "PNOCreateController::GenericCreateController" );
	   tr.endMethod();
   }
   
   /**
    * Data for this controller is read with the read mask, while buildUI asks for the type with the
    * create mask.
    */
   protected ENOVTypeMask getDataMask()
   {
	return ENOVTypeMask.READ_MASK;
   }
    
   public void onDocumentChanged(CATDialog iSource, CATNotification iNotification, Object iClientData)
   {
   }
   
   
   /**
    * Looks up the create command registered for _noun, so _noun must already be set by onCreate
    * before any create runs.
    */
   public String createCommandName()
   {
      // Name of the create command registered for the type
      return ENOVWebType.getWebType(_noun).getCreateCommand();
   }

   
   /**
    * Returns whether the server executed the create command. The server messages are pushed to the
    * session and the status is shown whether it succeeded or failed.
    */
   public boolean createInstance()
   {
	   WSTrace tr = WSTraceMgr.startMethod( TRACE_NAME, "PNOCreateController::createInstance" );
	      try {
   	      // Create the instance
   	      ENOVITypeModel tmodel = ENOVTypeFactory.getTypeEngine(getLogonToken());
   	      ENOVIDataObject obj = tmodel.createInstance(_noun);
   	      System.err.println("I think tis a noun issue: " + _noun);

   	      // Copies the values entered in the attribute view into the new instance, so buildUI must
   	      // have created _attrView first.
   	      _attrView.updateDataObject(obj);

   	      // Create the Create command
   	      _cmd = ENOVCommandFactory.createClientCommand(createCommandName(),getLogonToken());
   	      _cmd.setParameter("attachObject", obj, false);
         
   	      // The selected object is sent only when one was picked, but "objName" is sent every
   	      // time, even when the field is empty.
   	      if (myOrg != null)
   	         _cmd.setParameter("object", myOrg);
         
   		_cmd.setParameter("objName",_orgName.getText());
   		
   		_cmd.getCommandName();
   	      // Execute the Create command 
   	      boolean ok = _cmd.execute();
   	      
   	      // Get server messages
   	      MessageStack.pushMessages(_cmd, _session);
   	      showStatusMessage(ok);
         
   	      return ok;
	      } finally { tr.endMethod(); }
   }
   
   /**
    * Runs a create and leaves the dialog open; the returned flag is not used.
    */
   public void onAdd(CATDialog iSource, CATNotification iNotification, Object iClientData)
   {
	   WSTrace tr = WSTraceMgr.startMethod( TRACE_NAME, "PNOCreateController::onAdd" );
	   try {
		   createInstance();
   	 
	   } finally { tr.endMethod(); }
   }

   
   public void onOK(CATDialog iSource, CATNotification iNotification, Object iClientData)
   {
	   WSTrace tr = WSTraceMgr.startMethod( TRACE_NAME, "PNOCreateController::onOK" );

	      try {
	   	      // On failure the dialog stays stacked, and the messages shown by createInstance
	   	      // remain visible.
	   	      boolean ok = createInstance();
	   	      
	   	      if (ok)
	   	      {
	   	      	// Unstack the dialog
	   	         unstack();
	   	         
	   	         // _cmd is the command createInstance just executed, and "object" is its created
	   	         // object, or null if none came back. Inside this branch ok is true, so the test
	   	         // below reduces to rsltObj != null, and a null result is only traced.
	   	         ENOVIDataObject rsltObj = _cmd.getObjectResult("object");

	   	         // Open the created object
	   	         if (!ok || rsltObj != null)
	   	            stack("lcaIDCardOpen", rsltObj.getObjectUUID());
	   	         else
	   	         	tr.printError("No results from create command");
	   	      } 
	     } finally {
		   tr.endMethod(); 
	   }
   }
   
   protected void buildUI()
   {
      WSTrace tr = WSTraceMgr.startMethod( TRACE_NAME, "PNOCreateController::buildUI" );

      try {
   	      ENOVITypeModel tmodel = ENOVTypeFactory.getTypeEngine(getLogonToken());
   	      // The type is fetched with the create mask so that the attributes view shows the fields
   	      // used for creation.
   	      ENOVIType type = tmodel.getType(_noun, ENOVTypeMask.CREATE_MASK);
   	      // This empty RscOrg instance is used only to construct the selection notification below.
   	      ENOVIDataObject emptyObject = tmodel.createInstance("RscOrg");
    	      // clean up previous hook up...
  	      if (_updateNotif != null)
         {
            // Removing the old callback first keeps repeated buildUI calls, such as from
            // onActiveDocumentChanged, from registering onOrgSelected more than once.
            CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onOrgSelected", null);
         }
         
         // Now we create a new notification and add the call back.
         //
         _updateNotif = new LCAPNOObjectSelectedNotification(_session, emptyObject);
         // onOrgSelected is bound by its name as a string, so renaming that method breaks the
         // selection.
         CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onOrgSelected", null);
         
         this._orgName.setExpectedFormat(".");
         
         
         
         // Build attributes view
         _attrView = new AttributesView(type, getLogonToken());
         // _attrFrame must be set before buildUI runs, since the view renders into it.
         _attrView.renderInFrame(_attrFrame);
         
      } finally {
    	  tr.endMethod(); 
      }
   }
   
   /**
    * Expects an LCAPortalUIDHookupNotification; any other notification class fails the cast below.
    */
   public void onOrgSelected(CATDialog iSource, CATNotification iNotification, Object iClientData)
   {
	   WSTrace tr = WSTraceMgr.startMethod( TRACE_NAME, "CreatePersonController::onOrgSelected" );
	   System.err.println("Our notification came in...");
	   try {
   	      System.err.println("Getting the object from our notification");
   	      PortalUID uid = ((LCAPortalUIDHookupNotification)iNotification).getPortalUID();
   	      // myOrg is replaced before the type check. A non-RscOrg selection therefore still
   	      // becomes the "object" sent by createInstance, while the name field keeps its old text.
   	      myOrg = LCAJPortalUtils.getPortalUIDObject(_session, uid);
   	      String type = myOrg.getObjectType();
   	      System.err.println("Type is:" + type + ".");
   		
   	      if (type.equals("RscOrg")){
   		
   		// Check that Name attribute is different from null
   		      String orgname = myOrg.getAttrString("V_id");

   		      System.err.println("Object type is: " + myOrg.getObjectType());

   		      // A null V_id leaves the name field unchanged.
   		      if (orgname != null)
   			  _orgName.setText(orgname); 
   	      }
	    } finally {
	    	tr.endMethod(); 
	    }

   }
   
   /**
    * iClientData must be the CATDocumentManager. The rebuild happens only when this controller's
    * dialog is the active command.
    */
   public void onActiveDocumentChanged(CATDialog iSource, CATNotification iNotification, Object iClientData)
   {
      CATDocumentManager docMgr = (CATDocumentManager)iClientData;
      CATDialog currentCmd = docMgr.getActiveCommand();
      if ((currentCmd == null) || (!currentCmd.equals(_dialog)))
         return;
      WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "PNOrscCreate::onActiveDocumentChanged");
         try {
         // upon document change, we need to rebuild...
    	  buildUI();
      } finally {
    	  tr.endMethod(); 
      }
   }
   
   
   /**
    * Stacks the PNOOrgSelect dialog over this one.
    */
   public void doOrgSearch(CATDialog iSource, CATNotification iNotification, Object iClientData)
   {
       stack("PNOOrgSelect");
   }
 
   public void onCreate(CATDialog iSource, CATNotification iNotification, Object iClientData)
     {                   
     super.onCreate(iSource, iNotification, iClientData);
     // Order matters here. Base setup and init run first, logon is checked before any server call,
     // and _noun is read before buildUI uses it.
     init(iSource, iNotification, iClientData);

      WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::onDocumentChanged");
         try {
       	// Start by making sure we're connected
         if (!ensureLogon())
            return;

         reinitOnDocChg();
         
         // The "Type" parameter names the type this dialog creates; buildUI, createInstance and
         // createCommandName all read _noun.
         _noun = (String)getParameter("Type");
   		 this._orgName.setEnable(false);
         
         // The current command is registered only when none is set yet.
         if (noCurrentCommand())
            setCurrentCommand(_noun, "lcacreate");
         
         buildUI();
      }      
      finally
      {
    	  tr.endMethod(); 
      }
   }
   
}
