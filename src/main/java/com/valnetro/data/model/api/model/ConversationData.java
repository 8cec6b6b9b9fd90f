/*
 * Wraps the Conversation array of a response as a list of Chat lines. The list is null when the
 * key is missing.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationData {

    @Expose
    @SerializedName("Conversation")
    private List<Chat> conversationData;

    public List<Chat> getConversationData() {
        return conversationData;
    }
}
