/*
 * Unit tests of the model rules the judging screens use: the split filters of ClassGoCutSplitDao,
 * how ClassGoCutSplit reads, JudgedResult's text and its JSON round trip, and RankedResults'
 * sorting and lookup on data full of ties.
 */
package com.weltaren.equusshowjudge.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the judging screens rest on: which results a cut's split shows, and how they read.
 */
public class ModelRulesTest {

	/**
	 * Sorts in place by back number before joining, so the filters are compared by which entries
	 * they keep, not by their order.
	 */
	private static String of(RankedResults results) {
		results.sortByBackNo();
		StringBuilder s = new StringBuilder();
		for (JudgedResult each : results) {
			s.append(each.getBackNo()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void aCutShowsOnlyItsSplitAndAClassWithoutCutShowsAll() {
		RankedResults results = new RankedResults();
		// Arguments run class, go, cut, split, judge, draw, status, back number, score: 11 and 44
		// are split 1, 22, 33 and 55 are split 2, 55 is DQ'd, and only 11 and 22 have scores.
		results.add(new JudgedResult("9", "1", 1, 1, 10, 1, 'A', 11, 2));
		results.add(new JudgedResult("9", "1", 1, 2, 10, 2, 'A', 22, 1));
		results.add(new JudgedResult("9", "1", 1, 2, 10, 3, 'A', 33, 0));
		results.add(new JudgedResult("9", "1", 1, 1, 10, 4, 'A', 44, 0));
		results.add(new JudgedResult("9", "1", 1, 2, 10, 5, 'D', 55, 0));
		ClassGoCutSplitDao dao = new ClassGoCutSplitTestDao();
		ClassGoCutSplit split2 = new ClassGoCutSplit("R", "9", "Trail", "1", 1, 2);
		ClassGoCutSplit noCut = new ClassGoCutSplit("R", "9", "Trail", "1", 0, 0);

		// From these rows, split 2 ranks only 22, the scored one; its unscored active entry is 33;
		// and the scored display keeps all of split 2, including the DQ'd 55.
		assertEquals("22", of(dao.filterForRanked(results, split2)));
		assertEquals("33", of(dao.filterForUnspecified(results, split2)));
		assertEquals("22 33 55", of(dao.filterForScoredDisplay(results, split2)));
		// With cut and split 0, every split counts: 11 and 22 are ranked, and 33 and 44 are
		// unspecified, 55 being left out as DQ'd.
		assertEquals("11 22", of(dao.filterForRanked(results, noCut)));
		assertEquals("33 44", of(dao.filterForUnspecified(results, noCut)));
		assertEquals("55", of(dao.filterForDQed(results)));
		assertEquals("Class:9 Trail Go 1, Cut 1, Split 2", split2.toString());
		assertEquals("Class:9 Trail Go 1", noCut.toString());
	}

	@Test
	public void resultsReadAsTheJudgeKeyedThem() {
		// A fractional draw shows as "2.5", while a whole draw of 3 shows as "3"; a major penalty
		// adds " P" to the score, and Scratched replaces it.
		JudgedResult result = new JudgedResult("9", "1", 0, 0, 10, 2.5, 'A', 7, 71.25);
		assertEquals("2.5", result.getDrawSeqAsString());
		assertEquals("71.25", result.scoreAsString());
		result.setStatusFlag(JudgedResult.MAJOR_PENALTY);
		assertEquals("71.25 P", result.scoreAsString());
		result.setStatusFlag(JudgedResult.SCRATCHED);
		assertEquals("Scratched", result.scoreAsString().trim());
		result.setDrawSeq(3);
		assertEquals("3", result.getDrawSeqAsString());
		// The JSON round trip keeps the status flag and the score.
		JudgedResult read = JudgedResult.fromJson(result.toJson());
		assertEquals('S', read.getStatusFlag());
		assertEquals(71.25, read.getScore(), 0);
	}

	/** A large class whose draw and scores are shared: 0, 1 and 2, as a judge's sheet may leave them. */
	private static RankedResults shared() {
		RankedResults results = new RankedResults();
		for (int i = 0; i < 32; i++) {
			// i * 7 % 3 cycles 0, 1, 2, so the 32 entries share three draw and score values, about
			// eleven of each; back numbers run from 100 to 131.
			results.add(new JudgedResult("9", "1", 0, 0, 10, i * 7 % 3, 'A', 100 + i, i * 7 % 3));
		}
		return results;
	}

	@Test
	public void sharedScoresAndDrawsSortAndAnUnknownBackNoHasNoPosition() {
		RankedResults byDraw = shared();
		byDraw.sortByDrawSequence();
		RankedResults byScore = shared();
		byScore.sortByScore();
		RankedResults byRank = shared();
		byRank.sortByRank();
		// Each sort is checked only for non-decreasing order, since ties leave the order within
		// equal values open.
		for (int i = 1; i < 32; i++) {
			assertTrue(byDraw.get(i - 1).getDrawSeq() <= byDraw.get(i).getDrawSeq());
			assertTrue(byScore.get(i - 1).getScore() <= byScore.get(i).getScore());
			assertTrue(byRank.get(i - 1).getScore() <= byRank.get(i).getScore());
		}
		// The position is the index in the current order, so the last entry gives 31 and a back
		// number that is not present gives -1.
		assertEquals(31, byRank.getPositionByBackNo(byRank.get(31).getBackNo()));
		assertEquals(-1, byRank.getPositionByBackNo(99));
	}
}
