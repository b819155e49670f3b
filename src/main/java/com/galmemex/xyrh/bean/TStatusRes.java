/*
 * Plain holder pairing an integer status with two strings; the fields start as null.
 */
package com.galmemex.xyrh.bean;

public class TStatusRes {
	public int status;
	public String value;
	public String sss;
}
