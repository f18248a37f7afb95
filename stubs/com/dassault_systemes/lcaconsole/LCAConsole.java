/*
 * Stand-in for the ENOVIA LCA host: a console that does the web client's part. It logs
 * a user on to a new in-memory server, reads one line at a time and, after each, prints
 * the new server messages, the status, the notifications sent and the active dialog.
 *
 *   run VERB.CLASS [OBJECT [SELECTED...]]  runs a menu command of the plug-in
 *   open DIALOG [OBJECT] [k=v...]          stacks a dialog
 *   set FIELD TEXT                         types into a text field of the active dialog
 *   press CALLBACK                         calls that method of the active controller
 *   select TABLE ROW...                    selects rows (numbered as show prints them)
 *   menu TABLE ROW COLUMN                  opens a row's contextual menu
 *   show                                   prints the active dialog
 *   quit
 *
 * An object is written TYPE/V_id, or as its UUID.
 */
package com.dassault_systemes.lcaconsole;

import com.dassault_systemes.PPRNBregistry.action.model.ActionMenuModel;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVLogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.server.ENOVServer;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

public class LCAConsole {
    private final ENOVServer _server = new ENOVServer();
    private final CATSession _session = new CATSession();
    private final PrintStream _out;

    public LCAConsole(PrintStream out) {
        _out = out;
        _session.setLogonToken(new ENOVLogonToken(System.getProperty("user.name"), _server));
    }

    public static void main(String[] args) throws IOException {
        LCAConsole console = new LCAConsole(System.out);
        System.out.println("ENOVIA LCA People & Organization console: run, open, set, press, select, menu, show, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            System.out.print("> ");
            System.out.flush();
            line = in.readLine();
        }
        while (line != null && console.execute(line));
    }

    public ENOVServer getServer() {
        return _server;
    }

    public CATSession getSession() {
        return _session;
    }

