/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a table model that offers a row's
 * contextual menu.
 */
package com.dassault_systemes.catjdialog;

public interface CATKeyTableModelCtxMenuEx {
    CATMenuModel getContextualMenu(String iKey, int iColumn);

    CATTable getTable();
}
