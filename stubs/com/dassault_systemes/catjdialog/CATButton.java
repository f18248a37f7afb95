/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a push button.
 */
package com.dassault_systemes.catjdialog;

public class CATButton extends CATDialog {
    public CATButton(CATDialog parent, String name) {
        super(parent, name);
    }
}
