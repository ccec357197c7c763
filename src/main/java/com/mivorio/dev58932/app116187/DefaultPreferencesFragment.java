/*
 * BaseFragment subclass that adds nothing to what it inherits.
 */
package com.mivorio.dev58932.app116187;

public final class DefaultPreferencesFragment extends BaseFragment {
}
