/*
 * Single-method listener that receives the new scene as an int whenever the scene changes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.callback;

/**
 * @desc 场景接口暴露
 */
public interface SceneCallback {

    void onSceneChanged(int newScene);
}
