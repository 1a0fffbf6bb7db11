/*
 * Keeps one static, mutable list of selected MV ids shared by its callers.
 */
package com.zaltatro.fanxing.allinone.watch.mv.data;

import java.util.ArrayList;
import java.util.List;

public class MvSelectionCache {
   public static List<Long> selectedMvIds = new ArrayList();
}
