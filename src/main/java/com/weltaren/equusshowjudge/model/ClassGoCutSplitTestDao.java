/*
 * Synchronous DAO that returns the canned lists from ClassGoCutSplitAbstractDao instead of
 * querying anything; its static save methods only print their arguments.
 */
package com.weltaren.equusshowjudge.model;

import java.util.ArrayList;

public class ClassGoCutSplitTestDao extends ClassGoCutSplitAbstractDao implements ClassGoCutSplitDao {
	
	public ClassGoCutSplitTestDao(){
		super();
	}

	@Override
	public ArrayList<ClassGoCutSplit> getList(String location) {
		// The location argument is ignored, and the same test list comes back for any value.
		return super.getTestList("client test");
	}
	

	@Override
	public RankedResults getRawResultsList(ClassGoCutSplit judging) {
		return getTestResultsList();
	}

	/**
	 * Nothing is stored; the results are only printed.
	 */
	public static void saveResultsList(ClassGoCutSplit judging,
			long judgeNo, RankedResults results) throws RuntimeException {
		System.out.println("in ClassGoCutSplitTestDao.SaveResults");
		System.out.println("Class:"+judging.getClassCd());
		System.out.println("JudgeNo:"+judgeNo);
		System.out.println(results);
		
	}

	public static void saveResult(ClassGoCutSplit judging,
			long judgeNo, JudgedResult result) throws RuntimeException {
		System.out.println("in ClassGoCutSplitTestDao.SaveResults");
		System.out.println("Class:"+judging.getClassCd());
		System.out.println("JudgeNo:"+judgeNo);
		System.out.println(result);

	}
	
}
