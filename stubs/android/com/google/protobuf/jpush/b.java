package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Stand-in for the push SDK's bundled protobuf builder base.
 */
public abstract class b {

	// Merges the fields read from the input.
	public abstract b a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;

	// A copy of this builder.
	public abstract b d();
}
