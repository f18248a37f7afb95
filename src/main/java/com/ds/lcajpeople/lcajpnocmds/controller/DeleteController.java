/*
 * Drives a dialog that shows the current object's attributes and deletes it on OK. onCreate
 * renders the object, read with the read mask, into _attrFrame. onOK sends the object's UUID as
 * "objects" to PNO_RscPersonDeleteCmd.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

public class DeleteController extends LCABaseDialogController {

	private static final String TRACE_NAME = "LCAJDialog.LCAJdgBase.SendMailController";  


	/**
	 * Target frame for the attribute view; it must be set before onCreate renders into it.
	 */
	public CATFrame _attrFrame;

	public DeleteController() {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
		"PNO_rscPersonDeleteController::DeleteController");
		trace.endMethod();
	}

	public void onOK(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		boolean ok = true;
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("PNO_RscPersonDeleteCmd", getLogonToken());
		System.err.println("The document we have in hand reads:"+_document);
		cmd.setUUIDParameter("objects",getObjectUUID());
		System.err.println("We're in the onOK section here.. something should get called");
		// The dialog is unstacked whatever the result, then the status message reports success or
		// failure.
		ok = cmd.execute();
		unstack(); 
		showStatusMessage(ok);
	}
	
	public void onCreate(CATDialog iSource, CATNotification iNotification, Object iClientData) {
		super.onCreate(iSource, iNotification, iClientData); 
		ENOVIDataObject object = getDataObject(ENOVTypeMask.READ_MASK);
		AttributesView attrView = new AttributesView(object);
			attrView.renderInFrame(_attrFrame);
		}
}
