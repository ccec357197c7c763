/*
 * Final class with no members or behaviour.
 */
package com.mivorio.dev58932.app116187;

public final class AppConstants {
}
