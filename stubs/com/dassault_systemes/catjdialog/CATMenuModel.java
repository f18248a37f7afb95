/*
 * Stand-in for the ENOVIA LCA host (CATJDialog web client): the model of a menu.
 */
package com.dassault_systemes.catjdialog;

public class CATMenuModel {
}
