/*
 * Defines loading of selections and raw results plus five filters that each return a new
 * RankedResults narrowed by selection or status.
 */
package com.weltaren.equusshowjudge.model;

import java.util.ArrayList;

public interface ClassGoCutSplitDao {

	ArrayList<ClassGoCutSplit> getList(String judgedLocation);
	RankedResults getRawResultsList(ClassGoCutSplit judging);


	RankedResults filterForRanked(RankedResults results, ClassGoCutSplit judging);
	RankedResults filterForUnspecified(RankedResults results, ClassGoCutSplit judging);
	RankedResults filterForScoredDisplay(RankedResults results, ClassGoCutSplit judging);
	RankedResults filterForLamed(RankedResults results);
	RankedResults filterForDQed(RankedResults results);
	
}
