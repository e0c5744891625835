/*
 * A payline win for one symbol count on one line.
 */
package com.h5g.math.util.beans.outcome;

public class LineOutcome extends Outcome {

    private final int line;
    private final int symbol;
    private final int count;
    /**
     * Mutable so Multiplier can scale the win after evaluation.
     */
    private int win;

    public LineOutcome(int line, int symbol, int count, int win) {
        this.line = line;
        this.symbol = symbol;
        this.count = count;
        this.win = win;
    }

    public int getSymbol() { return symbol; }

    @Override
    public int getWin() { return win; }

    public void setWin(int win) { this.win = win; }
}
