package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity: a plain Activity with no GL view and no native
 * library, so the game's Java side can run without the engine.
 */
public class Cocos2dxActivity extends Activity {
}
