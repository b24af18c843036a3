package com.weltaren.equusshowjudge.model;

public class JudgedLocation {

	private String mName;

	public JudgedLocation(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	// a list of locations shows the location's name
	public String toString() {
		return mName;
	}

}
