/*
 * Callback that receives a request tag and that request's result object.
 */
package com.galmemex.xyrh.event;

public interface TShowData {
	void showData(int retValue, Object value);
}
