/*
 * Dialog that collects organization, role and project text and looks up matching contexts.
 * onCreate sets localized titles on the three labels before calling init. onOK reads the three
 * fields and asks VpmRscManager for contexts under the logon token. When it gets an array, it
 * stores the array in the session as the volatile property Contexts and replaces itself with the
 * PNORscSearchResult dialog. The Add, Search and Cancel handlers do nothing.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajappbase.lcajpnoservices.VpmRscManager;

public class PNORscContextSearchController extends LCABaseDialogController
{

  public CATFrame _mainFrame;
  public CATFrame _subFrame;
  public CATFrame _tableFrame;
  public CATWebPartFrame _ctxWebPart;
//Labels
  public CATLabel _orgLabel;
  public CATLabel _roleLabel;
  public CATLabel _prjLabel;


  public CATTextField _orgName;
  public CATTextField _roleName;
  public CATTextField _prjName;


  public CATDialogBox _dialogBox;

  /**
   * Result of the last lookup; the same array is handed to the result dialog through the session
   * property.
   */
  private Context[] contexts;


  public PNORscContextSearchController()
  {
  }


  //Called when the dialog is created
  public void onCreate( CATDialog iSource, CATNotification iNotification, Object iClientData )
  {
    super.onCreate(iSource, iNotification, iClientData);

    _orgLabel.setLevel(3);
    _orgLabel.setTitle(JdgResourceManager.getStringValue(_session, "PNORscContextSearch", "MainFrame.SubFrame" + "." + "ContextBorder" + "." + "ContextFrame" + "." + "orgLabel" + "." + "Title", "Organization:"));
    _roleLabel.setLevel(3);
    _roleLabel.setTitle(JdgResourceManager.getStringValue(_session, "PNORscContextSearch", "MainFrame.SubFrame" + "." + "ContextBorder" + "." + "ContextFrame" + "." + "roleLabel" + "." + "Title", "Role:"));
    _prjLabel.setLevel(3);
    _prjLabel.setTitle(JdgResourceManager.getStringValue(_session, "PNORscContextSearch", "MainFrame.SubFrame" + "." + "ContextBorder" + "." + "ContextFrame" + "." + "prjLabel" + "." + "Title", "Project:"));


    // init runs only after the three label titles are set.
    init(iSource, iNotification, iClientData);
  }

  //Call Back on the Add button
  public void onAdd( CATDialog iSource, CATNotification iNotification, Object iClientData )
  {
  }

  public void onOK( CATDialog iSource, CATNotification iNotification, Object iClientData )
  {
    String org = _orgName.getText();
    String role = _roleName.getText();
    String prj = _prjName.getText();
    if (org != null) System.err.println("_org = "+ org);else System.err.println("_org is null");
    System.err.println("_role = "+ role);
    System.err.println("_prj = "+ prj);

      // getContexts takes its arguments in project, organization, role order, unlike the order the
      // fields were read in.
      contexts = VpmRscManager.getContexts(prj, org, role, getLogonToken());
    if (contexts != null)
    {

    }

    // show the matching contexts in the result dialog
    if (contexts != null) {
      // This dialog is unstacked before the property is set and the result dialog is stacked.
      unstack();
      _session.setVolatileProperty("Contexts", contexts);
      stack("PNORscSearchResult");
    }
    else
      System.out.println("Contexts is null");
  }

  public void onSearch( CATDialog iSource, CATNotification iNotification, Object iClientData )
  {

  }


    //Call Back on the cancel button
  public void onCancel( CATDialog iSource, CATNotification iNotification, Object iClientData )
  {
  }

}
