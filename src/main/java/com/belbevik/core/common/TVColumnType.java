/*
 * Two kinds of broadcast column, television and radio, carrying no further data.
 */
package com.belbevik.core.common;

//广播电视类型
public enum TVColumnType {
    TV, RADIO
}
