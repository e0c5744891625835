/*
 * Formats a hits table as text, one line per symbol, with tab-separated probabilities.
 */
package com.h5g.math.util;

public class ArrayHelper {

    public static String prettyPrintHitsTable(double[][] hits) {
        StringBuilder table = new StringBuilder();
        for (int symbol = 0; symbol < hits.length; symbol++) {
            table.append(symbol);
            // Starts at count 1 because index 0 is never filled by the calculators, which size the
            // count axis as maxOfAKind + 1.
            for (int count = 1; count < hits[symbol].length; count++) {
                table.append(String.format("\t%.10f", hits[symbol][count]));
            }
            table.append('\n');
        }
        return table.toString();
    }
}
