/*
 * Creates each kind of repository object through the console's create dialogs and checks what is
 * stored and related: a parent picked from a search dialog or typed by name, a person's
 * organization and level, and a context's role, organization and project. The last test checks
 * that refused creates print a message and a failed status, store nothing and leave the create
 * dialog on top.
 */
package com.ds.lcajpeople.lcajpnocmds;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Create a level, an organization, a project, a role, a person, a replication
 * context; and the rules that refuse a create.
 */
public class CreateCommandsTest extends ConsoleTestCase {
    @Test
    public void createsLevelUnderPickedParent() {
        lines("run lcacreate.RscLevel", "set V_id ROOT", "press onAdd");
        assertEquals("onAdd keeps the dialog open", "rscLevelCreate", dialog());
        // The search button stacks a result list; taking row 1 (ROOT, the only level) and pressing
        // onOK fills LevelName and returns to the create dialog.
        String out = lines("press doLevelSearch", "select results 1", "press onOK", "show");
        assertTrue(out, out.contains("LevelName = ROOT"));
        lines("set V_id L1", "press onOK");
        assertEquals("ROOT", related("RscLevel", "L1", "Parent"));
        // onOK closes the create dialog and leaves the new object's ID card on top.
        assertEquals("lcaIDCardOpen", dialog());
        assertTrue(lines("show").contains("Parent: RscLevel/ROOT"));
    }

    @Test
    public void createsOrganizationUnderPickedParent() {
        lines("run lcacreate.RscOrg", "set V_id ACME", "press onOK");
        // The organization's parent can't be typed, only picked through doOrgSearch.
        assertTrue(lines("run lcacreate.RscOrg", "set orgName ACME").contains("error: orgName is disabled"));
        lines("press doOrgSearch", "select results 1", "press onOK", "set V_id ACME-EU", "press onOK");
        assertEquals("ACME", related("RscOrg", "ACME-EU", "Parent"));
    }

    @Test
    public void createsProjectUnderTypedParent() {
        // The parent is typed in lower case and still found, so typed names are matched without
        // regard to case.
        lines("run lcacreate.RscProject", "set V_id P1", "press onOK",
            "run lcacreate.RscProject", "set projName p1", "set V_id P2", "press onOK");
        assertEquals("P1", related("RscProject", "P2", "Parent"));
        assertNull(related("RscProject", "P1", "Parent"));
    }

    @Test
    public void createsRoleUnderPickedParent() {
        lines("run lcacreate.RscRole", "set V_id ADMIN", "press onOK",
            "run lcacreate.RscRole", "press doRoleSearch", "select results 1", "press onOK",
            "set V_id SUBADMIN", "press onOK");
        assertEquals("ADMIN", related("RscRole", "SUBADMIN", "Parent"));
    }

    @Test
    public void createsPersonInOrganizationAtLevel() {
        seed();
        // Row 2 of the level search is L2, as seed stores L1 then L2; row 1 of the organization
        // search is ACME, the only one.
        lines("run lcacreate.RscPerson", "press doOrgSearch", "select results 1", "press onOK",
            "press doLvlSearch", "select results 2", "press onOK",
            "set V_id ASMITH", "set V_first_name Ann", "set V_last_name Smith", "press onOK");
        assertEquals("Ann", stored("RscPerson", "ASMITH").getAttrString("V_first_name"));
        assertEquals("Smith", stored("RscPerson", "ASMITH").getAttrString("V_last_name"));
        assertEquals("ACME", related("RscPerson", "ASMITH", "Parent"));
        assertEquals("L2", related("RscPerson", "ASMITH", "Level"));
        assertEquals("typed names", "L1", related("RscPerson", "JDOE", "Level"));
    }

    @Test
    public void createsContextFromPickedAndTypedNames() {
        seed();
        // The role is picked through its search while the organization and project are typed, so
        // only the role gets a relation.
        lines("run lcacreate.RscContext", "press _doRoleSearch", "select results 1", "press onOK",
            "set orgName ACME", "set projName P1", "press onApply");
        assertEquals("onApply keeps the dialog open", "rscContextCreate", dialog());
        assertEquals("ADMIN", related("RscContext", "ADMIN.ACME.P1", "Role"));
        assertNull("a typed organization is a name only", related("RscContext", "ADMIN.ACME.P1", "Organization"));
        lines("run lcacreate.RscContext", "press doOrgSearch", "select results 1", "press onOK",
            "press _doProjectSearch", "select results 1", "press onOK", "set roleName VIEWER", "press onOK");
        assertEquals("P1", stored("RscContext", "VIEWER.ACME.P1").getAttrString("V_project"));
        assertEquals("lcaIDCardOpen", dialog());
        // onCancel closes the new create dialog, uncovering the ID card left on the stack by the
        // previous onOK.
        lines("run lcacreate.RscContext", "press onCancel");
        assertEquals("lcaIDCardOpen", dialog());
    }

    @Test
    public void refusedCreatesStoreNothingAndKeepTheDialog() {
        seed();
        String out = lines("run lcacreate.RscLevel", "press onOK");
        assertTrue(out, out.contains("message: PNO_RscLevelCreateCmd: V_id is required") && out.contains("status: Failed"));
        // l1 differs from the seeded L1 only in case and is still refused as used.
        out = lines("set V_id l1", "press onOK");
        assertTrue("a used V_id, in any case: " + out, out.contains("RscLevel l1 exists already"));
        // A free V_id with an unknown parent is refused too, so L3 is never stored and the dialog
        // stays.
        out = lines("set V_id L3", "set LevelName NOSUCH", "press onOK");
        assertTrue(out, out.contains("no RscLevel NOSUCH"));
        assertNull(stored("RscLevel", "L3"));
        assertEquals("rscLevelCreate", dialog());

        out = lines("run lcacreate.RscPerson", "set V_id BSMITH", "set orgName NOSUCH", "press onOK");
        assertTrue(out, out.contains("no RscOrg NOSUCH") && out.contains("status: Failed"));
        // The lower-case organization is accepted, so the refusal now comes from the unknown
        // level.
        out = lines("set orgName acme", "set lvlName NOSUCH", "press onOK");
        assertTrue(out, out.contains("no RscLevel NOSUCH"));
        assertNull(stored("RscPerson", "BSMITH"));

        lines("run lcacreate.RscContext", "set roleName ADMIN", "set orgName ACME", "set projName P1", "press onOK");
        // The same three names in another case make the same context, refused as existing.
        out = lines("run lcacreate.RscContext", "set roleName admin", "set orgName Acme", "set projName p1", "press onOK");
        assertTrue(out, out.contains("status: Failed: Message.AlreadyExists"));
        // A set with no value empties the project, which is then refused as required; after both
        // refusals only the first context is stored.
        out = lines("set projName", "press onOK");
        assertTrue(out, out.contains("project is required"));
        assertEquals(1, console.getServer().find("RscContext").size());
        assertEquals("rscContextCreate", dialog());
    }
}
