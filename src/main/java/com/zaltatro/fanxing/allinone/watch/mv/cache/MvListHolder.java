/*
 * Holds three shared, mutable static lists that any code can read or change: MV ids, MV types and
 * MvInfo entities.
 */
package com.zaltatro.fanxing.allinone.watch.mv.cache;

import com.zaltatro.fanxing.allinone.watch.mv.entity.MvInfo;

import java.util.ArrayList;
import java.util.List;

public class MvListHolder {
    public static List<Long> mvIds = new ArrayList();
    public static List<Integer> mvTypes = new ArrayList();
    public static List<MvInfo> mvEntities = new ArrayList();
}
