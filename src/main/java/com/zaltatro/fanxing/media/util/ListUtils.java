/*
 * Removes duplicates by equals and hashCode while keeping first occurrences in order: [3, 1, 3, 2]
 * gives [3, 1, 2]. A null list gives a new empty list.
 */
package com.zaltatro.fanxing.media.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ListUtils {

    /**
     * 去除重复的数据
     *
     * @param originList original list
     * @param <T>        T
     * @return list list
     */
    public static <T> List<T> deduplicate(List<T> originList) {
        List<T> target = new ArrayList<T>();
        if (originList != null) {
            Set<T> set = new LinkedHashSet<T>();
            for (T ts : originList) {
                set.add(ts);
            }
            target.addAll(set);
        }
        return target;
    }
}
