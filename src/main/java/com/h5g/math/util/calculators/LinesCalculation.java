/*
 * Computes exact per-line hit probabilities for every symbol and count over five reels whose blank
 * stops are replaced. The blanks are replaced either by a schema symbol or by a weighted perturb
 * draw, with schemas weighted by schemaWeights. It returns two tables: all hits, and hits on major
 * symbols whose matching reels all came from replaced blanks.
 */
package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.EvalStruct;

import java.util.List;
import java.util.stream.IntStream;

public class LinesCalculation {

    public static double[][][] calculateWithBoxMultiplier(int numberOfSymbols, int maxOfAKind, byte[][] reelStrips, byte[][] schemas, int blankSymbolIndex, EvalStruct[][][][][][] paytable, List<Integer> schemaWeights, int[] majorSymbols) {
        // Passes empty perturb arrays for every schema and reel, so each blank always becomes the
        // schema's fixed symbol.
        return calculateWithBoxMultiplier(numberOfSymbols, maxOfAKind, reelStrips, schemas, blankSymbolIndex, paytable, new short[schemas.length][maxOfAKind][0], schemaWeights, majorSymbols);
    }

    public static double[][][] calculateWithBoxMultiplier(int numberOfSymbols, int maxOfAKind, byte[][] reelStrips, byte[][] schemas, int blankSymbolIndex, EvalStruct[][][][][][] paytable, short[][][] perturbs, List<Integer> schemaWeights, int[] majorSymbols) {
        int n = numberOfSymbols;
        // Index 0 holds all hits and index 1 the replaced-major hits; the count axis runs 0 to
        // maxOfAKind.
        double[][][] hits = new double[2][n][maxOfAKind + 1];
        double totalWeight = schemaWeights.stream().mapToInt(Integer::intValue).sum();
        for (int schema = 0; schema < schemas.length; schema++) {
            double[][] shown = new double[maxOfAKind][n];
            double[][] replaced = new double[maxOfAKind][n];
            for (int reel = 0; reel < maxOfAKind; reel++) {
                for (byte symbol : reelStrips[reel]) {
                    // Per-reel stop frequency of each symbol; for example, 1 blank on a 15-stop
                    // strip gives the blank 1/15.
                    shown[reel][symbol] += 1.0 / reelStrips[reel].length;
                }
                // The blank's share is moved out of the shown symbols and handed to the
                // replacement distribution instead.
                double blank = shown[reel][blankSymbolIndex];
                shown[reel][blankSymbolIndex] = 0;
                short[] weights = perturbs[schema][reel];
                double total = IntStream.range(0, weights.length).map(i -> weights[i]).sum();
                // With no perturb weights the whole blank share goes to the schema symbol;
                // otherwise it is split by weight in the loop below, over symbol indices 0 to
                // weights.length - 1.
                replaced[reel][schemas[schema][reel]] = weights.length == 0 ? blank : 0;
                for (int symbol = 0; symbol < weights.length; symbol++) {
                    replaced[reel][symbol] = blank * weights[symbol] / total;
                }
            }
            // Normalizes schema weight, so weights {1,3} give 0.25 and 0.75.
            double weight = schemaWeights.get(schema) / totalWeight;
            for (int code = 0; code < n * n * n * n * n; code++) {
                // Decodes code as five base-n digits, one symbol per reel; the loop below reads
                // reels 0 to maxOfAKind - 1 of it, so five reels are expected.
                int[] line = {code / n / n / n / n, code / n / n / n % n, code / n / n % n, code / n % n, code % n};
                for (EvalStruct eval : paytable[line[0]][line[1]][line[2]][line[3]][line[4]]) {
                    double all = weight;
                    double feature = IntStream.of(majorSymbols).anyMatch(major -> major == eval.getSymbol()) ? weight : 0;
                    for (int reel = 0; reel < maxOfAKind; reel++) {
                        // Reels are independent, so the line probability is the product over reels
                        // of each reel's chance of showing that symbol, shown or replaced.
                        double chance = shown[reel][line[reel]] + replaced[reel][line[reel]];
                        all *= chance;
                        // The feature product needs the matching reels to come from replaced
                        // blanks only; reels past the match may show anything that keeps the line.
                        feature *= reel < eval.getCount() ? replaced[reel][line[reel]] : chance;
                    }
                    hits[0][eval.getSymbol()][eval.getCount()] += all;
                    hits[1][eval.getSymbol()][eval.getCount()] += feature;
                }
            }
        }
        return hits;
    }
}
