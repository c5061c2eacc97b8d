/*
 * Declares a colour that reports its L, a and b.
 */
package com.welnemex.color;

public interface LabColor {
  public double getL();
  public double getA();
  public double getB();
}
