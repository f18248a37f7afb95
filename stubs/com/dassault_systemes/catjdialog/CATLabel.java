/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a label.
 */
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog {
    private String _title = "";

    public CATLabel(CATDialog parent, String name) {
        super(parent, name);
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }

    /** The console shows every label alike: the level is not kept. */
    public void setLevel(int level) {
    }
}
