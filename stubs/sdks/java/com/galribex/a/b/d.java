// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app uses.
package com.galribex.a.b;

/** A placement: the network's two keys. */
public class d {
	public String key;
	public String key2;
}
