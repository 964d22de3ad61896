/*
 * Declares the native entry points; calling either before the game library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.dordania.wzzhlunplay;

/**
 * Calls into the game library (libgame).
 */
public class nativeDll {
	public static native void nLoginNve(SelectActor actor);

	public static native void nInitNve(boolean isLogin);
}
