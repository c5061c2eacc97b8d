package com.welnemex.color;

/**
 * The CIE standard observer a colour is taken with.
 */
public enum Observer {
  /** CIE 1931, two degrees. */
  TWO_DEGREE,
  /** CIE 1964, ten degrees. */
  TEN_DEGREE
}
