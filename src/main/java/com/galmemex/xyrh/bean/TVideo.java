/*
 * Plain holder of an integer ID and two string fields that default to empty.
 */
package com.galmemex.xyrh.bean;

public class TVideo {
	public int mID;
	public String mTITLE = "";
	public String mC = "";
}
