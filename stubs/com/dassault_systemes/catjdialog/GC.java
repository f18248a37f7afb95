/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): grid constraints of a widget
 * in its frame. The console lays nothing out, so they are not kept.
 */
package com.dassault_systemes.catjdialog;

public class GC {
    public GC(int column, int row, int width, int height, int anchor, int fill) {
    }
}
