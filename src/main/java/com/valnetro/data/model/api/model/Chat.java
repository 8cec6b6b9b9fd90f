/*
 * Represents one line of a conversation exercise as Gson builds it from JSON. It holds the spoken
 * text and its meaning, the speaker's name, image, gender and voice type, language and accent
 * codes, a voice URL, and ids that link the line to its conversation and speaker. Most fields are
 * read-only after parsing. Only the language code, voice URL, voice type and file URI can be
 * changed, through setters.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chat {

    @Expose
    @SerializedName("AccentCode")
    private String accentCode;

    @Expose
    @SerializedName("Conversation")
    private String conversation;

    @Expose
    @SerializedName("ConversationMainID")
    private String conversationMainID;

    /**
     * Gson matches the key exactly as written here, ConversationMeanig, so a JSON key spelled any
     * other way leaves this field null.
     */
    @Expose
    @SerializedName("ConversationMeanig")
    private String conversationMeanig;

    @Expose
    @SerializedName("ConversationPersonID")
    private String conversationPersonID;

    /**
     * The field name differs from its key ConversationByPersonID, and Gson matches on the key.
     */
    @Expose
    @SerializedName("ConversationByPersonID")
    private String conversatonByPersonID;

    @Expose
    @SerializedName("VoiceUrl")
    private String voiceUrl;

    @Expose
    @SerializedName("GenderName")
    private String genderName;

    @Expose
    @SerializedName("LanguageCode")
    private String languageCode;

    @Expose
    @SerializedName("PersonImage")
    private String personImage;

    @Expose
    @SerializedName("PersonVoiceType")
    private String personVoiceType;

    @Expose
    @SerializedName("PersonName")
    private String personName;

    private String fileUri;

    public String getAccentCode() {
        return  accentCode;
    }

    public String getConversation() {
        return  conversation;
    }

    public String getConversationMainID() {
        return  conversationMainID;
    }

    public String getConversationPersonID() {
        return  conversationPersonID;
    }

    public String getPersonImage() {
        return  personImage;
    }

    public String getPersonName() {
        return  personName;
    }

    public String getGenderName() {
        return  genderName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getConversatonByPersonID() {
        return conversatonByPersonID;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getConversationMeanig() {
        return conversationMeanig;
    }

    public String getPersonVoiceType() {
        return personVoiceType;
    }

    public void setPersonVoiceType(String personVoiceType) {
        this.personVoiceType = personVoiceType;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
