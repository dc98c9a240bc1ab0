/*
 * Holds one RFI record read from JSON by Gson, with each field bound to the JSON key named in its
 * @SerializedName annotation. It exposes getters only. The adapters use them to fill row views
 * and, through getId and getName, to pick a project.
 */
package eRFI.Highway.activity;

import com.google.gson.annotations.SerializedName;

public class CreationResponse {

    /**
     * Keys match the field names, so a Java field can be renamed without changing the JSON it
     * reads, as long as the annotation stays.
     */
    @SerializedName("highwayItemName")
    private String highwayItemName;
    @SerializedName("name")
    private String name;
    /**
     * The only numeric field; a missing "id" key leaves it at 0, while missing string keys leave
     * their fields null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("rfi_chainagefrom")
    private String rfi_chainagefrom;
    @SerializedName("rfi_chaiangeto")
    private String rfi_chaiangeto;
    @SerializedName("rfi_inspectiontime")
    private String rfi_inspectiontime;
    @SerializedName("rfiactivitiesName")
    private String rfiactivitiesName;
    @SerializedName("rfi_date")
    private String rfi_date;
    @SerializedName("side")
    private String side;
    @SerializedName("roadTypeName")
    private String roadTypeName;
    @SerializedName("rfi_no")
    private String rfi_no;
    @SerializedName("finalOffset")
    private String finalOffset;
    @SerializedName("rfiTypeId")
    private String rfiTypeId;
    @SerializedName("rfi_inspectiondate")
    private String rfi_inspectiondate;
    @SerializedName("final_lift")
    private String final_lift;
    @SerializedName("rfiId")
    private String rfiId;

    public String getHighwayItemName() {
        return highwayItemName;
    }

    public String getName() {
        return name;
    }

    /**
     * CreationAdapter sends this value to the web service and stores it as proj_id.
     */
    public int getId() {
        return id;
    }

    public String getRfi_chainagefrom() {
        return rfi_chainagefrom;
    }

    public String getRfi_chaiangeto() {
        return rfi_chaiangeto;
    }

    public String getRfi_inspectiontime() {
        return rfi_inspectiontime;
    }

    public String getRfiactivitiesName() {
        return rfiactivitiesName;
    }

    public String getRfi_date() {
        return rfi_date;
    }

    public String getSide() {
        return side;
    }

    public String getRoadTypeName() {
        return roadTypeName;
    }

    public String getRfi_no() {
        return rfi_no;
    }

    public String getFinalOffset() {
        return finalOffset;
    }

    public String getRfiTypeId() {
        return rfiTypeId;
    }

    public String getRfi_inspectiondate() {
        return rfi_inspectiondate;
    }

    public String getFinal_lift() {
        return final_lift;
    }

    public String getRfiId() {
        return rfiId;
    }


    @Override
    public String toString() {
        // Prints only highwayItemName, under the label name.
        return
                "Response{" +
                        "name = '" + highwayItemName + '\'' +
                        "}";
    }
}
