/*
 * Translates a zero-based position index into the string code the search uses for a result type or
 * sub-type. The two tables differ, and an index outside them yields an empty string.
 */
package com.zaltatro.fanxing.allinone.watch.search;

/**
 * 搜索统一码值处理
 */
public class SearchCodes {

    /**
     * 获取类型Code，未知索引返回空串
     */
    public static String getTypeCode(int index) {
        String code = "";
        // The type table is not in index order: 0→"1", 1→"4", 2→"5", 3→"3", 4→"2". So index 3
        // yields "3" but index 1 yields "4".
        switch (index) {
            case 0:
                code = "1";
                break;
            case 1:
                code = "4";
                break;
            case 2:
                code = "5";
                break;
            case 3:
                code = "3";
                break;
            case 4:
                code = "2";
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * 获取子类型Code，未知索引返回空串
     */
    public static String getSubTypeCode(int index) {
        String code = "";
        // Sub-type codes are the index plus one for indices 0 to 2, e.g. index 2 yields "3".
        switch (index) {
            case 0:
                code = "1";
                break;
            case 1:
                code = "2";
                break;
            case 2:
                code = "3";
                break;
            default:
                break;
        }
        return code;
    }
}
