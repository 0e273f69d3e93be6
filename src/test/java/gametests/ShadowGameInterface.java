/*
 * Replaces doBilling for tests that name this shadow. When fails is set it throws before any
 * callback. Otherwise it answers at once with the static result code and info and the billing
 * index it was given.
 */
package gametests;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Billing that answers as a test sets it, paid included. */
@Implements(GameInterface.class)
public class ShadowGameInterface {
	/**
	 * Static and shared by every test using this shadow.
	 */
	static int resultCode;
	static Object resultInfo;
	static boolean fails;

	@Implementation
	protected static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, GameInterface.IPayCallback callback) {
		if (fails) {
			throw new IllegalStateException("billing failed");
		}
		callback.onResult(resultCode, billingIndex, resultInfo);
	}
}
