/*
 * Drives a dialog that searches people contexts, each a project, organization and role triple, and
 * broadcasts the one the user picks. On creation it prefills the project field from the "project"
 * parameter and sets up a single-selection context table. That table's rows are SimpleDataObject
 * string arrays, keyed by their hexadecimal row index through SimpleKeyTableModel. onSearch
 * discards earlier results, runs doSearch to query VpmRscManager according to which filter fields
 * hold text, and refills the table. onContextSelected caches the chosen row's triple; onOK
 * resolves it through the PNO_GetContextUUID server command, sends the result as an
 * onContextSelected hookup notification and unstacks the dialog.
 */
package com.ds.lcajpeople.lcajpnocmds.controller;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.PPRNBregistry.action.model.ActionMenuModel;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.catjsystem.CATSetting;
import com.dassault_systemes.catjsystem.catjsyenv.CATEnvironment;
import com.dassault_systemes.catjsystem.catjsysetting.CATSettingException;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajappbase.lcajpnoservices.Person;
import com.ds.lcajappbase.lcajpnoservices.VpmRscManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controller for the People Context Filter Form<br>
 */

public class rscContextSearch extends LCABaseDialogController
	{
	// ----- Traces constants
	private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.rscContextSearch"; 

	// ----- Dialog widget references -----

	public CATTextField _oldPersonValue;
	public CATTextField _oldOrgValue;
	public CATTextField _oldProjValue;

	public CATLabel _newPersonLabel;
	public CATTextField _newPersonValue;
	public CATTextField _newOrgValue;
	public CATTextField _newProjValue;
	public CATTextField _newRoleValue;

	public CATTable _latestRecipientsTable;
	
	public CATFrame _commentFrame;
	public CATLabel _commentLabel;
	public CATTextField _commentValue;
		
	public CATFrame _checkBoxFrame;
	public CATCheckBox _emailCheckBox;
		
	public CATFrame _poSelectionFrame;
	
	public CATWebPartFrame _personWebPartFrame;
	public CATWebPartFrame _contextWebPartFrame;
	public CATTable _personTable;
	public CATTable _contextTable;
	
	private SimpleKeyTableModel _personTableModel;
	private SimpleKeyTableModel _contextTableModel;
	
	private String _personSelected;
	private String _projSelected;
	private String _orgSelected;
	private String _roleSelected;
	private String _dialogTitle;
	private boolean _showPerson = false;
	
	public CATSession mySession;
	private Hashtable extraOptions;
	
	//Latest recipients management
	private static final String	RECIPIENTS_SETTING	= "LatestRecipients";
	/**
	 * Separates the stored recipients inside the LatestRecipients setting string;
	 * RECIPIENT_FIELD_SEPARATOR then splits each recipient into project, organization, role and
	 * person, in that order.
	 */
	private static final String	RECIPIENT_SEPARATOR	= ";";
	private static final String	RECIPIENT_FIELD_SEPARATOR	= ".";
	/**
	 * Only sizes the initial capacity of _latestRecipients; the Vector grows past it if the
	 * setting holds more entries.
	 */
	private static final int	MAX_RECIPIENTS			= 5;
	
	// ----- DAO objects
	private CATSetting			_userSettings;
	/**
	 * getLatestRecipients appends to this Vector without clearing it first.
	 */
	private Vector				_latestRecipients	= new Vector(MAX_RECIPIENTS);

	//Flags for result handling
	private static final int PERSON_ONLY = 1;
	/**
	 * doSearch stores one of these flags in _searchResult: CONTEXT_ONLY when the person text is
	 * blank, PERSON_ONLY when only a person pattern is given, PERSON_AND_CONTEXT when a person
	 * pattern comes with at least one project, organization or role filter.
	 */
	private static final int CONTEXT_ONLY = 2;
	private static final int PERSON_AND_CONTEXT = 3;
	
	/**
	 * Flag chosen by the latest doSearch; read by needGetPersonsForContext and
	 * needGetContextsForPerson.
	 */
	private int _searchResult;
	
	//Results
	private Context[] contexts;
	private Person[] persons;
	/**
	 * Maps each Person to its Context[]; onSearch sets it to null, and only the combined person
	 * and context search fills it again.
	 */
	private Hashtable _PersonContextsTable;
	/**
	 * Copied into the project search field by initDialogForm.
	 */
	private String _currentProject;
	
	/**
	 * Action to perform when the dialog is created. Invoked by the CAA framework.<br>
	 */
	public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iData)
		{
		// Specific code that must be executed only once, after the controller
		// is built
		super.onCreate(iDialog, iNotification, iData);
		
		// Public so the static nested table model can reach the session through its controller
		// reference to get logon tokens.
		mySession = _session;
		
		_currentProject = (String)this.getParameter("project", "");
		
		initDialogForm(iDialog);
		}

	public void onSearch(CATDialog iDialog, CATNotification iNotification, Object iData)
		{
		// Starts the trace
		WSTrace innerTrace =
			WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::onSearch");

		// Earlier results are dropped first so stale persons, contexts or the combined map cannot
		// reach this search's table or a later getContext lookup.
		persons = null;
		contexts = null;
		_PersonContextsTable = null;
		
		//Clear tables
		validateTable(_contextTable, null);
		
		// handleContextResult shows only the contexts array, so after a person-only search the
		// table is empty because contexts was reset to null above.
		doSearch();
		handleContextResult();
		
		// Exits the trace
		innerTrace.endMethod();
		}

	/**
	 * Action to perform when the command <code>onClear</code> is raised.
	 * Invoked by the CAA framework.
	 */
	public void onClear(CATDialog iDialog, CATNotification iNotification, Object iData)
		{
		if(_showPerson)
			_newPersonValue.setText("");
		_newOrgValue.setText("");
		_newProjValue.setText("");
		_newRoleValue.setText("");
		
		//Remove selections
		clearSelectionForAllTables();
		}

	/**
	 * Copy the selected values to the corresponding search fields
	 */
	private void applyPOSelection()
		{
		// The organization field is only overwritten when the person search is shown, while
		// project and role are set in every case.
		if(_showPerson)
			_newOrgValue.setText(_orgSelected);
		_newProjValue.setText(_projSelected);
		_newRoleValue.setText(_roleSelected);
		}

	/**
	 * Action to perform when the command <code>onOK</code> is raised.
	 * Invoked by the CAA framework.
	 */
	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iData)
		{
		// Starts the trace
		WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::onOK");
		
		try
			{
			
			// Uses the triple cached by onContextSelected, not the text fields; it holds empty
			// strings once a search, clear or new table data has reset the selection.
			String sOrg = _orgSelected;
			String sProj = _projSelected;
			String sRole = _roleSelected;
			
			//Find context here by 3 parameters : project, role, organization to obtain UUID
			ENOVIDataObject[] refObjects = new ENOVIDataObject[1];
			
			// The server command resolves the triple to one context object under the user's logon
			// token; if execute returns false nothing more happens and the dialog stays open.
			ENOVIClientCommand clientCmd = ENOVCommandFactory.createClientCommand("PNO_GetContextUUID", getLogonToken());
			clientCmd.setParameter("project", sProj);
			clientCmd.setParameter("role", sRole);
			clientCmd.setParameter("organization", sOrg);
			if(clientCmd.execute())
				{
				// May be null when the server found no match; runCommand then sends no
				// notification but still unstacks the dialog.
				refObjects[0] = clientCmd.getObjectResult("object");
				
				runCommand(refObjects);
				}
			}
		finally
			{
			innerTrace.endMethod();
			}
		}

    /**
     * Return the selected context and close the dialog <br>
     * @param      iRefObjects in the ENOVIDataObject[]
     */
	public void runCommand(ENOVIDataObject[] iRefObjects)
	{
		// Start traces
		WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOOrgSelectController::runCommand");
        // An exception from setReturnContext is only traced; the return in the catch still passes
        // through finally, so unstack runs on success and failure alike.
        try
        {
			// Only the first element is used; a null or empty array throws here and is caught
			// below.
			setReturnContext(iRefObjects[0]);   
        } 
		catch (Exception ex)
        {
            // Catch any exception and exception trace
            innerTrace.printError(ex);
            return;
        } 
		finally
        {
            // Exit trace
            innerTrace.endMethod();    
            // Always unstack dialog when close
            unstack();
        }

    }
  
    /**
     * Raise context select notification <br>
     * @param      iResultObject - selected context
     * 
     */
    public void raiseContextSelectedNotification(ENOVIDataObject iResultObject)
    {
        // With no result object or no session nothing is sent, and no error is reported.
        if (iResultObject != null && this._session != null)
        {
            // The notification goes to the hookup obtained for this session, carrying the result
            // object and the name onContextSelected.
            CATHookup aHookup = CATHookup.getHookup(this._session);
            aHookup.sendNotification(new LCAHookupNotification(iResultObject, "onContextSelected"));
        }        
    }

    /**
     * Set the context Object from the Result<br>
     * @param    iResult ENOVIDataObject
     *           
     */
    private void setReturnContext(ENOVIDataObject iResult)
    {
        WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME,"PNOOrgSelectController::setResourceProject");
        try
        {
    		    // Exceptions raised while sending are traced and swallowed here, so the caller's
    		    // catch does not see them.
    		    raiseContextSelectedNotification(iResult);
        } 
		catch (Exception ex)
        {
           innerTrace.printError(ex);
           return;
        } 
		finally
        {
            innerTrace.endMethod();    
         }
    }
    
	/**
	 * Action to peform when the command <code>onContextSelected</code> is raised.
	 * Invoked by the CAA framework.
	 */
	public void onContextSelected(CATDialog iDialog, CATNotification iNotification, Object iData)
		{
		// Starts the trace
		WSTrace innerTrace =
			WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::onContextSelected");
			
		// Cleared first so that a click leaving no valid row selected makes onOK send empty
		// strings instead of the previous pick.
		_projSelected = "";
		_orgSelected = "";
		_roleSelected = "";
		
		// The selected table key is the row index in hexadecimal; getSelectedRow maps it back to
		// the row's strings.
		String[] row = getSelectedRow(_contextTable);
				
		if ((row != null) && (row.length > 1)) 
			{
			// Column order matches the context table titles set in createTables: project,
			// organization, role.
			_projSelected = row[0];
			_orgSelected = row[1];
			_roleSelected = row[2];
			}

		// Exits the trace
		innerTrace.endMethod();
		}

	private boolean needGetPersonsForContext()
		{
		// True when the latest search returned contexts only and the person field is in use.
		return (_searchResult == CONTEXT_ONLY && _showPerson);
		}

	private boolean needGetContextsForPerson()
		{
		// True whenever the latest search included a person pattern.
		return (_searchResult == PERSON_ONLY || _searchResult == PERSON_AND_CONTEXT);
		}
	
	private void getContext()
		{
		// A non-empty map means the combined search already fetched each person's contexts, so
		// they are reused instead of asking the server again.
		if(_PersonContextsTable != null && _PersonContextsTable.size() > 0)
			{
			//construct fake Person for search 
			Person fakePerson = new Person(_personSelected, "", "");
			// The Hashtable lookup only finds an entry if Person's equals and hashCode treat this
			// id-only instance as equal to the stored key.
			contexts = (Context[])_PersonContextsTable.get(fakePerson);
			}
		else
			contexts = VpmRscManager.getContextsByPerson(_personSelected, getLogonToken());
		
		// contexts may be null from either source; builtFromContexts then returns null and
		// validateTable shows an empty table.
		SimpleDataObject[] data = builtFromContexts();
		validateTable(_contextTable, data);
		
		_contextWebPartFrame.setVisibility(true);
		}
	
	private void doSearch()
		{
		WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::doSearch");
		// Each context filter is uppercased and a lone "*" becomes empty, meaning no filter on
		// that field; for example "*" in role gives "", while "pr*" stays "PR*".
		String person = "";
		String org = "";
		String prj = "";
		String role = "";
		
		// When the person search is not shown, person stays empty and the search is always
		// context-only.
		if(_showPerson)
			person = _newPersonValue.getText();
		
		org = _newOrgValue.getText().toUpperCase();
		if(org.equals("*"))
			org = "";
		prj = _newProjValue.getText().toUpperCase();
		if(prj.equals("*"))
			prj = "";
		role = _newRoleValue.getText().toUpperCase();
		if(role.equals("*"))
			role = "";

		// Blank or whitespace-only person text selects the context search; person text is never
		// uppercased.
		if(person.trim().length() == 0)
			{
			//Nothing else necessary, contexts only search
			innerTrace.println("Search only for Contexts");
			contexts = VpmRscManager.getContexts(prj, org, role, getLogonToken());
			_searchResult = CONTEXT_ONLY;
			}
		else
			{
			//Convert '*' wildcards to '%'
			String filterPattern = starsToPercents(person);
			
			//Check for contexts searching
			if(org.trim().length() == 0 && prj.trim().length() == 0 && role.trim().length() == 0)
				{
				// Search only for Persons
				innerTrace.println("Search only for Persons");
				// A person-only search leaves contexts null.
				persons = VpmRscManager.getPersons(filterPattern, getLogonToken());
				
				_searchResult = PERSON_ONLY;
				}
			else
				{
				//Search for persons and contexts
				_searchResult = PERSON_AND_CONTEXT;
				innerTrace.println("Search for both Persons and Contexts");
				// Returns a map from each matching Person to that person's Context[]; getContext
				// reads it back by person id.
				_PersonContextsTable = VpmRscManager.getPersonsAndContexts(filterPattern, prj, org, role, getLogonToken());
				if(_PersonContextsTable != null)
					{
					//Collect the persons from the result keys
					Enumeration keys = _PersonContextsTable.keys();
					// Sized from the map so every key fills exactly one slot; order follows the
					// Hashtable enumeration, not any sort.
					persons = new Person[_PersonContextsTable.size()];
					int i = 0;
					while(keys.hasMoreElements())
						persons[i++] = (Person)keys.nextElement();
					}
				}
			}
		
		// Exits the trace
		innerTrace.endMethod();
		}
	
	/**
	 * Replaces every '*' with '%' and returns the same String object when there is none; for
	 * example "AB*C*" gives "AB%C%", while "ABC" comes back uncopied.
	 */
	private String starsToPercents(String str)
		{
		String res = str;
		
		StringBuffer buf = null;
		// Starting at -1 makes the first indexOf begin at index 0; each later search starts one
		// past the previous star.
		int pos = -1;
		while((pos = str.indexOf('*', pos+1)) != -1)
			{
			// The buffer is created lazily, only once the first star is found.
			if(buf == null)
				buf = new StringBuffer(str);
			
			buf.setCharAt(pos, '%');
			}
		
		if(buf != null)
			res = buf.toString();
		
		return res;
		}
	
	private SimpleDataObject[] getLatestRecipients(CATDialog dialog)
		{
		CATSession session = dialog.getSession();
		CATEnvironment userEnv = session.getEnv();
		LCAJDialogUtils.getLogonToken(session);
		_userSettings = new CATSetting(userEnv, false);
		String myLatestRecipients = "";
		try
			{
			// The stored value is a single string of recipients joined by ';', read from a setting
			// whose file and key are both LatestRecipients.
			myLatestRecipients = _userSettings.getString(RECIPIENTS_SETTING, RECIPIENTS_SETTING, "");
			}
		catch (CATSettingException settingException)
			{
			// silently ignoring exception in case setting doesn't exist
			}
			
		if (myLatestRecipients != null)
			{
				// StringTokenizer skips empty pieces, so "P.O.R.U;;Q.O.R.V" yields two recipients
				// and an empty string yields none.
				StringTokenizer st = new StringTokenizer(myLatestRecipients, RECIPIENT_SEPARATOR);
				while (st.hasMoreTokens())
					{
					String recipient = st.nextToken();
					if (recipient != null)
						_latestRecipients.addElement(recipient);
					}
			}
			
		// Built from the whole Vector, so entries appended by earlier calls are included as well.
		SimpleDataObject[] data = new SimpleDataObject[_latestRecipients.size()];
		for(int i = 0; i < data.length; i++)
			{
			data[i] = build1Owner((String)_latestRecipients.elementAt(i));
			}
		
		return data;
		}

	/**
	 * Splits "project.organization.role.person" at its first three dots; "P1.O1.R1.U1" gives {P1,
	 * O1, R1, U1}, and text after the third dot stays in person, so "P.O.R.U.X" gives person
	 * "U.X".
	 */
	private SimpleDataObject build1Owner(String str)
		{
		String personID;
		String orgID;
		String prjID;
		String roleID;

		personID = "";
		orgID = "";
		prjID = "";
		roleID = "";

		int firstDot = str.indexOf(RECIPIENT_FIELD_SEPARATOR);
		// A field is taken only when its dot is past index 0, so an empty leading field leaves it
		// and all later ones empty; "P.O.R" sets project and organization but leaves role and
		// person empty, since role needs a third dot.
		if(firstDot > 0)
			{
			prjID = str.substring(0, firstDot);
			str = str.substring(firstDot+1);
			int secondDot = str.indexOf(RECIPIENT_FIELD_SEPARATOR);
			if(secondDot > 0)
				{
				orgID = str.substring(0, secondDot);
				str = str.substring(secondDot+1);
				int thirdDot = str.indexOf(RECIPIENT_FIELD_SEPARATOR);
				if(thirdDot > 0)
					{
					roleID = str.substring(0, thirdDot);
					personID = str.substring(thirdDot + 1);
					}
				}
			}
		
		// Column order matches the recipients titles in createTables: project, organization, role,
		// person.
		return new SimpleDataObject(new String[] {prjID, orgID, roleID, personID});
		}
	
	private void createTables(CATDialog dialog)
		{
		//Create persons table descriptives
		String[] personTitles = {getStringValue("UserID", "ID"), getStringValue("FirstName", "First Name"), getStringValue("LastName", "Last Name")};
		
		String orgCol = getStringValue("Organization", "Organization");
		String prjCol = getStringValue("Project", "Project");
		String roleCol = getStringValue("Role", "Role");
		
		//Context table columns
		String[] conTitles = {prjCol, orgCol, roleCol};
		// The context table starts with no rows; validateTable later swaps rows into this same
		// model.
		makeTable(_contextTable, conTitles, new SimpleDataObject[0]);
		
		//Recipients table columns
		String[] editableColumnTitles = new String[] {prjCol, orgCol, roleCol, getStringValue("Person","Person")};

		// Loads the stored recipients into _latestRecipients.
		getLatestRecipients(dialog);
		}
	
	private SimpleDataObject[] builtFromPersons()
		{
		WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::builtFromPersons");
		
		SimpleDataObject[] res = null;
		
		// Returns null rather than an empty array when persons is null; each row is {id, first
		// name, last name}, matching the person titles.
		if(persons != null)
			{
			res = new SimpleDataObject[persons.length];
			for(int i = 0; i < res.length; i++)
				{
				innerTrace.println("Person " + i + ": " + persons[i].toString());
				
				res[i] = new SimpleDataObject(new String[] {persons[i].getId(), persons[i].getFirstName(), persons[i].getLastName()});
				}
			}
		
		innerTrace.endMethod();

		return res;
		}

	private SimpleDataObject[] builtFromContexts()
		{
		WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::builtFromContexts");

		SimpleDataObject[] res = null;
		
		if(contexts != null)
			{
			// Each row is {project, organization, role}, the order onContextSelected and the
			// context menu read back by index.
			res = new SimpleDataObject[contexts.length];
			for(int i = 0; i < res.length; i++)
				{
				innerTrace.println("Context " + i + ": " + contexts[i].toString());
				res[i] = new SimpleDataObject(new String[] {contexts[i].getProject(), contexts[i].getOrganization(), contexts[i].getRole()});
				}
			}
		
		innerTrace.endMethod();

		return res;
		}

	private void handleContextResult()
		{
		// Refilling the table also clears its selection, which resets the cached project,
		// organization and role.
		SimpleDataObject[] data = builtFromContexts();
		validateTable(_contextTable, data);
		
		_contextWebPartFrame.setVisibility(true);
		
		// Show the proj / org / role fields.
		_poSelectionFrame.setVisibility(true);
		
		clearSelectionForAllTables();
		
		}
	
	private void handlePersonContextResult(CATDialog dialog, CATNotification notification, Object client)
		{
		_contextWebPartFrame.setVisibility(true);
		}

	private void clearSelectionForAllTables()
		{
		clearTableSelection(_contextTable);
		}	
		
	private void clearTableSelection(CATTable table)
		{
		// Only the context table carries cached selection state; any other table is left
		// untouched.
		if(table == _contextTable)
			{
			_projSelected = "";
			_orgSelected = "";
			_roleSelected = "";

			// An empty key array removes the visible selection.
			table.setSelectedKeys(new String[0]);
			}
		}
    
	private void makeTable(CATTable targetTable, String[] names, SimpleDataObject[] data)
		{
		// Single selection suits getSelectedRow, which reads only the first selected key.
		targetTable.setSelectionMode(1);
		targetTable.setMultipleSelection(false);
		
		// The model keeps the controller so its context menu can reach the session.
		SimpleKeyTableModel model = new SimpleKeyTableModel(this, names, data, targetTable);
		targetTable.setKeyModel(model);

		// Resets the cached selection as soon as the model is attached.
		clearTableSelection(targetTable);
		}
	
	private void validateTable(CATTable table, SimpleDataObject[] data)
		{
		// A null result becomes an empty array, so getKeyCount never reads a null row array.
		if(data == null)
			data = new SimpleDataObject[0];
		
		((SimpleKeyTableModel) table.getKeyModel()).setData(data);
		// New rows invalidate the old keys, so the selection and the cached triple are reset.
		clearTableSelection(table);
		}
	
	/**
	 * Returns the first selected row's strings, or null when nothing is selected, the key is not
	 * hexadecimal or the index is past the data; key "a" parses to row 10, which needs at least
	 * eleven rows.
	 */
	private String[] getSelectedRow(CATTable table)
		{
		WSTrace innerTrace = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::getSelectedRow");
		
		int ind = -1;
		String[] keys = table.getSelectedKeys();
		if(keys != null && keys.length > 0)
			{
			innerTrace.println("Number of rows selected: " + keys.length);
			innerTrace.println("First selected row: " + keys[0]);
			try
				{
				// Radix 16 matches the keys produced by SimpleKeyTableModel.getKeys.
				ind = Integer.parseInt(keys[0], 16);
				}
			catch(NumberFormatException ex)
				{
				innerTrace.printError(ex);
				}
			}

		SimpleDataObject[] data = ((SimpleKeyTableModel)table.getKeyModel()).getData();
		
		String[] res = null;
		
		if(ind >= 0 && data != null && data.length > ind)
			res = data[ind].getData();

		innerTrace.endMethod();

		return res;
		}

	private void initDialogForm(CATDialog iDialog)
	{
		// The organization field always starts empty; the project field takes _currentProject when
		// it is not null.
		String sOrg = "";
		String sProj = "";
		
		if (_currentProject != null)
			sProj = _currentProject;
		
		_newOrgValue.setText(sOrg);
		_newProjValue.setText(sProj);
		
		// Creates tables
		createTables(iDialog);
		
	}

	private boolean runCommand(ENOVIDataObject[] refObjects, String person, String org, String prj, String role, boolean isAssignOwner)
		{
		WSTrace innerTrace =
			WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::runCommand");

		boolean result = false;
		
		// Exits the trace
		innerTrace.endMethod();
		
		return result;
        }
	
	//-----------------------------------------------------------------------
    // Internal Class: SimpleDataObject
    //-----------------------------------------------------------------------
	private class SimpleDataObject
    {
        /**
         * One table row, one string per column in the order of the table's titles.
         */
        private String[] _data;

        /**
         * Constructor<br>
         * @param   iData values in the String array
         *                 
		 */
        public SimpleDataObject(String[] iData)
        {        
            // The array is stored as given, not copied, so later changes by the caller show up in
            // the table.
            _data = iData;
        }

       /**
         * get generic data list<br>
         * @return  the row values
		 */
        public String [] getData()
        {        
            return _data;        
        }
    }
	
	//-----------------------------------------------------------------------
    // Internal Class: SimpleKeyTableModel
    //-----------------------------------------------------------------------
	private static class SimpleKeyTableModel extends CATKeyTableModel implements CATKeyTableModelCtxMenuEx
    {
        /**
         * Column titles; their count bounds the column index checked in getCell and
         * getContextualMenu.
         */
        private String[] _columnTitles = null;
        /**
         * Rows indexed by the integer value of each hexadecimal key from getKeys.
         */
        private SimpleDataObject[] _rows = null;
        private ActionMenuModel _menu = null;
		private CATTable _table = null;
		/**
		 * Needed because the nested class is static; it gives access to the controller's session
		 * for logon tokens and portal lookups.
		 */
		private final rscContextSearch _controller;

        public SimpleKeyTableModel(rscContextSearch iController, String[] iColumns, SimpleDataObject[] iRows, CATTable table)
        {
            super();
            
            _controller = iController;
            _rows = iRows;
            _columnTitles = iColumns;
			_table = table;

			// One action menu per table, reused for every request; only its object UID changes.
			_menu = new ActionMenuModel(table);
        }

        /**
         * Resolves the clicked row's project, organization and role through PNO_GetContextUUID and
         * points the shared menu at the resulting object; returns null when the key or column is
         * out of range.
         */
        public CATMenuModel getContextualMenu(String iKey, int iColumn)
        {
			int row = -1;
			WSTrace innerTrace =
				WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::ContextMenuObjectSearch");

			try
				{
				// A key that is not hexadecimal leaves row at -1, which fails the range check
				// below.
				row = Integer.parseInt(iKey, 16);
				}
			catch (NumberFormatException ex){}

            if ((row >= 0) && (row < getKeyCount()) && (iColumn >= 0) && (iColumn < getColumnCount()))
            {
            	SimpleDataObject simpData = _rows[row];
            	ENOVIDataObject dataObject = null;
            	String methodName = "PNO_GetContextUUID";
            	
				innerTrace.println("ContextMenuObjectSearch.runCommand: " + methodName);

              			ENOVIClientCommand clientCommand = ENOVCommandFactory.createClientCommand(
              			methodName, LCAJDialogUtils.getLogonToken(_controller.mySession));

					// Indices follow the context row layout {project, organization, role}.
					String role = simpData.getData()[2];
					String org = simpData.getData()[1]; 
					String project = simpData.getData()[0]; 
					clientCommand.setParameter("role",role);
					clientCommand.setParameter("organization",org);
					clientCommand.setParameter("project",project);

              			// On failure the message goes to standard error and dataObject stays null,
              			// yet it is still passed on to build the UID.
              			if (clientCommand.execute() == true)
              			{
              	  			dataObject = clientCommand.getObjectResult("object");
              	  			if (dataObject == null) innerTrace.println("No Object Returned");
              			}
              			else
              	  			System.err.println("Failed server method call: " +  methodName);

              			PortalUID oUID = LCAJPortalUtils.getPortalUID(_controller.mySession, dataObject);
              			_menu.setObjectUID(_controller.mySession, oUID);			

                innerTrace.endMethod();
                return _menu;
            }

            innerTrace.endMethod();
            return null;
        }
		
		public CATTable getTable()
			{
			return _table;
			}
		
		public void setData(SimpleDataObject[] iData)
        {
            _rows = iData;
        }
        
        public SimpleDataObject[] getData()
        {
            return _rows;
        }

        public boolean isColumnSortable(int iColumn)
        {
            return false;
        }

        /**
         * Keys are row indices in hexadecimal; a start of 8 with a three-slot array gives "8",
         * "9", "a", which getCell, getSelectedRow and getContextualMenu parse back with radix 16.
         */
        public void getKeys(int iStartIndex, String[] ioKeysArray)
        {
            for (int cpt = 0; cpt < ioKeysArray.length; ++cpt)
                ioKeysArray[cpt] = Integer.toHexString(iStartIndex + cpt);
        }

        public int getKeyCount()
        {
            // The rows reach this model from makeTable and validateTable, which pass an empty
            // array instead of null, so the count is zero for no results.
            return _rows.length;
        }

        public int getColumnCount()
        {
            return _columnTitles.length;
        }

        public String getColumnTitle(int iColumn)
        {
            return _columnTitles[iColumn];
        }

        /**
         * Returns "" instead of throwing for a key that is not hexadecimal or any row or column
         * out of range.
         */
        public String getCell(String iKey, int iColumn)
        {
            int row = -1;
            
            try
            {
                row = Integer.parseInt(iKey, 16);
            }
            catch (NumberFormatException ex){}

            if ((row >= 0) && (row < getKeyCount()) && (iColumn >= 0) && (iColumn < getColumnCount()))
            {
                return _rows[row].getData()[iColumn];
            }

            return "";
        }
    }
}
