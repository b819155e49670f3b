/*
 * Holds one slide's image address and its click target; both start as empty strings, so a getter
 * returns "" rather than null until a setter changes it.
 */
package com.galmemex.xyrh.bean;

/**
 * 幻灯片：图片地址与点击后的目标
 */
public class ADInfo {
	private String url = "";
	private String content = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
