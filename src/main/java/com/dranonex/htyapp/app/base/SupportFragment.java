/*
 * Plain Fragment subclass with no members, used as BaseFragment's parent.
 */
package com.dranonex.htyapp.app.base;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
