/*
 * Holds one day's activity as Gson builds it from JSON: an id, a name, an icon, a view type, a
 * completion flag and one list for each kind of exercise (video, quiz, word scramble, vocabulary,
 * conversation, question sets, reading, translation, diary, listen and repeat). Any list whose key
 * is missing from the JSON stays null, so callers must check each one before iterating. Getters
 * return the stored list itself, not a copy, so a change made by one caller is seen by every other
 * reader of this object.
 */
package com.valnetro.data.model.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityDayData implements Serializable {

    @Expose
    @SerializedName("CourseLevelDayActivityID")
    private String courseLevelDayActivityID;

    @Expose
    @SerializedName("ActivityName")
    private String activityName;

    /**
     * Declared as ArrayList rather than List, so getConversationData hands callers ArrayList
     * methods directly. Gson fills it from the Conversation array of Chat entries.
     */
    @Expose
    @SerializedName("Conversation")
    private ArrayList<Chat> conversationData;

    @Expose
    @SerializedName("Icon")
    private String iconImage;

    @Expose
    @SerializedName("MainVideo")
    private List<MainVedioData> mainVedioData;

    /**
     * This is a boxed Boolean, so it is null when the key is missing. Unboxing
     * getActivityCompleted() into a boolean then throws a NullPointerException.
     */
    @Expose
    @SerializedName("IsActivityCompleted")
    private Boolean isActivityCompleted;

    @Expose
    @SerializedName("Quizz")
    private List<QuizData> quizData;

    @Expose
    @SerializedName("ScramblingOfWords")
    private List<ScrambleData> scrambleData;

    @Expose
    @SerializedName("Vocabulary")
    private List<VocabularyData> vocabulary;

    /**
     * Mapped from the FiveQuestion key. The list holds as many entries as the JSON sends, and
     * nothing here limits it to five.
     */
    @Expose
    @SerializedName("FiveQuestion")
    private List<CreateQuestionData> fiveQuestion;

    @Expose
    @SerializedName("QuestionFromImage")
    private ArrayList<QuestionImageData> questionFromImage;

    @Expose
    @SerializedName("SpeedAndFluency")
    private ArrayList<SpeeadFluencyData> speedAndFluency;

    @Expose
    @SerializedName("ReadPassage")
    private ArrayList<ReadPassageData> readPassage;

    /**
     * Gson reads this list from the key Transaction and matches on that key only, so the Java
     * field name plays no part in parsing.
     */
    @Expose
    @SerializedName("Transaction")
    private List<TranslationData> translation;

    @Expose
    @SerializedName("DailyDiary")
    private List<DiaryData> dailyDiary;

    @Expose
    @SerializedName("ListenAndRepeat")
    private List<ListenNRepeatData> listenAndRepeat;

    public List<VocabularyData> getVocabulary() {
        return vocabulary;
    }

    public List<ListenNRepeatData> getListenAndRepeat() {
        return listenAndRepeat;
    }

    public List<TranslationData> getTranslation() {
        return translation;
    }

    public List<DiaryData> getDailyDiary() {
        return dailyDiary;
    }

    public List<CreateQuestionData> getFiveQuestion() {
        return fiveQuestion;
    }

    public ArrayList<SpeeadFluencyData> getSpeedAndFluency() {
        return speedAndFluency;
    }

    public ArrayList<QuestionImageData> getQuestionFromImage() {
        return questionFromImage;
    }

    public ArrayList<ReadPassageData> getReadPassage() {
        return readPassage;
    }

    /**
     * Declared among the getters but parsed like every other field, because Gson matches on the
     * ViewType key and not on field order.
     */
    @Expose
    @SerializedName("ViewType")
    private String viewType;

    public String getCourseLevelDayActivityID() {
        return courseLevelDayActivityID;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public List<MainVedioData> getMainVedioData() {
        return mainVedioData;
    }

    public void setMainVedioData(List<MainVedioData> mainVedioData) {
        this.mainVedioData = mainVedioData;
    }

    public List<QuizData> getQuizData() {
        return quizData;
    }

    public void setQuizData(List<QuizData> quizData) {
        this.quizData = quizData;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public List<ScrambleData> getScrambleData() {
        return scrambleData;
    }

    public ArrayList<Chat> getConversationData() {
        return conversationData;
    }
    /**
     * Returns the boxed flag as stored, including null.
     */
    public Boolean getActivityCompleted() {
        return isActivityCompleted;
    }

    public void setActivityCompleted(Boolean activityCompleted) {
        isActivityCompleted = activityCompleted;
    }


}
