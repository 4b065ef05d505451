/*
 * Holds one survey answer option, an id and its text, filled by Gson from JSON.
 */
package com.peltavel.paksazan.customer.data.survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyAnswerJM {
    @Expose
    @SerializedName("Id")
    public int mId;
    /**
     * Filled only from the JSON key exactly as written here, Asnwer.
     */
    @Expose
    @SerializedName("Asnwer")
    public String mAnswer;

    public String getAnswer() {
        return mAnswer;
    }

    public int getId() {
        return mId;
    }

    public void setAnswer(String answer) {
        this.mAnswer = answer;
    }

    public void setId(int id) {
        this.mId = id;
    }
}
