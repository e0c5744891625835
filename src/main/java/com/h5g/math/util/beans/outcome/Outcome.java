/*
 * Base for spin outcomes; win and spins default to zero.
 */
package com.h5g.math.util.beans.outcome;

public abstract class Outcome {

    public int getWin() { return 0; }

    public int getSpins() { return 0; }
}
