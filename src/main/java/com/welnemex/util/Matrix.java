/*
 * Provides two static helpers for dense matrices: in-place Gauss-Jordan inversion and a matrix
 * times vector product.
 */
package com.welnemex.util;

public class Matrix {

  /**
   * Inverts a square matrix in place, by Gauss-Jordan elimination with partial pivoting.
   */
  public static void invert(double[][] m) {
    int n = m.length;
    // inv starts as the identity and receives every row operation applied to m, so it ends as the
    // inverse.
    double[][] inv = new double[n][n];
    for(int i=0; i < n; i++) {
      inv[i][i] = 1.0d;
    }
    for(int col=0; col < n; col++) {
      int pivot = col;
      for(int row=col + 1; row < n; row++) {
        if(Math.abs(m[row][col]) > Math.abs(m[pivot][col])) {
          pivot = row;
        }
      }
      // Swaps in the row with the largest pivot; a zero pivot, as in a singular matrix, divides by
      // zero and gives infinities or NaN rather than an exception.
      double[] t = m[col]; m[col] = m[pivot]; m[pivot] = t;
      t = inv[col]; inv[col] = inv[pivot]; inv[pivot] = t;
      double p = m[col][col];
      for(int k=0; k < n; k++) {
        m[col][k] /= p;
        inv[col][k] /= p;
      }
      for(int row=0; row < n; row++) {
        double f = m[row][col];
        if(row != col && f != 0.0d) {
          for(int k=0; k < n; k++) {
            m[row][k] -= f * m[col][k];
            inv[row][k] -= f * inv[col][k];
          }
        }
      }
    }
    for(int i=0; i < n; i++) {
      // The row references are replaced rather than copied into, so any outside reference to an
      // old row still sees the reduced identity values.
      m[i] = inv[i];
    }
  }

  public static double[] multiply(double[][] m, double[] v) {
    double[] out = new double[m.length];
    for(int i=0; i < m.length; i++) {
      for(int k=0; k < v.length; k++) {
        out[i] += m[i][k] * v[k];
      }
    }
    return out;
  }
}
