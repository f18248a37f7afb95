/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): a notification sent to callbacks.
 */
package com.dassault_systemes.catjdialog;

public class CATNotification {
    public String toString() {
        return getClass().getSimpleName();
    }
}
