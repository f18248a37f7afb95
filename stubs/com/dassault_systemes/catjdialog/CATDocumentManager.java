/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): the session's dialog stack.
 * A dialog is stacked by name: the name gives its controller class (the plug-in's
 * dialogs.properties, or the host's own dialogs); the box gets one widget for each
 * public widget field of the controller, named after the field less its leading '_'.
 * After every stack and unstack the controllers that called init() hear of the change.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.IDCardController;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.controller.ReplicationDisplayController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class CATDocumentManager {
    /** The parameter that carries the UUID of a dialog's object. */
    public static final String OBJECT_UUID = "ObjectUUID";

    private static final Properties REGISTRY = new Properties();

    static {
        REGISTRY.setProperty("lcaIDCardOpen", IDCardController.class.getName());
        REGISTRY.setProperty("locationDisplay", ReplicationDisplayController.class.getName());
        REGISTRY.setProperty("repPackageDisplay", ReplicationDisplayController.class.getName());
        InputStream in = CATDocumentManager.class.getResourceAsStream("/dialogs.properties");
        try {
            if (in != null) {
                REGISTRY.load(in);
                in.close();
            }
        }
        catch (IOException e) {
            throw new IllegalStateException("dialogs.properties can't be read", e);
        }
    }

    private final CATSession _session;
    private final List<CATDialogBox> _stack = new ArrayList<CATDialogBox>();
    private final List<CATDialogBox> _listeners = new ArrayList<CATDialogBox>();

    public CATDocumentManager(CATSession session) {
        _session = session;
    }

    /** The registry entry of that name: a controller class, or the plug-in's command package. */
    public static String getRegistryEntry(String name) {
        return REGISTRY.getProperty(name);
    }

    /** The top dialog box, or null. */
    public CATDialog getActiveCommand() {
        return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
    }

    /** The stacked box whose controller this is, or null. */
    public CATDialogBox getBox(Object controller) {
        for (CATDialogBox box : _stack)
            if (box.getController() == controller)
                return box;
        return null;
    }

    public CATDialogBox stack(String name, Hashtable<String, Object> parameters) {
        String className = REGISTRY.getProperty(name);
        if (className == null)
            throw new IllegalArgumentException("no dialog " + name);
        LCABaseDialogController controller;
        CATDialogBox box;
        try {
            controller = (LCABaseDialogController) Class.forName(className.trim()).newInstance();
            box = new CATDialogBox(_session, name, controller);
            for (Field field : controller.getClass().getFields())
                if (CATDialog.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers()))
                    field.set(controller, field.getType().getConstructor(CATDialog.class, String.class)
                        .newInstance(box, field.getName().replaceFirst("^_", "")));
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException("dialog " + name + " can't be built: " + e, e);
        }
        controller.setParameters(parameters);
        _stack.add(box);
        controller.onCreate(box, new CATNotification(), null);
        activeDocumentChanged();
        return box;
    }

    public void unstack(CATDialogBox box) {
        if (!_stack.remove(box))
            return;
        _listeners.remove(box);
        _session.getHookup().removeCallbacks(box.getController());
        activeDocumentChanged();
    }

    /** The box's controller hears of every change of the active dialog. */
    public void listen(CATDialogBox box) {
        if (!_listeners.contains(box))
            _listeners.add(box);
    }

    private void activeDocumentChanged() {
        for (CATDialogBox box : new ArrayList<CATDialogBox>(_listeners))
            if (_stack.contains(box))
                ((LCABaseDialogController) box.getController()).onActiveDocumentChanged(box, new CATNotification(), this);
    }
}
