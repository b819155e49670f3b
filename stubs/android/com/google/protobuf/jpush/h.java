package com.google.protobuf.jpush;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Stand-in for the push SDK's bundled protobuf message base: a message can
 * write itself and tell its serialized size.
 */
public abstract class h {

	protected h() {
	}

	protected h(byte ignored) {
	}

	// Writes the message's fields.
	public abstract void a(CodedOutputStream output) throws IOException;

	// The serialized size in bytes.
	public abstract int c();
}
