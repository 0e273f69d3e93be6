/*
 * Drives purchases through CmgamePay.payStartCallback and HelloCpp.iapRequest, then checks the
 * latest Toast and the payCallback calls that ShadowHelloCpp records. Tests without
 * ShadowGameInterface get the stub billing, which answers every purchase unpaid. Tests annotated
 * with it choose the result code and info themselves.
 */
package gametests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.hellocpp.HelloCpp;
import org.cocos2dx.jiangshijinqu.CmgamePay;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHelloCpp.class)
public class BuyTest {
	private HelloCpp activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(HelloCpp.class).setup().get();
		// The recording list and the fails flag are static, so they are reset here. resultCode and
		// resultInfo are not reset, and each test that reads them sets them first.
		ShadowHelloCpp.payCallbacks.clear();
		ShadowGameInterface.fails = false;
	}

	@Test
	public void iapRequestFromAnyThreadIsBilledAndAnsweredUnpaid() throws Exception {
		Thread game = new Thread(() -> HelloCpp.iapRequest(5));
		game.start();
		game.join();
		// The purchase only completes once the main looper is idled. feeId 5 then shows index
		// 001's failure Toast and reports error 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买道具：[001] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("error 0"), ShadowHelloCpp.payCallbacks);
	}

	@Test
	public void feeIdsMapToBillingIndexesAndFailuresOfSixToTwelveReportSix() {
		// Parallel arrays: feeIds[i] bills under indexes[i], so 17 gives 005 and 6 gives 015.
		// feeIds 2 and 13 have an empty index and their Toast shows "[]".
		int[] feeIds = { 5, 21, 4, 16, 17, 15, 1, 3, 7, 8, 9, 10, 11, 12, 6, 2, 13 };
		String[] indexes = { "001", "002", "003", "004", "005", "006", "007", "008", "009", "010", "011", "012",
				"013", "014", "015", "", "" };
		for (int i = 0; i < feeIds.length; i++) {
			ShadowHelloCpp.payCallbacks.clear();
			CmgamePay.payStartCallback(activity, feeIds[i]);
			assertEquals("购买道具：[" + indexes[i] + "] 失败！", ShadowToast.getTextOfLatestToast());
			// Only feeIds 6 through 12 report 6 on failure (7 gives "error 6"). All others, 2 and
			// 13 included, report 0.
			int reported = feeIds[i] >= 6 && feeIds[i] <= 12 ? 6 : 0;
			assertEquals(Collections.singletonList("error " + reported), ShadowHelloCpp.payCallbacks);
		}
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void paidPurchaseReportsOk() {
		// Result code 1 with info "0" counts as paid: feeId 17 bills index 005 and reports OK with
		// its own feeId.
		ShadowGameInterface.resultCode = 1;
		ShadowGameInterface.resultInfo = "0";
		CmgamePay.payStartCallback(activity, 17);
		assertEquals("购买道具：[005] 成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("OK 17"), ShadowHelloCpp.payCallbacks);
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void smsTimeoutCancelAndThrownBillingReportTheErrorRule() {
		// result code, result info, Toast; no Toast: doBilling throws
		Object[][] answers = { { 1, "10", "短信计费超时" }, { 3, null, "购买道具：[014] 取消！" }, { 0, null, null } };
		// Each answer is an unpaid outcome. Billing feeIds 13 and 12 under each one shows that the
		// error rule gives 0 and 6 whatever the cause.
		for (Object[] answer : answers) {
			ShadowGameInterface.resultCode = (Integer) answer[0];
			ShadowGameInterface.resultInfo = answer[1];
			ShadowGameInterface.fails = answer[2] == null;
			ShadowHelloCpp.payCallbacks.clear();
			CmgamePay.payStartCallback(activity, 13);
			CmgamePay.payStartCallback(activity, 12);
			assertEquals(Arrays.asList("error 0", "error 6"), ShadowHelloCpp.payCallbacks);
			// When doBilling throws, no Toast is checked but both error callbacks must still
			// arrive. The cancel Toast names 014 because feeId 12 is billed last.
			if (answer[2] != null) {
				assertEquals(answer[2], ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
