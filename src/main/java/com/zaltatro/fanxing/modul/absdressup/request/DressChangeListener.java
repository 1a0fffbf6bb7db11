/*
 * Receives notice that dress data changed, or that two dress info objects were swapped.
 */
package com.zaltatro.fanxing.modul.absdressup.request;

import com.zaltatro.fanxing.modul.absdressup.entity.UserDressInfo;

public interface DressChangeListener {

    void onDressChanged();

    void onDressSwapped(UserDressInfo info1, UserDressInfo info2);

}
