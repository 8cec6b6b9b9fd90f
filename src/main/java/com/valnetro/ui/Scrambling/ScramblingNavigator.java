/*
 * Callbacks that FragmentScrambling implements and registers with the view model through
 * setNavigator; apiSuccess carries the index of the item that was submitted.
 */
package com.valnetro.ui.Scrambling;

public interface ScramblingNavigator {
    void errorAnimFinished();
    void correctAnimFinished();
    void apiSuccess(int submittedPosition);
}
