/*
 * Stand-in for the ENOVIA LCA host (CATJSystem): a setting that can't be read.
 */
package com.dassault_systemes.catjsystem.catjsysetting;

public class CATSettingException extends Exception {
    public CATSettingException(String message) {
        super(message);
    }
}
