/*
 * Stand-in for EasyFloat (com.lzf.easyfloat), which Maven Central does not serve: the side a float
 * keeps to.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    LEFT
}
