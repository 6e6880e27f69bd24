/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which Maven Central does not serve: when a float is shown.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}
