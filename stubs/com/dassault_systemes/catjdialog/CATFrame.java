/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a frame; the console lays nothing
 * out, so constraints are not kept.
 */
package com.dassault_systemes.catjdialog;

public class CATFrame extends CATDialog {
    public CATFrame(CATDialog parent, String name) {
        super(parent, name);
    }

    public void setConstraints(CATDialog widget, GC constraints) {
    }

    public void setColumnResizable(int column, int resizable) {
    }
}
