/*
 * Two callbacks a sprite implements to switch between normal and pressed states.
 */
package com.welsatra.brickgame.breakbrick.selector;

public interface ISelectorSprite {
    void onNormalState();
    void onPressState();
}
