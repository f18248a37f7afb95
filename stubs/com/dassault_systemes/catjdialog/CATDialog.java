/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a widget: its name, parent,
 * children and enablement.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.ArrayList;
import java.util.List;

public class CATDialog {
    private final String _name;
    private CATDialog _parent;
    private final List<CATDialog> _children = new ArrayList<CATDialog>();
    private boolean _enabled = true;

    public CATDialog(CATDialog parent, String name) {
        _name = name;
        setParent(parent);
    }

    public String getName() {
        return _name;
    }

    /** Moves the widget under another parent (or none). */
    public void setParent(CATDialog parent) {
        if (_parent != null)
            _parent._children.remove(this);
        _parent = parent;
        if (parent != null)
            parent._children.add(this);
    }

    public List<CATDialog> getChildren() {
        return _children;
    }

    public void removeAllChildren() {
        for (CATDialog child : new ArrayList<CATDialog>(_children))
            child.setParent(null);
    }

    public CATSession getSession() {
        return _parent == null ? null : _parent.getSession();
    }

    /** The console shows hidden widgets too: the visibility is not kept. */
    public void setVisibility(boolean visible) {
    }

    public void setEnable(boolean enabled) {
        _enabled = enabled;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    /** The console raises no widget events (no sort, no click): the callback is not kept. */
    public void addCallback(CATNotification notification, Object target, String method, Object data) {
    }
}
