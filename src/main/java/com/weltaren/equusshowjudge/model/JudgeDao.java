/*
 * Declares one synchronous method returning the Judge list for a ClassGoCutSplit.
 */
package com.weltaren.equusshowjudge.model;

import java.util.ArrayList;

public interface JudgeDao {
	
	 public ArrayList<Judge> getList(ClassGoCutSplit judging); 
}
