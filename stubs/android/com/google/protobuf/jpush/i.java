package com.google.protobuf.jpush;

/**
 * Stand-in for the push SDK's bundled protobuf builder for generated messages.
 */
public abstract class i extends b implements l {

	// A copy of this builder.
	public abstract i c();
}
