/*
 * Stand-in for the ENOVIA LCA host (CATJSystem): the user's environment; its settings
 * start empty.
 */
package com.dassault_systemes.catjsystem.catjsyenv;

import java.util.Properties;

public class CATEnvironment {
    private final Properties _settings = new Properties();

    public Properties getSettings() {
        return _settings;
    }
}
