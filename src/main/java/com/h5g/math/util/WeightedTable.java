/*
 * Draws values or indices at random, with probability proportional to integer weights.
 */
package com.h5g.math.util;

import java.util.Random;
import java.util.function.IntUnaryOperator;
import java.util.stream.IntStream;

public class WeightedTable {

    private int[] values;
    private int[][] weights;

    public int drawValue(int column, Random rng) {
        return values[drawIndex(values.length, i -> weights[column][i], rng)];
    }

    public static int drawIndex(int size, IntUnaryOperator weight, Random rng) {
        // Throws IllegalArgumentException when the weights sum to zero, because Random.nextInt
        // needs a positive bound.
        int draw = rng.nextInt(IntStream.range(0, size).map(weight).sum());
        int index = 0;
        // Subtracts weights until the draw goes negative. For example, weights {1,3,2} and draw 4
        // give 3, then 0, then -2, so index 2 is returned. Zero-weight indices are never chosen.
        while ((draw -= weight.applyAsInt(index)) >= 0) {
            index++;
        }
        return index;
    }
}
