/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.evlevex.tonglian.ui.common.adapter;

public class LinearImageAddAdapter {
}
