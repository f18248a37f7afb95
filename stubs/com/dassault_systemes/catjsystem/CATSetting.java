/*
 * Stand-in for the ENOVIA LCA host (CATJSystem): reads the user's settings.
 */
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.catjsystem.catjsyenv.CATEnvironment;
import com.dassault_systemes.catjsystem.catjsysetting.CATSettingException;

public class CATSetting {
    private final CATEnvironment _env;

    public CATSetting(CATEnvironment env, boolean writable) {
        _env = env;
    }

    /** The setting section.key, or the default when it is not set. */
    public String getString(String section, String key, String defaultValue) throws CATSettingException {
        return _env.getSettings().getProperty(section + "." + key, defaultValue);
    }
}
