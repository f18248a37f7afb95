/*
 * Stand-in for the ENOVIA LCA host (action registry): the actions of a table's toolbar.
 */
package com.dassault_systemes.PPRNBregistry.action.model;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATToolbar;

public class TableToolbarActionMenuModel extends ActionMenuModel {
    public TableToolbarActionMenuModel(CATTable table, CATToolbar toolbar, String application, String menu, String type) {
        super(table);
    }
}
