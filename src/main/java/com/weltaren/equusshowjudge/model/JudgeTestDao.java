/*
 * Returns the inherited test list of Judge, ignoring the judging argument, with no network call.
 */
package com.weltaren.equusshowjudge.model;

import java.util.ArrayList;

public class JudgeTestDao extends JudgeAbstractDao implements JudgeDao{
		
	@Override
	public ArrayList<Judge> getList(ClassGoCutSplit judging) {
		ArrayList<Judge> list = super.getTestList("non Async ");
		return list;
	}
		
	
}
