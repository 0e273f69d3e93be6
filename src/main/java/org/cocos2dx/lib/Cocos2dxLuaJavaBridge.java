/*
 * Declares native entry points that pass strings and integer handles between Java and Lua
 * functions, including retaining and releasing them.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
	public static native int callLuaFunctionWithString(int handler, String value);
	public static native int callLuaGlobalFunctionWithString(String functionName, int handle);
	public static native int retainLuaFunction(int handler);
	public static native int releaseLuaFunction(int handler);
	public static native int pushString(String string);
}
