/*
 * Supplies the result filters shared by every ClassGoCutSplitDao implementation, leaving list
 * loading to subclasses. Each filter walks the given RankedResults in order and copies matching
 * entries into a new RankedResults, so the input is never modified and an empty input yields an
 * empty result. The class-aware filters hand the test to JudgedResult with the current selection,
 * while the status filters compare the status flag directly. Static helpers build fixture data and
 * convert selection lists to and from JSON.
 */
package com.weltaren.equusshowjudge.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ClassGoCutSplitAbstractDao implements ClassGoCutSplitDao {

	@Override
	public RankedResults filterForRanked(RankedResults results, ClassGoCutSplit judging) {
		RankedResults keep = new RankedResults();
		for(JudgedResult rslt: results){
			if(rslt.isRankedState(judging)){
				keep.add(rslt);
			}
		}
		return keep;	
	}
	
	@Override
	public RankedResults filterForUnspecified(RankedResults results, ClassGoCutSplit judging) {
		RankedResults keep = new RankedResults();
		for(JudgedResult rslt: results){
			if(rslt.isUnspecifiedRankState(judging)){
				keep.add(rslt);
			}
		}
		return keep;
	}
	
	@Override
	public RankedResults filterForScoredDisplay(RankedResults results, ClassGoCutSplit judging) {
		RankedResults keep = new RankedResults();
		
		for(JudgedResult rslt: results){
			if(rslt.isScoredBackNoDisplayed(judging)){
				keep.add(rslt);
			}			
		}

		return keep;
	}
	
	@Override
	public RankedResults filterForLamed(RankedResults results) {
		RankedResults keep = new RankedResults();
		for(JudgedResult rslt: results){
			// Matches only the flag 'L'; the fixture data pairs 'L' with JudgedResult.LAME_SCORE.
			if(rslt.getStatusFlag() == 'L'){
				keep.add(rslt);
			}
		}
		return keep;
	}
	
	@Override
	public RankedResults filterForDQed(RankedResults results) {
		RankedResults keep = new RankedResults();
		for(JudgedResult rslt: results){
			// Matches only the flag 'D'; the fixture data pairs 'D' with JudgedResult.DQ_SCORE.
			if(rslt.getStatusFlag() == 'D'){
				keep.add(rslt);
			}
		}
		return keep;
	}

	
	
	/**
	 * Returns two fixed selections: a ranked one with cut and split 0, and a scored one with cut 1
	 * and split 4.
	 */
	public static ArrayList<ClassGoCutSplit> getTestList(String prefix) {
		ArrayList<ClassGoCutSplit> list = new ArrayList<ClassGoCutSplit>();
		list.add(new ClassGoCutSplit(ClassGoCutSplit.RANKED, "2380", "Amateur Trail", "1", 0, 0));
		list.add(new ClassGoCutSplit(ClassGoCutSplit.SCORED, "2128", "John Deere Amateur Select Showmanship", "1", 1, 4));
		return list;
	}

	public static ArrayList<ClassGoCutSplit> fromJson(String jsonStr) {
		Gson gson = new Gson();
		// The TypeToken carries the element type that generic erasure drops, so Gson builds
		// ClassGoCutSplit objects instead of generic maps.
		Type collectionType = new TypeToken<ArrayList<ClassGoCutSplit>>(){}.getType();
		ArrayList<ClassGoCutSplit> list = gson.fromJson(jsonStr, collectionType);
		return list;
	}
	
	public static String toJSON(ArrayList<ClassGoCutSplit> list){
		  Gson gson = new GsonBuilder().create();
		  String flat = gson.toJson(list);
		  return flat;
	}
	
	/**
	 * Fixture of sixteen results for one class, go, final level and judge. Split 1 holds eight
	 * entries with distinct 1.0 to 8.0 values, one 'D' and one 'L'; split 2 holds eight entries,
	 * one 'L'. Run through the filters, filterForLamed returns two entries, one per split, and
	 * filterForDQed returns one.
	 */
	public static RankedResults getTestResultsList() {
		RankedResults list = new RankedResults();
		String classCd = "Test123CD";
		String goId = "F"; 
		int finalLevel = 1;int splitNo = 1; int judgeNo=10;
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 1.0, 'A', 123, 1.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 456, 2.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 3.0, 'D', 234, JudgedResult.DQ_SCORE.doubleValue()));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 4.0, 'L', 1456, JudgedResult.LAME_SCORE.doubleValue()));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 5.0, 'A', 6123, 3.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 6.0, 'A', 7123, 4.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 7.0, 'A', 8123, 5.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 8.0, 'A', 9123, 6.0));
		// Reassigning splitNo sends every following entry to split 2 while all other keys stay the
		// same.
		splitNo = 2;
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'L', 1123, JudgedResult.LAME_SCORE.doubleValue()));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 3123, 1.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 4321, 0.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 5321, 0.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 6321, 0.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 7321, 0.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 8321, 0.0));
		list.add(new JudgedResult(classCd, goId, finalLevel, splitNo, judgeNo, 2.0, 'A', 9321, 0.0));
		return list;
	}
}
