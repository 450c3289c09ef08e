/*
 * Holds one custom permission name string under the app's package.
 */
package com.beltavia.bpzszh;

/** Permission definitions go here. */
public final class Manifest {
	public static final class permission {
		public static final String MIPUSH_RECEIVE = "com.beltavia.bpzszh.permission.MIPUSH_RECEIVE";
	}
}
