package com.ds.lcajappbase.lcajpnoservices;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.util.Hashtable;

/**
 * Reads the replication contexts and persons of the repository.
 *
 */
public class VpmRscManager {
    /** Traceability utility */
    private static final String TRACE_NAME = "LCAJAppBase.LCAJPNOServices.VpmRscManager";

    /**
     * Contexts of the project, organization and role (an empty name matches any).
     *
     * @return the contexts, an empty array when none matches, null when the server refuses
     */
    public static Context[] getContexts(String project, String organization, String role, ENOVLogonToken token) {
        return runGetContexts(project, organization, role, "", token);
    }

    /**
     * Contexts whose primary user is the person.
     */
    public static Context[] getContextsByPerson(String personId, ENOVLogonToken token) {
        return runGetContexts("", "", "", personId, token);
    }

    /**
     * Persons whose id matches the pattern ('%' matches any run of characters).
     *
     * @return the persons, null when the server refuses
     */
    public static Person[] getPersons(String pattern, ENOVLogonToken token) {
        ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("PNO_GetPersons", token);
        cmd.setParameter("pattern", pattern);
        ENOVIDataObject[] objects = run(cmd);
        if (objects == null)
            return null;
        Person[] persons = new Person[objects.length];
        for (int i = 0; i < objects.length; i++)
            persons[i] = new Person(objects[i].getAttrString("V_id"), objects[i].getAttrString("V_first_name"),
                objects[i].getAttrString("V_last_name"));
        return persons;
    }

    /**
     * Persons whose id matches the pattern, each with its contexts of the project,
     * organization and role; persons with none are left out.
     *
     * @return the table from Person to Context[], null when the server refuses
     */
    public static Hashtable getPersonsAndContexts(String pattern, String project, String organization, String role,
                                                  ENOVLogonToken token) {
        Person[] persons = getPersons(pattern, token);
        if (persons == null)
            return null;
        Hashtable table = new Hashtable();
        for (int i = 0; i < persons.length; i++) {
            Context[] contexts = runGetContexts(project, organization, role, persons[i].getId(), token);
            if (contexts == null)
                return null;
            if (contexts.length > 0)
                table.put(persons[i], contexts);
        }
        return table;
    }

    private static Context[] runGetContexts(String project, String organization, String role, String person,
                                            ENOVLogonToken token) {
        ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("PNO_GetContexts", token);
        cmd.setParameter("project", project);
        cmd.setParameter("organization", organization);
        cmd.setParameter("role", role);
        cmd.setParameter("person", person);
        ENOVIDataObject[] objects = run(cmd);
        if (objects == null)
            return null;
        Context[] contexts = new Context[objects.length];
        for (int i = 0; i < objects.length; i++)
            contexts[i] = new Context(objects[i].getAttrString("V_project"), objects[i].getAttrString("V_organization"),
                objects[i].getAttrString("V_role"));
        return contexts;
    }

    /** Runs the command: its objects, or null when the server refuses. */
    private static ENOVIDataObject[] run(ENOVIClientCommand cmd) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "VpmRscManager::" + cmd.getCommandName());
        try {
            boolean status = cmd.execute();
            trace.println(cmd.getCommandName() + " result = " + status);
            return status ? cmd.getObjectResults("objects") : null;
        }
        finally {
            trace.endMethod();
        }
    }
}
