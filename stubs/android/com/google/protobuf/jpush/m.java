package com.google.protobuf.jpush;

/**
 * Stand-in for the push SDK's bundled protobuf error: a message that is not
 * whole, or input that cannot be read.
 */
public class m extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public m() {
	}

	public m(Throwable cause) {
		super(cause);
	}
}
