/*
 * Holds one judged class/go/cut/split selection plus its result type, set only through the
 * constructor since no setters exist, and converts it to a readable label or to and from JSON with
 * Gson.
 */
package com.weltaren.equusshowjudge.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class ClassGoCutSplit implements Serializable{
	private static final long serialVersionUID = 6482634291469701951L;

	public static final String RANKED = "R";
	public static final String SCORED = "S";
	   
	private String mResultType, mClassCd, mClassName, mGoId;
	private int mCut, mSplit;
	
	public String getResultType() {
		return mResultType;
	}

	public String getClassCd() {
		return mClassCd;
	}

	public String getClassName() {
		return mClassName;
	}

	public String getGoId() {
		return mGoId;
	}

	public int getCut() {
		return mCut;
	}

	public int getSplit() {
		return mSplit;
	}
	
	public String resultTypeAsString(){
		// Only the exact code "R" reads as "Ranked"; any other value, including null, falls
		// through to "Scored".
		return (ClassGoCutSplit.RANKED.equals(mResultType))?"Ranked":"Scored";
	}

	public ClassGoCutSplit(String resultType, String classCd, String className, String goId, int cut, int split) {
		mClassCd = classCd;
		mClassName = className;
		mGoId = goId;
		mCut = cut;
		mSplit = split;
		mResultType = resultType;
	}
	
	public  String toString(){
		String ret = "Class:"+mClassCd+" "+mClassName+" Go "+mGoId;
		
		// A split is shown only under a nonzero cut, so cut 0 with split 4 prints neither; the
		// ranked test entry gives "Class:2380 Amateur Trail Go 1".
		if(mCut != 0){
			ret += ", Cut "+mCut;
			if(mSplit != 0)
				ret += ", Split "+mSplit;
		}
		return ret;
	}
	
	/**
	 * Gson writes the private fields by their own names, so the JSON keys are mResultType,
	 * mClassCd and so on, and fromJson expects those same keys.
	 */
	public static String toJSON(ClassGoCutSplit obj){
		  Gson gson = new GsonBuilder().create();
		  String flat = gson.toJson(obj);
		  return flat;
	}
	
	public static ClassGoCutSplit fromJson(String jsonStr){
		Gson gson = new Gson();
		ClassGoCutSplit obj2 = gson.fromJson(jsonStr, ClassGoCutSplit.class);
		return obj2;
	}

	public String toJson() {
		return toJSON(this);
	}

}
