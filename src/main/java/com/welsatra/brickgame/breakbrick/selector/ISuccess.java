/*
 * Declares one no-argument callback, onSuccess, with no return value.
 */
package com.welsatra.brickgame.breakbrick.selector;

public interface ISuccess {
    void onSuccess();
}
