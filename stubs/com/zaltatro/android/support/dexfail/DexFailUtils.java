/*
 * Stand-in for the host app's DexFailUtils: one of the names of DexFailHelper.
 */
package com.zaltatro.android.support.dexfail;

public class DexFailUtils extends DexFailHelper {
}
