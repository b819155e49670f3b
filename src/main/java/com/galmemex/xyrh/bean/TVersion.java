/*
 * Plain holder for version details: number, name, update flag, URL and message.
 */
package com.galmemex.xyrh.bean;

public class TVersion {
	public int version;
	public String version_name;
	public int must_update;
	public String url;
	public String msg;
}
