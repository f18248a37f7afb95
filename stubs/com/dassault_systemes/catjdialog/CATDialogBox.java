/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a dialog box; a stacked one knows
 * its session, its name and its controller.
 */
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATDialogBox extends CATDialog {
    private CATSession _session;
    private Object _controller;

    public CATDialogBox(CATDialog parent, String name) {
        super(parent, name);
    }

    public CATDialogBox(CATSession session, String name, Object controller) {
        super(null, name);
        _session = session;
        _controller = controller;
    }

    public CATSession getSession() {
        return _session != null ? _session : super.getSession();
    }

    public Object getController() {
        return _controller;
    }
}
