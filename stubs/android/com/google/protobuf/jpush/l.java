package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Stand-in for the push SDK's bundled protobuf builder interface.
 */
public interface l {

	// Merges the fields read from the input.
	l b(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
}
