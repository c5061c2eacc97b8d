/*
 * Holds a CIE L*a*b* value with the illuminant and observer it belongs to, and re-expresses it
 * under another illuminant. toLab inverts the Lab formulas to XYZ against the source white, scales
 * Bradford cone responses, and passes the adapted XYZ to XYZ.toLab under the target white, keeping
 * the observer.
 */
package com.welnemex.color;

import com.welnemex.util.Matrix;

/**
 * CIE L*a*b* with the illuminant and observer it was taken under.
 */
public class Lab implements LabColor {

  private static final double[][] BRADFORD = {
          {0.8951d, 0.2664d, -0.1614d},
          {-0.7502d, 1.7135d, 0.0367d},
          {0.0389d, -0.0685d, 1.0296d}
  };
  /**
   * Rows are cloned so that inverting in place below leaves BRADFORD itself unchanged; this
   * initializer must stay after BRADFORD.
   */
  private static final double[][] BRADFORD_INVERSE = {BRADFORD[0].clone(), BRADFORD[1].clone(), BRADFORD[2].clone()};

  static {
    Matrix.invert(BRADFORD_INVERSE);
  }

  private final double l, a, b;
  private final Illuminants mIlluminant;
  private final Observer mObserver;

  public Lab(double l, double a, double b, Illuminants illuminant, Observer observer) {
    this.l = l;
    this.a = a;
    this.b = b;
    mIlluminant = illuminant;
    mObserver = observer;
  }

  public double getL() {
    return l;
  }

  public double getA() {
    return a;
  }

  public double getB() {
    return b;
  }

  /**
   * The same colour seen under the target illuminant and the same observer, by Bradford
   * chromatic adaptation.
   */
  public LabColor toLab(Illuminants target) {
    if(target == mIlluminant) {
      return this;
    }
    double[] white = mIlluminant.white(mObserver);
    double fy = (l + 16.0d) / 116.0d;
    // For L=100, a=b=0 all three are 1, so t=1 and xyz equals the source white exactly.
    double[] f = {fy + a / 500.0d, fy, fy - b / 200.0d};
    double[] xyz = new double[3];
    for(int i=0; i < 3; i++) {
      double t = f[i] * f[i] * f[i];
      // Below EPSILON the cube is replaced by the linear segment, the inverse of XYZ.f's lower
      // branch.
      xyz[i] = white[i] * (t > XYZ.EPSILON ? t : (116.0d * f[i] - 16.0d) / XYZ.KAPPA);
    }
    double[] cone = Matrix.multiply(BRADFORD, xyz);
    double[] src = Matrix.multiply(BRADFORD, white);
    double[] dst = Matrix.multiply(BRADFORD, target.white(mObserver));
    for(int i=0; i < 3; i++) {
      // Each cone channel is scaled by target over source white, so the source white maps onto the
      // target white.
      cone[i] *= dst[i] / src[i];
    }
    return new XYZ(Matrix.multiply(BRADFORD_INVERSE, cone), target, mObserver).toLab();
  }
}
