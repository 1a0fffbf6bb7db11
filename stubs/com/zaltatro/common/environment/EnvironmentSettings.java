/*
 * Stand-in for the host app's EnvironmentSettings: one of the names of the host's environment state
 * (see EnvironmentConfig).
 */
package com.zaltatro.common.environment;

public class EnvironmentSettings extends EnvironmentConfig {
}
