/*
 * Declares a single no-argument callback, onFaild, with no return value.
 */
package com.welsatra.brickgame.breakbrick.selector;

public interface IFaild {
    void onFaild();
}
