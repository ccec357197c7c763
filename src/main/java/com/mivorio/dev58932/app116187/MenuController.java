/*
 * Holds only the two direction constants, with no fields or methods.
 */
package com.mivorio.dev58932.app116187;

/**
 * Which way a shown banner slides out of view.
 */
public enum MenuController {
    DOWN,
    UP
}
