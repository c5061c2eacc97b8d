package com.welnemex.color;

/**
 * Standard illuminants, each with its reference white (X, Y = 100, Z) for the two-degree and the
 * ten-degree observer.
 */
public enum Illuminants {
  A(109.850, 35.585, 111.144, 35.200),
  C(98.074, 118.232, 97.285, 116.145),
  D50(96.422, 82.521, 96.720, 81.427),
  D55(95.682, 92.149, 95.799, 90.926),
  D65(95.047, 108.883, 94.811, 107.304),
  D75(94.972, 122.638, 94.416, 120.641),
  F2(99.187, 67.395, 103.280, 69.026),
  F7(95.044, 108.755, 95.792, 107.687),
  F11(100.966, 64.370, 103.866, 65.627);

  private final double x2, z2, x10, z10;

  Illuminants(double x2, double z2, double x10, double z10) {
    this.x2 = x2;
    this.z2 = z2;
    this.x10 = x10;
    this.z10 = z10;
  }

  /** The reference white as X, Y, Z. */
  public double[] white(Observer observer) {
    return observer == Observer.TEN_DEGREE
            ? new double[]{x10, 100.0d, z10}
            : new double[]{x2, 100.0d, z2};
  }
}
