package com.zaltatro.fanxing.allinone.config;

/**
 * Build environment of the module; this build talks to the release servers.
 */
public class BuildEnv {

    public static boolean isTestEnv() {
        // This is a constant false, so every test-environment branch is off in this build.
        return false;
    }
}
