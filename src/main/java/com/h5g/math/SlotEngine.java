/*
 * Abstract base for a slot game: it holds the engine's random source, base and bonus reel strips,
 * rows per reel, paylines and symbol types, and subclasses supply doSpin and calculate. There are
 * no setters, so the fields are filled by Jackson field access when Main.load reads the game JSON.
 */
package com.h5g.math;

import java.util.Random;

public abstract class SlotEngine {

    /**
     * Unseeded, so each engine instance draws a different sequence; callers share it through
     * getRng.
     */
    private final Random rng = new Random();
    private byte[][] reelStrips;
    private byte[][] bonusReelStrips;
    private int numberOfStops;
    private int[][] paylines;
    private int[] symbols;

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract String calculate();

    public Random getRng() { return rng; }

    public byte[][] getReelStrips() { return reelStrips; }

    public byte[][] getBonusReelStrips() { return bonusReelStrips; }

    public int getNumberOfStops() { return numberOfStops; }

    public int[][] getPaylines() { return paylines; }

    public int[] getSymbols() { return symbols; }

    /**
     * Both this and getMaxOfAKind equal the number of base strips, so a line can match at most one
     * symbol per reel.
     */
    public int getNumberOfReels() { return reelStrips.length; }

    public int getMaxOfAKind() { return reelStrips.length; }

    public int getNumberOfSymbols() { return symbols.length; }
}
