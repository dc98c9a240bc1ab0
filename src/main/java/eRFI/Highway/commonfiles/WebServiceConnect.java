package eRFI.Highway.commonfiles;

public interface WebServiceConnect {
	/**
	 * Callers deliver the endpoint that was called and its reply text (null when the call failed).
	 */
	void result(String methodName, String result);
}
