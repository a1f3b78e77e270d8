/*
 * Holds a single static int constant, _all, with value zero.
 */
package com.symevel.business;

public class BR {
  public static final int _all = 0;
}
