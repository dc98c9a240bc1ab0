/*
 * Holds one record decoded by Gson from a JSON web service reply. Each field's SerializedName ties
 * it to a JSON key, so the Java name can differ from the key: "total" fills qauntity, and
 * "historycomments" fills Result. All fields are strings except id, which is an int. When a key is
 * absent, Gson leaves the field at its default, null or 0. Most fields have only getters, so they
 * get their values from deserialization alone. A few setters let callers overwrite name, activity,
 * result and similar values afterwards.
 */
package eRFI.Highway.activity;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("name")
    private String name;

    @SerializedName("short_name")
    private String shortName;

    /**
     * Declared as int, so a missing "id" key leaves 0 rather than null, and there is no setter to
     * change it afterwards.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("proj_id")
    private String projectid;

    @SerializedName("sec_id")
    private String sectionid;

    @SerializedName("preConstrProjId")
    private String preConstrProjId;

    @SerializedName("activity")
    private String Activity;

    /**
     * The names are crossed with the next field: the "rfi_number" key is read through geterfino,
     * while getRfinumber returns the "rfiCodebyrfitype" key. Match fields by JSON key, not by Java
     * name.
     */
    @SerializedName("rfi_number")
    private String rfino;

    @SerializedName("rfiCodebyrfitype")
    private String Rfinumber;

    @SerializedName("chainageFrom")
    private String chainageFrom;

    @SerializedName("chainageTo")
    private String chainageTo;

    @SerializedName("offsetFrom")
    private String offsetfrom;

    @SerializedName("offsetTo")
    private String offsetto;

    @SerializedName("proposedInspTime")
    private String Propesedinsdt;

    @SerializedName("actualInsdate")
    private String actualdate;

    @SerializedName("userId")
    private String userid;

    /**
     * Filled from "reviewrfiForID" and returned by geterfiforid. The paired "reviewrfiTypeId"
     * below is returned by getErfitypeid.
     */
    @SerializedName("reviewrfiForID")
    private String erfifor;

    @SerializedName("reviewrfiTypeId")
    private String erfitype;

    @SerializedName("spotrfi")
    private String sportfi;

    @SerializedName("hundred")
    private String hundred;

    /**
     * The "total" key is stored here and read back through getQauntity.
     */
    @SerializedName("total")
    private String qauntity;

    @SerializedName("thickness")
    private String thickness;

    @SerializedName("fifty")
    private String fifty;

    @SerializedName("aboveHundred")
    private String aboveHundred;

    @SerializedName("unitrequired")
    private String unitrequired;

    @SerializedName("thicknessrequired")
    private String thicknessrequired;

    @SerializedName("rfiFor")
    private String rfifor;

    @SerializedName("ieReview")
    private String ieReview;

    @SerializedName("highwayitem")
    private String Highwayitem;

    /**
     * Comment history arrives under "historycomments" and is exposed through getResult and
     * setResult.
     */
    @SerializedName("historycomments")
    private String Result;

    @SerializedName("contractname")
    private String contractname;

    @SerializedName("side")
    private String side;

    @SerializedName("midChainage")
    private String midChainage;

    @SerializedName("location")
    private String location;

    @SerializedName("strType")
    private String strType;


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }


    /**
     * Only deserialization sets id, since no setter exists for it.
     */
    public int getId() {
        return id;
    }

    public void setPreConstrProjId(String preConstrProjId) {
        this.preConstrProjId = preConstrProjId;
    }

    public String getPreConstrProjId() {
        return preConstrProjId;
    }

    public void setRfinumber(String Rfinumber) {
        this.Rfinumber = Rfinumber;
    }

    public String getRfinumber() {
        return Rfinumber;
    }

    /**
     * The parameter is named Highway but fills Highwayitem, the "highwayitem" key.
     */
    public void setHighwayitem(String Highway) {
        this.Highwayitem = Highway;
    }

    public String getHighwayitem() {
        return Highwayitem;
    }


    public void setActivity(String Activity) {
        this.Activity = Activity;
    }

    public String getActivity() {
        return Activity;
    }


    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getResult() {
        return Result;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getSectionid() {
        return sectionid;
    }


    /**
     * The lower-case setter writes chainageFrom. Both getChainageFrom and getChainagefrom return
     * that field, so a change is visible through either getter.
     */
    public void setchainagefrom(String chainageFrom) {
        this.chainageFrom = chainageFrom;
    }

    public String getChainageFrom() {
        return chainageFrom;
    }


    public String getChainageTo() {
        return chainageTo;
    }

    public String geterfiforid() {
        return erfifor;
    }

    public String geterfino() {
        return rfino;
    }

    public String getErfitypeid() {
        return erfitype;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Returns the same field as getChainageFrom, so the two getters always agree. getChainageto
     * likewise mirrors getChainageTo.
     */
    public String getChainagefrom() {
        return chainageFrom;
    }

    public String getChainageto() {
        return chainageTo;
    }

    public String getActualdate(){
        return actualdate;
    }

    public String getPropesedinsdt(){
        return Propesedinsdt;
    }

    /**
     * Holds the "spotrfi" text exactly as received, with no case or format check.
     */
    public void setSportfi(String sportfi) {
        this.sportfi = sportfi;
    }

    public String getSportfi() {
        return sportfi;
    }

    public String getOffsetfrom() {
        return offsetfrom;
    }

    public String getOffsetto() {
        return offsetto;
    }

    public String getHundred() {
        return hundred;
    }

    public String getQauntity() {
        return qauntity;
    }

    public String getThickness() {
        return thickness;
    }

    public String getFifty() {
        return fifty;
    }

    public String getAboveHundred() {
        return aboveHundred;
    }

    public String getUnitrequired() {
        return unitrequired;
    }

    public String getThicknessrequired() {
        return thicknessrequired;
    }
    public String getRfifor(){
        return rfifor;
    }
    public String getIeReview(){
        return ieReview;
    }
    public String getContractname(){
        return contractname;
    }

    public String getSide() {
        return side;
    }

    public String getMidChainage() {
        return midChainage;
    }

    public String getLocation() {
        return location;
    }

    public String getStrType(){
        return strType;
    }




    @Override
    public String toString() {

        // Prints only nine of the fields. Each is labelled by its JSON key rather than its field
        // name, for example Rfinumber appears as rfiCodebyrfitype. The int id is also wrapped in
        // quotes like the strings.
        return

                "Response{" +
                        "name = '" + name + '\'' +
                        ",short_name = '" + shortName + '\'' +
                        ",id = '" + id + '\'' +
                        ",preConstrProjId = '" + preConstrProjId + '\'' +
                        ",rfiCodebyrfitype = '" + Rfinumber + '\'' +
                        ",highwayitem = '" + Highwayitem + '\'' +
                        ",activity = '" + Activity + '\'' +
                        ",historycomments = '" + Result + '\'' +
                        ",sec_id = '" + sectionid + '\'' +
                        "}";
    }


}
