/*
 * Holds a single static helper method that receives a base fragment.
 */
package com.zaltatro.fanxing.modul.mainframe.helper;

import com.zaltatro.fanxing.allinone.common.base.BaseFragment;

public class MainFrameHelper {

    public static void attachFragment(BaseFragment fragment){
    }
}
