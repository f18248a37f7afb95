/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a web part frame.
 */
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATFrame {
    public CATWebPartFrame(CATDialog parent, String name) {
        super(parent, name);
    }
}
