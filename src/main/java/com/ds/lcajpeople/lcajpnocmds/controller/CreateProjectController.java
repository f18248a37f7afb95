/*
 * Drives a create dialog for the type named by the "Type" parameter. onCreate checks the logon,
 * stores that type in _noun and calls buildUI, which renders an attribute view for it in
 * _attrFrame and registers a project selection notification. buildUI runs again whenever this
 * dialog becomes the active command. onProjSelected, reached through that notification, keeps the
 * picked object in myProj and copies its V_id into _projName. onAdd and onOK both call
 * createInstance, which fills a new instance from the attribute view and runs the type's create
 * command. After a successful OK the dialog unstacks and opens the ID card on the new object.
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
import com.ds.lcajpeople.lcajpnocmds.notifications.LCAPNOProjectSelectedNotification;

import java.util.Vector;

public class CreateProjectController extends LCABaseDialogController 
{
    
    /**
     * Trace category shared by every startMethod call in this class; the methods with a try block
     * end their trace in finally, so an exception still closes it.
     */
    private static final String TRACE_NAME = "PNOCreatecontroller::RscProjectCreate";
    private SearchDelegate _delegate;

    public  CATDialogBox       _dialogBox ;
    public  CATDialogBox     _dlgBoxSearch ;
    
    public CATFrame _mainFrame ;

    public CATFrame _attrFrame ;
    public CATFrame _projFrame ;

    public CATWebPartFrame _attrWebPart ;
    public CATWebPartFrame _projWebPart ;

    /**
     * Reports the read mask as this controller's data mask, while buildUI looks the type up under
     * CREATE_MASK.
     */
    protected ENOVTypeMask getDataMask() {
        return ENOVTypeMask.READ_MASK;
    }

    /**
     * Last object delivered by the selection notification; null until onProjSelected runs.
     * createInstance hands it to the command only while its V_id still equals the text in
     * _projName.
     */
    public ENOVIDataObject myProj = null;

    /**
     * Set from the "Type" parameter in onCreate; the create command name and the attribute view's
     * type are both looked up from it, so onCreate must run before buildUI or createInstance.
     */
    public String _noun;

    /**
     * Kept so that a rebuild can remove the old callback before adding a new one, which stops
     * onProjSelected from firing once per earlier rebuild.
     */
    protected LCAPNOProjectSelectedNotification _projectUpdateNotif;

    protected AttributesView _attrView ;
    protected AttributesView _projView ;
    protected ENOVIClientCommand        _cmd ;
    protected Vector                    _clipboardUIDs = null ;

    public CATLabel _projLabel ;
    public CATTextField _projName ;

    /**
     * Only opens and closes a trace; the real setup happens in onCreate.
     */
    public CreateProjectController ()
    {
        WSTrace trace = WSTraceMgr.startMethod(
        			TRACE_NAME,
        			"PNOCreateController::GenericCreateController");
    
        trace.endMethod();
    }    
    public void onDocumentChanged(CATDialog source, CATNotification ntf,
        Object usrData) {
    }

    /**
     * Looked up on each call from _noun, so it follows the type chosen in onCreate.
     */
    public String createCommandName() {
        return ENOVWebType.getWebType(_noun).getCreateCommand();
    }

     
    /**
     * Creates an instance of the current noun filled from the attribute view
     * and runs the type's create command with it.
     */
    public boolean createInstance( ) {
    	
        WSTrace trace = WSTraceMgr.startMethod(
        		TRACE_NAME,
    			"PNOCreateController::createInstance");        

        try {

        // A blank instance of the noun receives the values the user entered in the attribute view.
        ENOVITypeModel fact = ENOVTypeFactory.getTypeEngine(getLogonToken());
        ENOVIDataObject newObj = fact.createInstance(_noun);
        _attrView.updateDataObject(newObj);
        

        // Build the create command for the noun
        _cmd = ENOVCommandFactory.createClientCommand(
            createCommandName(), getLogonToken());
        // Stays false unless execute runs and returns true.
        boolean result = false ;
             
        // Attach created project to selected object.
   
        	_cmd.setParameter("attachObject", newObj, false);

        	// The picked object goes in as "object" only while the field still shows its V_id:
        	// pick V_id "P1", edit the field to "P2", and only "P2" is sent as objName. myProj is
        	// not cleared, so retyping "P1" attaches it again.
        	if(myProj != null && _projName.getText().equals(myProj.getAttrString("V_id"))){
        		
        		_cmd.setParameter("object", myProj);
        	}
        	// objName always carries the field's current text, whether or not a picked object
        	// matched.
        	_cmd.setParameter("objName", _projName.getText());

        	
            _cmd.getCommandName();

                result = _cmd.execute();

         // Messages and status are shown on both success and failure, before the result goes back
         // to onAdd or onOK.
         MessageStack.pushMessages(_cmd, _session);
         showStatusMessage(result);
         return result;
        }
        finally {
            trace.endMethod();
        }
    }

    /**
     * Creates while leaving the dialog open; the result is ignored, so the user sees only the
     * messages and status pushed by createInstance.
     */
    public void  onAdd(CATDialog source,
        CATNotification ntf, Object usrData) {
        WSTrace trace = WSTraceMgr.startMethod(
        		TRACE_NAME,
    			"PNOCreateController::onAdd");

        try {

            if (createInstance()) {
            }
        }
        finally {
            trace.endMethod();
        }
    }

    public void onOK(CATDialog source,
            CATNotification ntf, Object usrData) {
            WSTrace trace = WSTraceMgr.startMethod(
            		TRACE_NAME,
        			"PNOCreateController::onOK");
    
            try {
                boolean result = this.createInstance();
                // On failure the dialog stays up so the entries can be corrected.
                if (!result) {
                    return;
                }
                // The dialog is unstacked first; _cmd still holds the executed command, so its
                // "object" result can be read afterwards.
                this.unstack();
                
                // Use the result of the create command to open the ID Card.
                ENOVIDataObject newObject = this._cmd.getObjectResult("object");
                
                // A successful command with no "object" result is logged and no ID card opens.
                if (result && newObject == null) {
                    trace.printError("No results from create command");
                    return;
                }
                stack("lcaIDCardOpen" , newObject.getObjectUUID());
                
            }
            finally {
                trace.endMethod();
            }
     }
 
    /**
     * Runs from onCreate and on every activation of this dialog, each time replacing the selection
     * notification and the attribute view.
     */
    protected void buildUI() {
        WSTrace trace = WSTraceMgr.startMethod(
        		TRACE_NAME,
                "PNOCreateController::buildUI");

            try {
                ENOVITypeModel typeFact = ENOVTypeFactory.getTypeEngine(getLogonToken());
                ENOVIType type = typeFact.getType( _noun, ENOVTypeMask.CREATE_MASK);
                // The notification is built around a blank "RscProject" instance, independent of
                // _noun.
                ENOVIDataObject dataObj = typeFact.createInstance("RscProject");
                
            	   // Only the removal depends on this null test; the new notification and
            	   // addCallback below run on every call.
            	   if(_projectUpdateNotif != null)
                      CATHookup.getHookup(_session).removeCallback(
                          _projectUpdateNotif, this, "onProjSelected", null);
                      _projectUpdateNotif =
                          new LCAPNOProjectSelectedNotification(
                          _session, dataObj);
                      CATHookup.getHookup(_session).addCallback(
                    		  _projectUpdateNotif , this, "onProjSelected", null);
                
            	// A fresh view for the noun's create-mask type replaces any earlier one;
            	// createInstance reads the user's input from it.
            	_attrView = new AttributesView(type,getLogonToken());
                _attrView.renderInFrame(_attrFrame);
            }
            finally {
                    trace.endMethod();
            }
    }

    public void onProjSelected  (CATDialog source, CATNotification ntf ,  Object usrData) {
        WSTrace trace = WSTraceMgr.startMethod(
        		TRACE_NAME,
            "PNOCreateController::onProjSelectedUpdated(boolean)");
        // The notification is cast to LCAPortalUIDHookupNotification for its portal UID, which is
        // resolved to the data object in the session.
        PortalUID pid = ((LCAPortalUIDHookupNotification) ntf).getPortalUID();
        myProj = LCAJPortalUtils.getPortalUIDObject(_session,
                pid);
        String id = myProj.getObjectType();
        // myProj is kept whatever the type, but the name field is filled only for an RscProject
        // with a non-null V_id.
        if (id.equals("RscProject")){
            id = myProj.getAttrString(
            		  "V_id");
            if(id!=null)
            	_projName.setText(id);
        }
        trace.endMethod();
      }

    
    /**
     * Overriden here to rebuild the UI when this dialog becomes the
     * active command.
     * @param source Source CATDialog of the event.
     * @param notification CATNotification of that event.
     * @param usrData the document manager of the event.
     */
    public void onActiveDocumentChanged(CATDialog source,
        CATNotification notification, Object usrData) {
        // usrData is taken as the document manager; the UI is rebuilt only when the active command
        // is this dialog, so switching to other commands is ignored.
        CATDialog d = ((CATDocumentManager) usrData).getActiveCommand();
        if (d == null || !d.equals(_dialog)) {
            return;
        }
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
            "PNOrscCreate::onActiveDocumentChanged");
        try {
            buildUI();
        }
        finally {
            trace.endMethod();
        }
    }

    public void doProjSearch(CATDialog source, CATNotification ntf ,  Object  usrData)
    {
    	// Stacks the project selection command on top of this dialog.
    	stack("PNOProjectSelect");
     }

    /**
     * Override method of LCABaseDialogController, used here to
     * ensure the users log into her session before interacting with
     * the documents.
     * @param source
     * @param ntf
     * @param usrData
     */
    public void onCreate(CATDialog source, CATNotification ntf, Object usrData)
    {
        // Base setup and init run before the logon check; if logon fails, the method returns
        // without setting _noun or building the UI.
        super.onCreate(source, ntf, usrData);
        init(source, ntf, usrData);

        WSTrace trace = WSTraceMgr.startMethod(
        		TRACE_NAME,
            "PNOCreateController::onDocumentChanged");
        try {
            if (!this.ensureLogon()) return;
            this.reinitOnDocChg();
            _noun = (String)getParameter("Type");
            // The type and "lcacreate" become the current command only if none is set yet.
            if (this.noCurrentCommand()) {
                this.setCurrentCommand(_noun, "lcacreate");
            }
            // Build the UI for the requested type.
            this.buildUI();               
        }
        finally {
            trace.endMethod();
        }
    }

}
