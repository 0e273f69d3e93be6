/*
 * Checks that CmgamePay.exitGame asks with a dialog on a thread of its own. Cancelling shows a
 * Toast, keeps the activity and lets that thread end. Confirming finishes the activity and calls
 * System.exit(0), which a SecurityManager traps so the test JVM survives. Dialogs appear and
 * respond asynchronously, so every check polls.
 */
package gametests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.security.Permission;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.cocos2dx.hellocpp.HelloCpp;
import org.cocos2dx.jiangshijinqu.CmgamePay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	/** Stops System.exit, keeping its status. */
	static class ExitTrap extends SecurityManager {
		/**
		 * volatile because the exit path writes it while the test thread polls it.
		 */
		volatile Integer status;

		/**
		 * Allowing every other check lets the test remove this manager again in the finally block.
		 */
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// The throw is what keeps System.exit from ending the JVM running the tests.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void exitDialogCancelsWithToastOrFinishesAndExits() throws Exception {
		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class).setup().get();

		CmgamePay.exitGame();
		AlertDialog asked = shownDialog(null);
		// The dialog runs on a thread that exitGame starts. It is found by its stack holding a
		// frame whose class name starts with CmgamePay's, which covers nested classes too.
		Thread exitThread = Thread.getAllStackTraces().entrySet().stream()
				.filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(CmgamePay.class.getName())))
				.findFirst().get().getKey();
		click(asked, DialogInterface.BUTTON_NEGATIVE);
		waitFor(() -> "取消退出".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		// After a cancel, the exit thread must end within five seconds.
		exitThread.join(5000);
		assertFalse(exitThread.isAlive());

		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			CmgamePay.exitGame();
			// Passing the first dialog keeps shownDialog from returning it again before the new
			// one shows.
			click(shownDialog(asked), DialogInterface.BUTTON_POSITIVE);
			waitFor(() -> trap.status != null);
		} finally {
			// Restored in finally so a failed click or wait never leaves the trap installed.
			System.setSecurityManager(null);
		}
		assertEquals(0, (int) trap.status);
		assertTrue(activity.isFinishing());
	}

	private static AlertDialog shownDialog(AlertDialog before) throws InterruptedException {
		waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog != before && dialog.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks on the dialog's own looper, the exit thread's. */
	private static void click(AlertDialog dialog, int which) {
		Button button = dialog.getButton(which);
		button.post(button::performClick);
	}

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, then asserts once more so that a timeout
	 * fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
