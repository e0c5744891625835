/*
 * Forced spin inputs read from JSON: base and per-free-spin stops, a blank replacement and an
 * option.
 */
package com.h5g.math;

public class Gaffe {

    private int[] baseStops;
    /**
     * Defaults to an empty array so that ReelStops.gaffeBonusStops can check its length when JSON
     * omits it.
     */
    private int[][] bonusStops = {};
    private byte[] replacement;
    private String option;

    public int[] getBaseStops() { return baseStops; }

    public int[][] getBonusStops() { return bonusStops; }

    public byte[] getReplacement() { return replacement; }

    public String getOption() { return option; }
}
