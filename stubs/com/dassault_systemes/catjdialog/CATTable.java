/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a table of rows given by a key model.
 */
package com.dassault_systemes.catjdialog;

public class CATTable extends CATDialog {
    private CATKeyTableModel _keyModel;
    private int _selectionMode;
    private boolean _multipleSelection;
    private String[] _selectedKeys = new String[0];
    private final CATNotification _columnSortNotification = new CATNotification();

    public CATTable(CATDialog parent, String name) {
        super(parent, name);
    }

    public void setKeyModel(CATKeyTableModel model) {
        _keyModel = model;
    }

    public CATKeyTableModel getKeyModel() {
        return _keyModel;
    }

    public void setSelectionMode(int mode) {
        _selectionMode = mode;
    }

    public void setMultipleSelection(boolean multiple) {
        _multipleSelection = multiple;
    }

    public boolean isMultipleSelection() {
        return _multipleSelection;
    }

    public void setSelectedKeys(String[] keys) {
        _selectedKeys = keys;
    }

    public String[] getSelectedKeys() {
        return _selectedKeys;
    }

    public CATNotification getColumnSortNotification() {
        return _columnSortNotification;
    }
}
