/*
 * Plain data holder with public fields, handed to nativeDll.nLoginNve.
 */
package com.dordania.wzzhlunplay;

/**
 * The signed-in account handed to the game: user name and the whole login info.
 */
public class SelectActor {
	public String szUserName;
	public String sSid;
}
