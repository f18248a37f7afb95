/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a check box.
 */
package com.dassault_systemes.catjdialog;

public class CATCheckBox extends CATDialog {
    public CATCheckBox(CATDialog parent, String name) {
        super(parent, name);
    }
}
