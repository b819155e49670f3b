package com.google.protobuf.jpush;

/**
 * Stand-in for the push SDK's bundled protobuf extension registry: always
 * empty.
 */
public final class g {

	public g() {
	}
}
