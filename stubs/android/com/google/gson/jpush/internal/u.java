package com.google.gson.jpush.internal;

import com.google.gson.jpush.b.a;

/**
 * Stand-in for the push SDK's bundled gson hook that reaches into a JSON
 * reader from outside its package.
 */
public abstract class u {

	// Turns the name the reader is at into a value it can read.
	public abstract void a(a reader);
}
