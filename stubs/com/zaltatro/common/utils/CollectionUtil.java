/*
 * Stand-in for the host app's CollectionUtil: drops null entries from a list in place.
 */
package com.zaltatro.common.utils;

import java.util.List;

public class CollectionUtil {
    public static void checkList(List<?> list) {
        if (list != null) {
            while (list.remove(null)) {
                // removed one null entry
            }
        }
    }
}
