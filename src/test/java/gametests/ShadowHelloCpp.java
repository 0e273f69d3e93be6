/*
 * Replaces the native payCallback so purchases can be checked without the engine. Each call is
 * stored as the result and the feeId joined by a space, e.g. "OK 17".
 */
package gametests;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.hellocpp.HelloCpp;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records the calls of the engine's native payCallback. */
@Implements(HelloCpp.class)
public class ShadowHelloCpp extends ShadowActivity {
	/**
	 * Static, so it outlives a single test; BuyTest clears it before each one.
	 */
	static final List<String> payCallbacks = new ArrayList<>();

	@Implementation
	protected static void payCallback(String result, int feeId) {
		payCallbacks.add(result + " " + feeId);
	}
}
