package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.b.a;

/**
 * Stand-in for the push SDK's bundled gson reader over a JSON tree.
 */
public class h extends a {

	// Steps past the token in hand; nothing is peeked afterwards.
	public void o() {
		i = 0;
	}
}
