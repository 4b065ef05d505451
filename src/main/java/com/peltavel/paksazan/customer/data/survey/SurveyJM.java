/*
 * Holds one survey question as read from JSON: its id, name, question text and the list of answer
 * options, each a SurveyAnswerJM. Accessors read and replace the fields directly, and the answer
 * list is returned and stored by reference rather than copied.
 */
package com.peltavel.paksazan.customer.data.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyJM {
    @Expose
    @SerializedName("Id")
    public int mId;
    @Expose
    @SerializedName("Name")
    public String mName;
    @Expose
    @SerializedName("Question")
    public String mQuestion;
    /**
     * Stays null when the JSON has no Answer key, since no default list is set.
     */
    @Expose
    @SerializedName("Answer")
    public List<SurveyAnswerJM> mAnswer;

    public List<SurveyAnswerJM> getAnswerList() {
        return mAnswer;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setAnswer(List<SurveyAnswerJM> answerList) {
        this.mAnswer = answerList;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }
}
