package eRFI.Highway.commonfiles;

public interface WebServiceConnect {
	/**
	 * Callers deliver the raw response text and a status string through this single method.
	 */
	void result(String result, String status);
}
