/*
 * Event that wraps one Stage, returned as the same reference it was given.
 */
package com.taltator.vtsandroid.broadcast;

import com.taltator.vtsandroid.model.Stage;

public class StageEvent {

    private Stage stage;

    public StageEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }
}
