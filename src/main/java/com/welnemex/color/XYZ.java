package com.welnemex.color;

import com.welnemex.util.Matrix;

/**
 * CIE XYZ on the 0..100 scale, taken under one illuminant and observer.
 */
public class XYZ {

  static final double EPSILON = 216.0d / 24389.0d;
  static final double KAPPA = 24389.0d / 27.0d;

  // sRGB primaries as chromaticity x, y.
  private static final double[][] PRIMARIES = {{0.64d, 0.33d}, {0.30d, 0.60d}, {0.15d, 0.06d}};

  private final double x, y, z;
  private final Illuminants mIlluminant;
  private final Observer mObserver;

  public XYZ(double[] xyz, Illuminants illuminant, Observer observer) {
    x = xyz[0];
    y = xyz[1];
    z = xyz[2];
    mIlluminant = illuminant;
    mObserver = observer;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public Lab toLab() {
    double[] white = mIlluminant.white(mObserver);
    double fx = f(x / white[0]);
    double fy = f(y / white[1]);
    double fz = f(z / white[2]);
    return new Lab(116.0d * fy - 16.0d, 500.0d * (fx - fy), 200.0d * (fy - fz), mIlluminant, mObserver);
  }

  private static double f(double t) {
    return t > EPSILON ? Math.cbrt(t) : (KAPPA * t + 16.0d) / 116.0d;
  }

  /**
   * The XYZ to linear sRGB matrix for the white of this illuminant and observer. A new array on
   * each call, so callers may invert it in place.
   */
  public static double[][] M(Observer observer, Illuminants illuminant) {
    double[][] p = new double[3][3];
    for(int k=0; k < 3; k++) {
      double px = PRIMARIES[k][0], py = PRIMARIES[k][1];
      p[0][k] = px / py;
      p[1][k] = 1.0d;
      p[2][k] = (1.0d - px - py) / py;
    }
    // The XYZ to RGB matrix is the inverse of P diag(s), that is diag(1 / s) P^-1, with s = P^-1 W
    // for W on the 0..1 scale.
    Matrix.invert(p);
    double[] s = Matrix.multiply(p, illuminant.white(observer));
    for(int i=0; i < 3; i++) {
      for(int k=0; k < 3; k++) {
        p[i][k] *= 100.0d / s[i];
      }
    }
    return p;
  }
}
