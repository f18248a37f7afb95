/*
 * Stand-in for the ENOVIA LCA host (LCA web client base): the delegate of a search
 * dialog. The plug-in only declares fields of this type.
 */
package com.dassault_systemes.pprnblcabase.controller;

public class SearchDelegate {
}
