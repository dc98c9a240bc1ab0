/*
 * Holds process-wide values in public static fields: a shared progress dialog, two flags, the
 * server base URL and the server endpoint names. A caller builds a request address by appending
 * one endpoint name to serverURL, as HTTPLoaderImage does with creationGenrealSave. None of the
 * fields is final, so any code in the process can reassign them and every reader sees the change.
 */
package eRFI.Highway.commonfiles;

import android.app.ProgressDialog;

public class StaticValues {
	public static ProgressDialog progressDialog;
	/**
	 * Both flags start false and change only when code sets them or the process restarts.
	 */
	public static boolean updateList=false, loginForm=false;

    /**
     * This is read once, when the class loads, from the system property erfi.serverURL, with a
     * built-in default as the fallback. It is package-private and must end with a slash because
     * names are appended directly, as in base + "logincheck".
     */
    static String serverURL= System.getProperty("erfi.serverURL", "https://server.example/pms/api/");
    public static String loginReq= "logincheck";
    public static String customer= "load-cscmob-assign-projects";
	public static String eRFIFordropdown="load-cscmob-rfiFor-by-user";
	public static String eRFISection="load-cscmob-section";
	public static String eRFIEvaluation="load-cscmob-rfiFor-evaluation";
	public static String eRFISettings="load-global-settings";
	public static String eRFIasigntresult="load-rfistatus-for-assignment-result";
	public static String saveEvaluation="update-cscmob-rfi-evaluation";

	public static String chainagebreakupsave="save-cscmob-chainage-breakUp-details";
	public static String popupEvaluation="popUpCSCRfiDetails";
	public static String deletechainagebrk="delete-chainage-breakUp-details";
	public static String chainagebrkup="load-chainage-breakUp-details";


	public static String reviewrfiload="load-cscmob-rfiFor-review";
	public static String reviewSave="update-cscmob-rfi-review";
	public static String submissionload ="load-cscmob-newrfigeneration";
	public static String submissionrfifordropdown="load-rfiFor-projectid";
	public static String submissionSave ="submit-cscmob-rfi-generation";

	public static String creationrfifor ="load-rfiType-by-rfiFor";
	public static String creationHead ="load-generalitem-projectid";
	public static String creationactivity="load-general-projectwise";
	/**
	 * HTTPLoaderImage posts to this endpoint, then passes the same name to its WebServiceConnect
	 * callback so the receiver can tell which call replied.
	 */
	public static String creationGenrealSave="save-cscmob-rfi-general";
	public static String creationGenrealDelete="delete-rfigeneration";

	//highway
	public static String creationHighwayRdtype="load-roadtype-projectid";
	public static String creationHighwayItem="load-highwayitem-by-roadtypechainage";
	public static String creationHighwayactivity="load-rfiactivitiesbyhighwayItem";
	public static String creationLiftnumber="load-embankment-lift";
	public static String creationHighwaveSave="save-cscmob-rfi-highway";

	//structure
	public static String creationStructuretype="load-strucType-from-strucplot";
	public static String creationAtStructure="load-mid-chainage";
	public static String creationStrComponent="load-structureComp-strucplot";
	public static String creationStrCode="load-structure-component-code";
	public static String creationPileCode="load-structurepiles-by-code";
	public static String creationSuperStr="load-superStructure-code";
	public static String creationStrrfiact="load-structure-rfiactivities";
	public static String creationStructureSave="save-cscmob-rfi-structure";


	//facility
	public static String creationProFacility="load-projectfacilitiesothersMapping";
	public static String creationFacilitycompcode="load-projectfacilitiescompcode";
	public static String creationFacilityactivity="load-projectfacilitiesrfiactivities";
	public static String creationFacilitySave="save-cscmob-rfi-facility";
}
