/*
 * Checks that the offline *TestDao classes return their sample lists directly and that their async
 * forms hand results to a CallBackHandler. handed records each callback result in order, so
 * indexes 0 to 3 match the four async calls, provided each call answers before it returns.
 */
package com.weltaren.equusshowjudge.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import utils.CallBackHandler;

/**
 * The offline *TestDao classes hand their sample lists to a caller.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDaoTest {

	private final List<Object> handed = new ArrayList<Object>();
	private final CallBackHandler caller = new CallBackHandler() {
		@Override
		public void handleCallBack(Object result) {
			handed.add(result);
		}
	};

	@Test
	public void sampleListsReachTheCaller() {
		// Index 2 picks the third sample entry of each list.
		assertEquals("Server Test Coliseum", new JudgedLocationsServerTestDao().getList().get(2).getName());
		assertEquals("non Async Moe Lisky", new JudgeTestDao().getList(null).get(2).getName());
		ClassGoCutSplitTestDao classes = new ClassGoCutSplitTestDao();
		assertEquals("Amateur Trail", classes.getList("Coliseum").get(0).getClassName());
		assertEquals(16, classes.getRawResultsList(null).size());

		ClassGoCutSplitAndroidTestDao async = new ClassGoCutSplitAndroidTestDao();
		ClassGoCutSplit trail = classes.getList("Coliseum").get(0);
		// No activity is passed, since these offline DAOs answer directly.
		async.getListAsync("Coliseum", null, "", caller);
		async.getRawResultsAsync(trail, 10, null, "", caller);
		RankedResults one = new RankedResults();
		one.add(new JudgedResult());
		// Saving fills in the class code and judge number on each result passed in (the empty
		// result gets 2380 and 10) and hands back "OK".
		async.saveResultsListAsync(null, trail, 10, one, caller);
		new JudgeAndroidTestDao().getListAsync(trail, null, "", caller);

		assertEquals(2, ((List<?>) handed.get(0)).size());
		// The raw results handed back hold the same 16 entries as the direct getRawResultsList
		// call.
		assertEquals(16, ((RankedResults) handed.get(1)).size());
		assertEquals("OK", handed.get(2));
		assertEquals("2380", one.get(0).getClassCd());
		assertEquals(10, one.get(0).getJudgeNo());
		assertEquals("AndroidLarry Smith", ((List<Judge>) handed.get(3)).get(0).getName());
	}
}
