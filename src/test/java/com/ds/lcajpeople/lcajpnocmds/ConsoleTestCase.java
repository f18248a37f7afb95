package com.ds.lcajpeople.lcajpnocmds;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.lcaconsole.LCAConsole;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertNotNull;

/**
 * Drives the plug-in as a user does, through the host's console.
 */
public abstract class ConsoleTestCase {
    private final ByteArrayOutputStream _output = new ByteArrayOutputStream();
    /**
     * The console prints into _output with autoflush, so lines() can read what each command wrote.
     */
    protected final LCAConsole console = new LCAConsole(new PrintStream(_output, true));

    /** Runs the lines; what the console printed for them. */
    protected String lines(String... lines) {
        // Output of earlier calls is dropped, so the result holds only what these lines printed.
        _output.reset();
        for (String line : lines)
            console.execute(line);
        return _output.toString();
    }

    /** The active dialog's name. */
    protected String dialog() {
        return console.getSession().getDocumentManager().getActiveCommand().getName();
    }

    protected ENOVIDataObject stored(String type, String id) {
        return console.getServer().find(type, id);
    }

    /** The V_id of the stored object's related object. */
    protected String related(String type, String id, String relation) {
        ENOVIDataObject object = stored(type, id);
        assertNotNull(type + "/" + id + " is stored", object);
        ENOVIDataObject[] related = object.getRelatedObjects(relation);
        // Null when nothing is related; only the first related object counts.
        return related.length == 0 ? null : related[0].getObjectName();
    }

    /** Stores an organization ACME, levels L1 and L2, a project P1, a role ADMIN and a person JDOE of ACME at L1. */
    protected void seed() {
        // onAdd stores L1 and keeps the dialog open for L2. Tests pick results by position and
        // rely on L1 coming before L2. JDOE's organization and level are typed names.
        lines("run lcacreate.RscOrg", "set V_id ACME", "press onOK",
            "run lcacreate.RscLevel", "set V_id L1", "press onAdd", "set V_id L2", "press onOK",
            "run lcacreate.RscProject", "set V_id P1", "press onOK",
            "run lcacreate.RscRole", "set V_id ADMIN", "press onOK",
            "run lcacreate.RscPerson", "set V_id JDOE", "set V_first_name John", "set V_last_name Doe",
            "set orgName ACME", "set lvlName L1", "press onOK");
    }
}
