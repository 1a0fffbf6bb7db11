/*
 * Stand-in for the host app's KGEnvironment: one of the names of the host's environment state
 * (see EnvironmentConfig).
 */
package com.zaltatro.common.environment;

public class KGEnvironment extends EnvironmentConfig {
}