    /** Runs one line; false after quit. */
    public boolean execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("quit"))
                return false;
            else if (words[0].equals("run") && words.length > 1)
                run(words);
            else if (words[0].equals("open") && words.length > 1)
                open(words);
            else if (words[0].equals("set") && words.length > 1)
                set(words[1], line.trim().substring(3).trim().substring(words[1].length()).trim());
            else if (words[0].equals("press") && words.length == 2)
                press(words[1]);
            else if (words[0].equals("select") && words.length > 2)
                select(words);
            else if (words[0].equals("menu") && words.length == 4)
                menu(words[1], words[2], words[3]);
            else if (words[0].equals("show"))
                show(active(), "  ");
            else if (words[0].length() > 0)
                throw new IllegalArgumentException("unknown line; use run, open, set, press, select, menu, show or quit");
        }
        catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null)
                cause = cause.getCause();
            _out.println("error: " + (cause.getMessage() != null ? cause.getMessage() : cause.toString()));
        }
        report();
        return true;
    }

    private void report() {
        for (String message : _session.getMessages())
            _out.println("message: " + message);
        _session.getMessages().clear();
        if (_session.getStatus() != null)
            _out.println("status: " + _session.getStatus());
        _session.setStatus(null);
        for (CATNotification notification : _session.getHookup().takeSent())
            _out.println("notification: " + notification);
        CATDialog dialog = _session.getDocumentManager().getActiveCommand();
        _out.println("dialog: " + (dialog == null ? "none" : dialog.getName()));
    }

    private void run(String[] words) {
        String className = CATDocumentManager.getRegistryEntry("commands") + "." + words[1];
        LCABaseCommand command;
        try {
            command = (LCABaseCommand) Class.forName(className).newInstance();
        }
        catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("no command " + words[1]);
        }
        command.setParameter("Type", command.getClass().getSimpleName());
        if (words.length > 2)
            command.setParameter("UUIDs", new String[] {object(words[2]).getObjectUUID()});
        ENOVIDataObject[] selected = new ENOVIDataObject[Math.max(0, words.length - 3)];
        for (int i = 0; i < selected.length; i++)
            selected[i] = object(words[i + 3]);
        command.setParameter("SelectedObjects", selected);
        command.execute(_session);
    }

    private void open(String[] words) {
        Hashtable<String, Object> parameters = new Hashtable<String, Object>();
        for (int i = 2; i < words.length; i++) {
            int equals = words[i].indexOf('=');
            if (equals > 0)
                parameters.put(words[i].substring(0, equals), words[i].substring(equals + 1));
            else
                parameters.put(CATDocumentManager.OBJECT_UUID, object(words[i]).getObjectUUID());
        }
        _session.getDocumentManager().stack(words[1], parameters);
    }

    private void set(String field, String text) {
        CATTextField widget = (CATTextField) widget(field, CATTextField.class);
        if (!widget.isEnabled())
            throw new IllegalArgumentException(field + " is disabled");
        widget.setText(text);
    }

    private void press(String callback) {
        CATDialogBox box = active();
        Object controller = box.getController();
        Method method;
        try {
            method = controller.getClass().getMethod(callback, CATDialog.class, CATNotification.class, Object.class);
        }
        catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(box.getName() + " has no callback " + callback);
        }
        try {
            method.invoke(controller, box, new CATNotification(), null);
        }
        catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void select(String[] words) {
        CATTable table = (CATTable) widget(words[1], CATTable.class);
        if (words.length > 3 && !table.isMultipleSelection())
            throw new IllegalArgumentException(words[1] + " takes one row");
        String[] keys = new String[words.length - 2];
        for (int i = 0; i < keys.length; i++)
            keys[i] = key(table, words[i + 2]);
        table.setSelectedKeys(keys);
    }

    private void menu(String tableName, String row, String column) {
        CATTable table = (CATTable) widget(tableName, CATTable.class);
        if (!(table.getKeyModel() instanceof CATKeyTableModelCtxMenuEx))
            throw new IllegalArgumentException(tableName + " has no contextual menu");
        CATMenuModel menu = ((CATKeyTableModelCtxMenuEx) table.getKeyModel())
            .getContextualMenu(key(table, row), Integer.parseInt(column));
        ENOVIDataObject object = menu instanceof ActionMenuModel
            ? LCAJPortalUtils.getPortalUIDObject(_session, ((ActionMenuModel) menu).getObjectUID()) : null;
        _out.println(menu == null ? "menu: none" : "menu: actions on " + (object == null ? "no object" : object));
    }

    /** The key of a row numbered from 1. */
    private static String key(CATTable table, String row) {
        int number = Integer.parseInt(row);
        CATKeyTableModel model = table.getKeyModel();
        if (number < 1 || number > model.getKeyCount())
            throw new IllegalArgumentException(table.getName() + " has no row " + row);
        String[] keys = new String[1];
        model.getKeys(number - 1, keys);
        return keys[0];
    }

    private void show(CATDialog dialog, String indent) {
        for (CATDialog child : dialog.getChildren()) {
            if (child instanceof CATTextField)
                _out.println(indent + child.getName() + " = " + ((CATTextField) child).getText()
                    + (child.isEnabled() ? "" : " (read only)"));
            else if (child instanceof CATLabel)
                _out.println(indent + child.getName() + ": " + ((CATLabel) child).getTitle());
            else if (child instanceof CATTable)
                showTable((CATTable) child, indent);
            show(child, indent);
        }
    }

    private void showTable(CATTable table, String indent) {
        CATKeyTableModel model = table.getKeyModel();
        StringBuilder titles = new StringBuilder(indent + table.getName() + ":");
        for (int column = 0; model != null && column < model.getColumnCount(); column++)
            titles.append(column == 0 ? " " : " | ").append(model.getColumnTitle(column));
        _out.println(titles);
        for (int row = 0; model != null && row < model.getKeyCount(); row++) {
            String[] key = new String[1];
            model.getKeys(row, key);
            StringBuilder cells = new StringBuilder(indent + "  " + (row + 1) + ".");
            for (int column = 0; column < model.getColumnCount(); column++)
                cells.append(column == 0 ? " " : " | ").append(model.getCell(key[0], column));
            _out.println(cells);
        }
    }

    private CATDialogBox active() {
        CATDialogBox box = (CATDialogBox) _session.getDocumentManager().getActiveCommand();
        if (box == null)
            throw new IllegalArgumentException("no active dialog");
        return box;
    }

    private CATDialog widget(String name, Class<?> type) {
        CATDialog widget = find(active(), name, type);
        if (widget == null)
            throw new IllegalArgumentException(active().getName() + " has no " + type.getSimpleName() + " " + name);
        return widget;
    }

    private static CATDialog find(CATDialog dialog, String name, Class<?> type) {
        for (CATDialog child : dialog.getChildren()) {
            if (type.isInstance(child) && child.getName().equals(name))
                return child;
            CATDialog found = find(child, name, type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The stored object written TYPE/V_id or as its UUID. */
    private ENOVIDataObject object(String reference) {
        int slash = reference.indexOf('/');
        ENOVIDataObject object = slash > 0
            ? _server.find(reference.substring(0, slash), reference.substring(slash + 1)) : _server.get(reference);
        if (object == null)
            throw new IllegalArgumentException("no object " + reference);
        return object;
    }
}
