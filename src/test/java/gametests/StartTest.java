/*
 * Checks that the manifest's launcher entry is HelloCpp. Started from that intent, the activity
 * must show the GL surface as its first content view, return itself from the static getContext and
 * carry the app name as its title. The bridge test has no assertion: it passes when both Lua
 * bridge calls return without throwing.
 */
package gametests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.hellocpp.HelloCpp;
import org.cocos2dx.jiangshijinqu.R;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsHelloCppOnItsGlSurface() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HelloCpp.class.getName(), launch.getComponent().getClassName());

		HelloCpp activity = Robolectric.buildActivity(HelloCpp.class, launch).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// assertSame: getContext must return this very instance, not just an equal one.
		assertSame(activity, HelloCpp.getContext());
		assertEquals("HelloCpp", activity.getString(R.string.app_name));
		assertEquals("HelloCpp", activity.getTitle().toString());
	}

	@Test
	public void luaBridgeCallsReachTheEngine() {
		Cocos2dxLuaJavaBridge.pushString("value");
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onJava", 0);
	}
}
