package com.google.gson.jpush.b;

/**
 * Stand-in for the push SDK's bundled gson JSON reader: has no input of its
 * own, only the kind of token it has peeked and where it stands.
 */
public class a {

	// With no input the only token left is the end of the document.
	private static final int END = -1;

	// The kind of token peeked; 0 while nothing is peeked.
	public int i;
	int line = 1;
	int column = 1;
	String path = "$";

	// Names the token peeked.
	public String f() {
		int peeked = access$4000(this);
		return peeked == END ? "END_DOCUMENT" : "token " + peeked;
	}

	// The column it stands at.
	public int u() {
		return column;
	}

	// The path to where it stands.
	public String q() {
		return path;
	}

	// Peeks the next token's kind.
	public static int access$4000(a reader) {
		if (reader.i == 0) {
			reader.i = END;
		}
		return reader.i;
	}

	// The line it stands at.
	public static int access$4100(a reader) {
		return reader.line;
	}
}
