/*
 * Stand-in for the host app's plug-in loader (obfuscated Small): the plug-in bundles by their
 * obfuscated names. The stand-in loads nothing from outside: the module is built into this app,
 * so its bundle (i) names the app's own package; the other bundles keep neutral names.
 */
package net.jaltador.small;

import com.zaltatro.common.app.KGCommonApplication;

public class g {
    public static final g b = new g("plugin.b");
    public static final g i = new g(null);
    public static final g y = new g("plugin.y");
    public static final g G = new g("plugin.G");

    private final String packageName;

    private g(String packageName) {
        this.packageName = packageName;
    }

    /** The bundle's package name. */
    public String b() {
        return packageName != null ? packageName : KGCommonApplication.getContext().getPackageName();
    }
}
