/*
 * Declares a fragment with no members and no view of its own.
 */
package com.solnobex.importedGoods.fragment;

import android.support.v4.app.Fragment;

public class NoneFragment extends Fragment {
}
