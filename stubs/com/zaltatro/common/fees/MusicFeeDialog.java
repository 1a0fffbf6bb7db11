/*
 * Stand-in for the host app's MusicFeeDialog: the host's paid-music dialog. The stand-in sells
 * nothing: it shows nothing and grants nothing.
 */
package com.zaltatro.common.fees;

import com.zaltatro.common.base.AbsFrameworkActivity;

public class MusicFeeDialog {
    public void attach(AbsFrameworkActivity activity) {
    }
}
