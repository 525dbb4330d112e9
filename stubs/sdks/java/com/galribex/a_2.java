// Stand-in for the com.galribex ad aggregator SDK (not available): only the members the app calls.
package com.galribex;

import java.util.HashMap;

/** The registry of network adapters by id. */
public class a_2 {
	public final HashMap<Integer, Class<?>> adapters = new HashMap<Integer, Class<?>>();

	public void b(int id, Class<?> adapterClass) {
		adapters.put(id, adapterClass);
	}
}
