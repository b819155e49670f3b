package com.google.protobuf.jpush;

/**
 * Stand-in for the push SDK's bundled protobuf builder interface.
 */
public interface l {

	// Merges the fields read from the input.
	l b(d input, g extensionRegistry);
}
