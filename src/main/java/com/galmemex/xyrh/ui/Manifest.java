/*
 * Holds one permission-name string as a constant under the app package.
 */
package com.galmemex.xyrh.ui;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.galmemex.xyrh.ui.permission.JPUSH_MESSAGE";
    }
}
