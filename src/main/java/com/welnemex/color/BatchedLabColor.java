package com.welnemex.color;

/**
 * A Lab colour measured for one production batch.
 */
public interface BatchedLabColor extends LabColor {
  public String getBatch();
}
