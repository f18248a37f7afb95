/*
 * Checks the repository look-ups of VpmRscManager against objects made through the console:
 * persons by id pattern, contexts by name or by primary user, and the table that joins persons to
 * their contexts.
 */
package com.ds.lcajappbase.lcajpnoservices;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.ds.lcajpeople.lcajpnocmds.ConsoleTestCase;
import org.junit.Test;

import java.util.Hashtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The context and person look-ups of the repository.
 */
public class VpmRscManagerTest extends ConsoleTestCase {
    @Test
    public void looksUpPersonsAndTheirContexts() {
        // seed stores JDOE (John Doe); the lines then add JSMITH and ANN, store contexts
        // ADMIN.ACME.P1 and ADMIN.ACME.P2, and make JDOE and JSMITH their primary users.
        seed();
        lines("run lcacreate.RscPerson", "set V_id JSMITH", "press onOK", "run lcacreate.RscPerson", "set V_id ANN", "press onOK",
            "run lcacreate.RscContext", "set roleName ADMIN", "set orgName ACME", "set projName P1", "press onApply",
            "set projName P2", "press onOK",
            "run rscprimaryuser.RscContext RscContext/ADMIN.ACME.P1 RscPerson/JDOE",
            "run rscprimaryuser.RscContext RscContext/ADMIN.ACME.P2 RscPerson/JSMITH");
        ENOVLogonToken token = console.getSession().getLogonToken();

        // The lower-case pattern is expected to match JDOE and JSMITH, with JDOE first; no id
        // holds an X, so the second pattern gives an empty array.
        Person[] persons = VpmRscManager.getPersons("j%", token);
        assertEquals(2, persons.length);
        assertEquals("John", persons[0].getFirstName());
        assertEquals(0, VpmRscManager.getPersons("%X%", token).length);

        Context[] contexts = VpmRscManager.getContextsByPerson("JSMITH", token);
        assertEquals(1, contexts.length);
        assertEquals("P2", contexts[0].getProject());
        assertEquals(0, VpmRscManager.getContexts("P1", "ACME", "VIEWER", token).length);

        // Only JDOE is primary user of a P1 context: JSMITH's is on P2 and ANN has none, so both
        // are left out; the empty organization and role match any, and a Person built from the id
        // alone finds the entry.
        Hashtable table = VpmRscManager.getPersonsAndContexts("%", "P1", "", "", token);
        assertEquals("persons with no matching context are left out", 1, table.size());
        Context[] found = (Context[]) table.get(new Person("JDOE", "", ""));
        assertEquals("ACME", found[0].getOrganization());
        assertFalse(table.containsKey(new Person("ANN", "", "")));
        assertTrue(new Person("JDOE", "a", "b").equals(new Person("JDOE", "", "")));
    }
}
