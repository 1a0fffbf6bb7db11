/*
 * Holds three named code-group arrays, each empty as declared here.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5;

/**
 * H5消息代码分组
 */
public interface H5Codes {
    int[] groupOneCodes = {};
    int[] groupTwoCodes = {};
    int[] groupThreeCodes = {};
}
