package com.zaltatro.fanxing.livehall.logic;

/**
 * The request proxy of a category list (page requests and refresh).
 */
public abstract class RequestProxy extends HallRequestProxy {
}
