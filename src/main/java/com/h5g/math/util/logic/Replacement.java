/*
 * Draws a per-reel blank replacement and writes it into a window.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.WeightedTable;

import java.util.List;
import java.util.Random;

public class Replacement {

    public static byte[] randomReplacement(Random rng, int numberOfReels, byte[][] schemas, short[][][] perturbs, List<Integer> schemaWeights) {
        // Picks a schema with probability proportional to its weight; zero-weight schemas are
        // never drawn.
        int schema = WeightedTable.drawIndex(schemaWeights.size(), schemaWeights::get, rng);
        // Cloned so the per-reel draws below do not alter the shared schema row.
        byte[] replacement = schemas[schema].clone();
        for (int reel = 0; reel < numberOfReels; reel++) {
            short[] weights = perturbs[schema][reel];
            if (weights.length > 0) {
                replacement[reel] = (byte) WeightedTable.drawIndex(weights.length, i -> weights[i], rng);
            }
        }
        return replacement;
    }

    /**
     * Changes the window in place; every blank row on a reel takes that reel's single replacement
     * symbol.
     */
    public static void performReplacement(byte[][] window, byte[] replacement, int blankSymbolIndex) {
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                if (window[reel][row] == blankSymbolIndex) {
                    window[reel][row] = replacement[reel];
                }
            }
        }
    }
}
