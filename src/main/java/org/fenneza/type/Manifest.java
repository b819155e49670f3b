/*
 * Holds a custom permission name as a compile-time string constant.
 */
package org.fenneza.type;

public final class Manifest
{
	public static final class permission
	{
		public static final String JPUSH_MESSAGE = "com.galmemex.xyrh.ui.permission.JPUSH_MESSAGE"; 
	}
}
