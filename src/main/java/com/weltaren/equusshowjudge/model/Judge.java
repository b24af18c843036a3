package com.weltaren.equusshowjudge.model;

public class Judge {

	private long mNo;
	private String mName;

	public Judge(long no, String name) {
		mNo = no;
		mName = name;
	}

	public long getNo() {
		return mNo;
	}

	public String getName() {
		return mName;
	}

	// a list of judges shows the judge's name
	public String toString() {
		return mName;
	}

}
