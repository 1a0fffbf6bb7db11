/*
 * Stand-in for the host app's plug-in loader entry (obfuscated Small): the application the
 * plug-ins run in, which is this app.
 */
package net.jaltador.small;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;

public class h {
    public static Application b() {
        return KGCommonApplication.getAttachApplication();
    }
}
