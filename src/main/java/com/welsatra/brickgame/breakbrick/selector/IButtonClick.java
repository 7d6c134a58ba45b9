/*
 * Button callbacks: onClick for a click and onDown for a press down.
 */
package com.welsatra.brickgame.breakbrick.selector;

public interface IButtonClick {
    void onClick();
    void onDown();
}
