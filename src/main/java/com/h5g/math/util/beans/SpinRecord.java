/*
 * Result of one base or free spin: its stops, blank replacement, window and outcomes, whose sums
 * give win and spins awarded.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {

    private final int[] stops;
    private final byte[] replacement;
    /**
     * Holds line, bonus and multiplier outcomes together; wins and spins are summed from this
     * list.
     */
    private final List<Outcome> outcomes = new ArrayList<>();
    private byte[][] visibleWindow;
    private boolean bonus;

    public SpinRecord(int[] stops, byte[] replacement) {
        this.stops = stops;
        this.replacement = replacement;
    }

    public byte[] getReplacement() { return replacement; }

    public byte[][] getVisibleWindow() { return visibleWindow; }

    public void setVisibleWindow(byte[][] visibleWindow) { this.visibleWindow = visibleWindow; }

    public boolean isBonus() { return bonus; }

    /**
     * There is no way back to false once a record is marked as a free spin.
     */
    public void setIsBonus() { bonus = true; }

    public void addOutcome(Outcome outcome) { outcomes.add(outcome); }

    public void addOutcomes(List<? extends Outcome> outcomes) { this.outcomes.addAll(outcomes); }

    public List<Outcome> getOutcomes() { return outcomes; }

    /**
     * Only outcomes overriding Outcome.getSpins add here; the others contribute 0.
     */
    public int getSpinsWon() { return outcomes.stream().mapToInt(Outcome::getSpins).sum(); }

    public boolean bonusTriggered() { return getSpinsWon() > 0; }

    public int getWin() { return outcomes.stream().mapToInt(Outcome::getWin).sum(); }
}
