/*
 * Callback that receives the id of the person the user clicked.
 */
package com.valnetro.ui.conversation;

public interface PersonSelectedListerner {
    public void onPersonClick(String PersonId);
}
