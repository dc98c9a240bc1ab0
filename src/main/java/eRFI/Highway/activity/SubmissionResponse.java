package eRFI.Highway.activity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an RFI row of the Submission screen: a creation row with its description.
 */
public class SubmissionResponse extends CreationResponse {
    /**
     * Maps the JSON key description; a reply without it leaves the field null.
     */
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
