/*
 * Holds the custom permission name used for JPush messages.
 */
package com.jallazo.MicroTech1;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.jallazo.MicroTech1.permission.JPUSH_MESSAGE";
	}
}
