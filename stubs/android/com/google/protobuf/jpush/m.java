package com.google.protobuf.jpush;

/**
 * Stand-in for the push SDK's bundled protobuf error for a message that is
 * not whole.
 */
public class m extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public m() {
	}
}
