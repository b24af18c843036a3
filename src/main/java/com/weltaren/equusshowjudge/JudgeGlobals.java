package com.weltaren.equusshowjudge;

public class JudgeGlobals {
	private static JudgeGlobals instance = null;
	
	/**
	 *   This routine is used by modules that need the url for the various calls to the rest endpoint(s)
	 */
	public String getServiceUrl() {
		return serviceUrl;
	}

	String serviceUrl = "/WeltaRenHandhelds/rest";

    private JudgeGlobals(){}

    public static JudgeGlobals getInstance() {
        if (instance == null) {
        	instance = new JudgeGlobals();
        }
        return instance;
    }

}
