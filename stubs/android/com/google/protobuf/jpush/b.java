package com.google.protobuf.jpush;

/**
 * Stand-in for the push SDK's bundled protobuf builder base.
 */
public abstract class b {

	// Merges the fields read from the input.
	public abstract b a(d input, g extensionRegistry);

	// A copy of this builder.
	public abstract b d();
}
