/*
 * Subclasses supply the game's GL surface through onCreateView, which onCreate calls once, after
 * the base setup, to fill the window.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity: its content view is the GL surface that onCreateView gives.
 */
public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
