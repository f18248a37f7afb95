/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a label.
 */
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog {
    private String _title = "";
    private int _level;

    public CATLabel(CATDialog parent, String name) {
        super(parent, name);
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }

    public void setLevel(int level) {
        _level = level;
    }
}
