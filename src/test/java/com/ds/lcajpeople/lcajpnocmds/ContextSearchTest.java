/*
 * Drives the context search dialogs through the console against three contexts, ADMIN.ACME.P1,
 * ADMIN.ACME.P2 and VIEWER.ACME.P2, stored by typed names alone: searching by names, leaving the
 * results, picking a row and clearing the criteria.
 */
package com.ds.lcajpeople.lcajpnocmds;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Search replication contexts, pick a context.
 */
public class ContextSearchTest extends ConsoleTestCase {
    @Before
    public void setUp() {
        // onApply stores a context and keeps the dialog, so each changed name stores one more; the
        // last press, onOK, stores VIEWER.ACME.P2 with the project still P2.
        lines("run lcacreate.RscContext", "set roleName ADMIN", "set orgName ACME", "set projName P1", "press onApply",
            "set projName P2", "press onApply", "set roleName VIEWER", "press onOK");
    }

    @Test
    public void searchesContexts() {
        // The lower-case organization still finds both ADMIN contexts and VIEWER's is left out, so
        // exactly two rows show.
        String out = lines("run lcasearch.RscContext", "set orgName acme", "set roleName ADMIN", "press onOK", "show");
        assertEquals("PNORscSearchResult", dialog());
        assertTrue(out, out.contains("1. ADMIN.ACME.P1") && out.contains("2. ADMIN.ACME.P2") && !out.contains("3."));
        lines("press onCriteria");
        assertFalse("PNORscSearchResult".equals(dialog()));

        out = lines("run lcasearch.RscContext", "set prjName P9", "press onOK", "show");
        assertEquals("PNORscSearchResult", dialog());
        assertFalse(out, out.contains("1."));
    }

    @Test
    public void picksContext() {
        // The project parameter fills the search field as given, lower case kept; the role '*'
        // then matches both P2 roles.
        String out = lines("open rscContextSearch project=p2", "show");
        assertTrue(out, out.contains("newProjValue = p2"));
        out = lines("set newRoleValue *", "press onSearch", "show");
        assertTrue(out, out.contains("1. P2 | ACME | ADMIN") && out.contains("2. P2 | ACME | VIEWER") && !out.contains("3."));
        assertTrue(lines("menu contextTable 2 0").contains("menu: actions on RscContext/VIEWER.ACME.P2"));

        // With no row selected, onOK sends nothing and the dialog stays; once row 2 is taken, onOK
        // notifies with that context and closes.
        out = lines("press onOK");
        assertFalse("no row taken: " + out, out.contains("notification:"));
        assertEquals("rscContextSearch", dialog());
        out = lines("select contextTable 2", "press onContextSelected", "press onOK");
        assertTrue(out, out.contains("notification: onContextSelected RscContext/VIEWER.ACME.P2"));
        assertFalse("rscContextSearch".equals(dialog()));

        out = lines("open rscContextSearch project=P1", "set newOrgValue ACME", "press onClear", "show");
        assertTrue(out, out.contains("newOrgValue = \n") && out.contains("newProjValue = \n"));
    }
}
