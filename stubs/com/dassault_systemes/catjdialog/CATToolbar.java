/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a toolbar showing a menu model.
 */
package com.dassault_systemes.catjdialog;

public class CATToolbar extends CATDialog {
    private CATMenuModel _model;

    public CATToolbar(CATDialog parent, String name) {
        super(parent, name);
    }

    public void setModel(CATMenuModel model) {
        _model = model;
    }
}
