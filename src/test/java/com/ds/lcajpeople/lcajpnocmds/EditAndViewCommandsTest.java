/*
 * Edits and deletes a person, sets a context's primary user and opens the replication views
 * through the console, over the objects that seed stores before each test.
 */
package com.ds.lcajpeople.lcajpnocmds;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Edit and delete a person, a context's primary user, the
 * replication views.
 */
public class EditAndViewCommandsTest extends ConsoleTestCase {
    @Before
    public void setUp() {
        seed();
    }

    @Test
    public void editsPersonAndLevel() {
        // The edit dialog opens filled from the stored person, its level and organization given by
        // name.
        String out = lines("run lcaedit.RscPerson RscPerson/JDOE", "show");
        assertTrue(out, out.contains("V_first_name = John") && out.contains("lvlName = L1") && out.contains("orgName = ACME"));
        lines("press doLvlSearch", "select results 2", "press onOK", "set V_first_name Jack", "press onOK");
        assertEquals("Jack", stored("RscPerson", "JDOE").getAttrString("V_first_name"));
        assertEquals("L2", related("RscPerson", "JDOE", "Level"));
        assertEquals("lcaIDCardOpen", dialog());

        // doLvlClear empties only the level: onAdd stores the person without one, yet keeps the
        // organization and the dialog.
        lines("run lcaedit.RscPerson RscPerson/JDOE", "press doLvlClear", "press onAdd");
        assertNull(related("RscPerson", "JDOE", "Level"));
        assertEquals("ACME", related("RscPerson", "JDOE", "Parent"));
        assertEquals("onAdd keeps the dialog open", "PNOEditPerson", dialog());
    }

    @Test
    public void deletesPerson() {
        // The delete dialog shows the person's attributes read only; onOK removes the person and
        // closes the dialog.
        String out = lines("open rscPersonDelete RscPerson/JDOE", "show");
        assertTrue(out, out.contains("V_last_name = Doe (read only)"));
        out = lines("press onOK");
        assertTrue(out, out.contains("status: OK"));
        assertNull(stored("RscPerson", "JDOE"));
        assertFalse("rscPersonDelete".equals(dialog()));
    }

    @Test
    public void makesPersonPrimaryUserOfContext() {
        lines("run lcacreate.RscPerson", "set V_id ASMITH", "press onOK",
            "run lcacreate.RscContext", "set roleName ADMIN", "set orgName ACME", "set projName P1", "press onOK");
        // With no person, or with two, the command is expected to print no status and leave
        // V_primary unset.
        String out = lines("run rscprimaryuser.RscContext RscContext/ADMIN.ACME.P1");
        out += lines("run rscprimaryuser.RscContext RscContext/ADMIN.ACME.P1 RscPerson/JDOE RscPerson/ASMITH");
        assertFalse(out, out.contains("status:"));
        assertNull(stored("RscContext", "ADMIN.ACME.P1").getAttrString("V_primary"));

        // With exactly one person, the context's V_primary takes that id and an update
        // notification is sent for the context.
        out = lines("run rscprimaryuser.RscContext RscContext/ADMIN.ACME.P1 RscPerson/JDOE");
        assertEquals("JDOE", stored("RscContext", "ADMIN.ACME.P1").getAttrString("V_primary"));
        assertTrue(out, out.contains("status: OK") && out.contains("notification: onObjectUpdated RscContext/ADMIN.ACME.P1"));
    }

    @Test
    public void opensLocationsReadOnly() {
        // The document manager maps this dialog name to ReplicationDisplayController; the view is
        // expected to be shown not editable.
        String out = lines("run rscview.Locations", "show");
        assertTrue(out, out.contains("dialog: locationDisplay") && out.contains("Editable: false"));
    }

    @Test
    public void opensReplicationPackagesReadOnly() {
        String out = lines("run rscview.ReplicationPackages", "show");
        assertTrue(out, out.contains("dialog: repPackageDisplay") && out.contains("Editable: false"));
    }
}
