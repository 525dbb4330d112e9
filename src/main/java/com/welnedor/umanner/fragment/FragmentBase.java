/*
 * Base fragment providing subclasses an empty onFragmentSelected hook to override.
 */
package com.welnedor.umanner.fragment;

import android.support.v4.app.Fragment;

public class FragmentBase extends Fragment {
	public void onFragmentSelected() {

	}
}
