/*
 * A free-spin award: the number of spins, plus the major value passed in.
 */
package com.h5g.math.util.beans.outcome;

public class BonusOutcome extends Outcome {

    private final int spins;
    private final int major;

    public BonusOutcome(int spins, int major) {
        this.spins = spins;
        this.major = major;
    }

    @Override
    public int getSpins() { return spins; }
}
