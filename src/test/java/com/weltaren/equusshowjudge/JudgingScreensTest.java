/*
 * Drives the ranked and scored judging screens end to end against the show server set up by
 * WithShowServer. Each test picks a location, a class and a judge through the list screens, opens
 * the judging screen, and presses its keys and buttons. It then reads back the list rows, the
 * keyed field and the latest toast. Results saved by one screen are checked by opening a new
 * instance of it, which loads them again from the server, so the server's kept posts carry state
 * from one step to the next.
 */
package com.weltaren.equusshowjudge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ranked and scored judging screens, loading and sending results through the replacement
 * show server. Coliseum's class 0 is ranked (back numbers 101, 205, 312, 447); class 1 is
 * scored, cut 1 split 2 (515, 733 and 620 in draw order; 840 rides in split 1). Celeste East's
 * class 1 is split 3 of that class, with nobody in it.
 */
public class JudgingScreensTest extends WithShowServer {

	/**
	 * Indexed by digit value, so key() finds a digit's button with c - '0', for example '7' - '0'
	 * = 7 gives R.id.btn7; the ids must stay in 0 to 9 order.
	 */
	private static final int[] DIGITS = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
			R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };

	/** Picks the class and the judge as the judge does, and opens the screen SelectJudge starts. */
	private <T extends Activity> T judge(int classRow, int judgeRow, Class<T> screen) {
		// The location is stored before AskJudgingWhat opens because that screen lists the classes
		// of the stored location; with Coliseum, class row 0 is the ranked class and row 1 the
		// scored one.
		JudgePrefUtils.setLocationName(context, "Coliseum");
		tap(open(AskJudgingWhat.class), classRow);
		SelectJudge judges = open(SelectJudge.class);
		tap(judges, judgeRow);
		// open() builds the screen anew without the started intent, so this assertion is what
		// checks that SelectJudge picked this screen for the class and the keypad setting.
		assertEquals(screen.getName(), shadowOf(judges).getNextStartedActivity().getComponent().getClassName());
		return open(screen);
	}

	/**
	 * Keys are pressed one character at a time; only digits and '.' are allowed, since any other
	 * character indexes outside DIGITS, for example 'a' - '0' = 49, and throws.
	 */
	private static void key(Activity screen, String keys) {
		for (char c : keys.toCharArray()) {
			click(screen, c == '.' ? R.id.decimalBtn : DIGITS[c - '0']);
		}
	}

	private static String keyed(Activity screen) {
		return ((EditText) screen.findViewById(R.id.backNoEdit)).getText().toString();
	}

	/**
	 * Builds a fresh row view for each position and reads its text1, giving the back numbers still
	 * in the grid, that is, not yet ranked.
	 */
	private static List<String> grid(Activity screen) {
		GridView grid = (GridView) screen.findViewById(R.id.backNoGV);
		List<String> backNos = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			backNos.add(((TextView) grid.getAdapter().getView(i, null, grid)
					.findViewById(android.R.id.text1)).getText().toString());
		}
		return backNos;
	}

	/**
	 * Only the most recent toast is seen, so each check covers just the message of the action
	 * before it.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rankingWithTheKeypad() {
		// The keypad preference must be set before judge(), because SelectJudge reads it when the
		// judge is tapped to choose the ranked screen.
		JudgePrefUtils.setIsRankingKbrdOn(context, true);
		RankedJudgingWithKybrd screen = judge(0, 0, RankedJudgingWithKybrd.class);
		assertEquals(Arrays.asList(), rows(screen));

		// Backspace drops the last keyed digit: "3129" becomes "312".
		key(screen, "3129");
		click(screen, R.id.backSpaceBtn);
		assertEquals("312", keyed(screen));
		// Each Enter puts the keyed number at the next rank: 312 first, then 101, then 447.
		click(screen, R.id.enterBtn);
		key(screen, "101");
		click(screen, R.id.enterBtn);
		key(screen, "447");
		click(screen, R.id.enterBtn);
		assertEquals(Arrays.asList("1 312", "2 101", "3 447"), rows(screen));

		// 1 is not an entry of the class, so it is refused with a toast, the field is cleared and
		// the ranks are unchanged.
		key(screen, "1");
		click(screen, R.id.enterBtn);
		assertEquals("Invalid Back Number=1", toast());
		assertEquals("", keyed(screen));
		assertEquals(Arrays.asList("1 312", "2 101", "3 447"), rows(screen));

		// DQ and Lame take the keyed number out of the ranking and list it below the ranked rows;
		// 101 was ranked 2nd, so 447 moves up from 3rd to 2nd.
		key(screen, "205");
		click(screen, R.id.dqBtn);
		key(screen, "101");
		click(screen, R.id.lameBtn);
		assertEquals(Arrays.asList("1 312", "2 447", "DQ 205", "Lame 101"), rows(screen));
		// DQ and Lame are posted at once
		assertEquals(Arrays.asList("DQ 205", "Lame 101"), rows(open(RankedJudgingWithKybrd.class)));

		// Tapping a row selects it and copies its back number into the field; Up swaps it with the
		// rank above it and Down swaps it back.
		tap(screen, 1);
		assertEquals("447", keyed(screen));
		click(screen, R.id.upBtn);
		assertEquals(Arrays.asList("1 447", "2 312", "DQ 205", "Lame 101"), rows(screen));
		click(screen, R.id.downBtn);
		assertEquals(Arrays.asList("1 312", "2 447", "DQ 205", "Lame 101"), rows(screen));
		click(screen, R.id.upBtn);
		// After the second Up, 447 is 1st and 312 is in row 1, so Delete removes 312 and the ranks
		// close up.
		tap(screen, 1);
		click(screen, R.id.deleteBtn);
		assertEquals(Arrays.asList("1 447", "DQ 205", "Lame 101"), rows(screen));

		key(screen, "9");
		click(screen, R.id.clearBtn);
		assertEquals("", keyed(screen));
		// Done saves the list, and a new screen loads the same rows back from the server.
		click(screen, R.id.doneBtn);
		assertEquals("Results Saved", toast());
		assertEquals(Arrays.asList("1 447", "DQ 205", "Lame 101"), rows(open(RankedJudgingWithKybrd.class)));
	}

	@Test
	public void rankingFromTheGridOfBackNumbers() {
		// With the keypad preference left off, the default, judge row 1 opens the grid screen.
		RankedJudgingNoKybrd screen = judge(0, 1, RankedJudgingNoKybrd.class);
		GridView grid = (GridView) screen.findViewById(R.id.backNoGV);
		assertEquals(Arrays.asList("101", "205", "312", "447"), grid(screen));

		// Grid positions index the current grid: position 2 is 312 and is ranked 1st, then
		// position 0 is 101 and is ranked 2nd; each ranked number leaves the grid.
		grid.performItemClick(null, 2, 2);
		grid.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("1 312", "2 101"), rows(screen));
		assertEquals(Arrays.asList("205", "447"), grid(screen));

		// Left on a selected ranked row puts its number back into the grid in back-number order
		// and renumbers the rest, so 101 becomes 1st.
		tap(screen, 0);
		click(screen, R.id.leftBtn);
		assertEquals(Arrays.asList("1 101"), rows(screen));
		assertEquals(Arrays.asList("205", "312", "447"), grid(screen));

		// Position 0 is now 205, ranked 2nd; row 0, holding 101, is DQ'd, which leaves 205 in row
		// 0 for Lame.
		grid.performItemClick(null, 0, 0);
		tap(screen, 0);
		click(screen, R.id.dqBtn);
		tap(screen, 0);
		click(screen, R.id.lameBtn);
		assertEquals(Arrays.asList("DQ 101", "Lame 205"), rows(screen));

		// The grid now holds 312 and 447, so position 1 ranks 447; after Done, the reopened screen
		// still shows 312 in its grid.
		grid.performItemClick(null, 1, 1);
		click(screen, R.id.doneBtn);
		RankedJudgingNoKybrd reopened = open(RankedJudgingNoKybrd.class);
		assertEquals(Arrays.asList("1 447", "DQ 101", "Lame 205"), rows(reopened));
		assertEquals(Arrays.asList("312"), grid(reopened));
	}

	@Test
	public void rankingRefusesWhatCannotBeDone() {
		JudgePrefUtils.setIsRankingKbrdOn(context, true);
		RankedJudgingWithKybrd screen = judge(0, 0, RankedJudgingWithKybrd.class);
		// Up with no back number selected is refused.
		click(screen, R.id.upBtn);
		assertTrue(toast().startsWith("Please select a back number first"));
		key(screen, "312");
		click(screen, R.id.enterBtn);
		// Entering a number that is already ranked is refused, and the message names the move
		// options instead.
		key(screen, "312");
		click(screen, R.id.enterBtn);
		assertEquals("312 is already ranked.  Did you want to move it Up, Down or Remove it?", toast());
		key(screen, "205");
		click(screen, R.id.dqBtn);
		// Row 1 is DQ 205, and only ranked rows can be moved, so Down leaves the list as it was.
		tap(screen, 1);
		click(screen, R.id.downBtn);
		assertEquals("You can only move ranked back numbers", toast());
		assertEquals(Arrays.asList("1 312", "DQ 205"), rows(screen));
	}

	@Test
	public void scoringInDrawOrder() {
		ScoredJudging screen = judge(1, 0, ScoredJudging.class);
		TextView selected = (TextView) screen.findViewById(R.id.KyBrdLableText);
		// Rows come in draw order with 0.00 for unscored entries, and the first draw is selected.
		assertEquals(Arrays.asList("1 515 0.00", "2 733 0.00", "3 620 0.00"), rows(screen));
		assertEquals("Draw #1 / Back #515", selected.getText().toString());

		// A valid score is stored for the selected entry, and the selection moves on to the next
		// draw.
		key(screen, "72.5");
		click(screen, R.id.enterBtn);
		assertEquals("Draw #2 / Back #733", selected.getText().toString());
		// 5 is below the 10 to 100 range; a second Enter, with the field now empty, asks for a
		// score.
		key(screen, "5");
		click(screen, R.id.enterBtn);
		assertEquals("Score out of range:5", toast());
		click(screen, R.id.enterBtn);
		assertEquals("You must enter a score for this back number", toast());
		// DQ and Lame are refused while the field holds a score.
		key(screen, "7");
		click(screen, R.id.dqBtn);
		assertEquals("Clear score before you hit DQ", toast());
		click(screen, R.id.lameBtn);
		assertEquals("Clear score before you hit LAME", toast());
		// ".5." is appended to the "7" still in the field, giving "7.5.", whose format Review
		// refuses.
		key(screen, ".5.");
		click(screen, R.id.reviewBtn);
		assertEquals("Illegal score formating of:7.5.", toast());
		click(screen, R.id.clearBtn);
		// Clear then DQ marks 733 and moves on to 620; Penalty checks the range like Enter, so 101
		// is refused and 68 is stored as "68.00 P".
		click(screen, R.id.dqBtn);
		key(screen, "101");
		click(screen, R.id.penaltyBtn);
		assertEquals("Score out of range:101", toast());
		key(screen, "68");
		click(screen, R.id.penaltyBtn);
		assertEquals(Arrays.asList("1 515 72.50", "2 733 DQ", "3 620 68.00 P"), rows(screen));

		// Selecting 733 and pressing Lame replaces its DQ, and the field then shows "68.00", the
		// score of the selected 620.
		tap(screen, 1);
		click(screen, R.id.clearBtn);
		click(screen, R.id.lameBtn);
		assertEquals("68.00", keyed(screen));
		click(screen, R.id.reviewBtn);
		tap(screen, 0);
		click(screen, R.id.clearBtn);
		click(screen, R.id.zeroScoreBtn);
		click(screen, R.id.backToBtn);

		// The reopened screen shows the saved flags: Review turned 620's P into R, and the
		// zero-score button was used on 515.
		ScoredJudging reopened = open(ScoredJudging.class);
		assertEquals(Arrays.asList("1 515 Zero score", "2 733 Lame", "3 620 68.00 R"), rows(reopened));
		assertEquals("Draw #2 / Back #733",
				((TextView) reopened.findViewById(R.id.KyBrdLableText)).getText().toString());
	}

	@Test
	public void aSplitWithNoEntriesLeavesTheScoringButtonsIdle() {
		// Celeste East's class 1 is a split with no entries, so the scoring keys act on nothing
		// and leave the screen working; Back still returns to the locations.
		JudgePrefUtils.setLocationName(context, "Celeste East");
		tap(open(AskJudgingWhat.class), 1);
		tap(open(SelectJudge.class), 0);
		ScoredJudging screen = open(ScoredJudging.class);
		assertEquals(Arrays.asList(), rows(screen));
		key(screen, "70");
		click(screen, R.id.enterBtn);
		click(screen, R.id.clearBtn);
		click(screen, R.id.dqBtn);
		click(screen, R.id.backToBtn);
		assertEquals(".SelectJudgedLocation", next(screen));
	}

	@Test
	public void aResultTheServerDoesNotAnswerInTimeIsReportedUnsent() throws IOException {
		ScoredJudging screen = judge(1, 0, ScoredJudging.class);
		// Port 0 lets the system pick a free loopback port; this server waits 12 seconds before
		// answering any request.
		HttpServer late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		late.createContext("/", exchange -> {
			try {
				Thread.sleep(12000);
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("OK".getBytes());
			exchange.close();
		});
		late.start();
		// The port is changed only after the screen has loaded from the show server, so only the
		// result posted by Enter goes to the slow server.
		JudgePrefUtils.setPortValue(context, String.valueOf(late.getAddress().getPort()));
		key(screen, "72");
		click(screen, R.id.enterBtn);
		late.stop(0);
		// The request runs inline on the click, so by this point the app has stopped waiting for
		// the answer and shown its dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void scoresOutsideTenToAHundredOrBadlyKeyedAreRefused() {
		ScoredJudging screen = judge(1, 0, ScoredJudging.class);
		// Bounds are inclusive: 10 and 100 pass, 0 passes as a zero score, and 9.75 and 100.25
		// fall outside; a badly formed value also toasts.
		assertTrue(screen.validateValue("10"));
		assertTrue(screen.validateValue("100"));
		assertTrue(screen.validateValue("0"));
		assertFalse(screen.validateValue("9.75"));
		assertFalse(screen.validateValue("100.25"));
		assertFalse(screen.validateValue("72..5"));
		assertEquals("Illegal score formating of:72..5", toast());
	}

	@Test
	public void refreshJudgeNameAndBackLeaveTheJudgingScreens() {
		JudgePrefUtils.setIsRankingKbrdOn(context, true);
		Activity keypad = judge(0, 0, RankedJudgingWithKybrd.class);
		// Refresh restarts the same screen class, the judge-name button returns to SelectJudge,
		// and Back returns to SelectJudgedLocation.
		click(keypad, R.id.refreshBtn);
		assertEquals(".RankedJudgingWithKybrd", next(keypad));
		click(keypad, R.id.judgeNameBtn);
		assertEquals(".SelectJudge", next(keypad));
		click(keypad, R.id.backToBtn);
		assertEquals(".SelectJudgedLocation", next(keypad));

		JudgePrefUtils.setIsRankingKbrdOn(context, false);
		Activity grid = judge(0, 0, RankedJudgingNoKybrd.class);
		click(grid, R.id.refreshBtn);
		assertEquals(".RankedJudgingNoKybrd", next(grid));

		Activity scored = judge(1, 0, ScoredJudging.class);
		click(scored, R.id.refreshBtn);
		assertEquals(".ScoredJudging", next(scored));
		// The scored screen shows the stored judge's name on its judge-name button; Moe Lisky is
		// the only judge of class 1.
		assertEquals("Moe Lisky", ((TextView) scored.findViewById(R.id.judgeNameBtn)).getText().toString());
	}
}
