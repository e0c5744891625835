/*
 * Records a drawn multiplier and its symbol; it adds no win or spins itself.
 */
package com.h5g.math.util.beans.outcome;

public class RandomMultiplierOutcome extends Outcome {

    private final int multiplier;
    private final int symbol;

    public RandomMultiplierOutcome(int multiplier, int symbol) {
        this.multiplier = multiplier;
        this.symbol = symbol;
    }

    public int getMultiplier() { return multiplier; }
}
