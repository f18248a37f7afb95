/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): the rows of a table, each known by a key.
 */
package com.dassault_systemes.catjdialog;

public abstract class CATKeyTableModel {
    /** Fills ioKeys with the keys of the rows from iStartIndex on. */
    public abstract void getKeys(int iStartIndex, String[] ioKeys);

    public abstract int getKeyCount();

    public abstract int getColumnCount();

    public abstract String getColumnTitle(int iColumn);

    public abstract String getCell(String iKey, int iColumn);

    public abstract boolean isColumnSortable(int iColumn);
}
