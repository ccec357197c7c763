package com.mivorio.dev58932.app116187;

/**
 * Base of the app's fragments; it adds nothing.
 */
public class BaseFragment {
}
