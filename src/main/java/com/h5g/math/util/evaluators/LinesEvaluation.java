/*
 * Evaluates payline wins on a five-reel window and builds the lookup table that maps five symbols
 * to their line matches.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.LineOutcome;

import java.util.ArrayList;
import java.util.List;

public class LinesEvaluation {

    public static List<LineOutcome> evaluate(byte[][] window, int bet, int[][] paylines, EvalStruct[][][][][][] paytable, short[][] pays) {
        List<LineOutcome> outcomes = new ArrayList<>();
        for (int line = 0; line < paylines.length; line++) {
            int[] rows = paylines[line];
            // The window is indexed [reel][row], and each payline gives one row per reel.
            for (EvalStruct eval : paytable[window[0][rows[0]]][window[1][rows[1]]][window[2][rows[2]]][window[3][rows[3]]][window[4][rows[4]]]) {
                // The win is the symbol's pay for the count times the bet.
                outcomes.add(new LineOutcome(line, eval.getSymbol(), eval.getCount(), pays[eval.getSymbol()][eval.getCount()] * bet));
            }
        }
        return outcomes;
    }

    public static EvalStruct[][][][][][] buildPaytable(short[][] pays) {
        int n = pays.length;
        EvalStruct[][][][][][] paytable = new EvalStruct[n][n][n][n][n][];
        for (int code = 0; code < n * n * n * n * n; code++) {
            // Base-n digits of code. For example, n = 3 and code 47 give {0,1,2,0,2}, since 27 +
            // 18 + 2 = 47.
            int[] line = {code / n / n / n / n, code / n / n / n % n, code / n / n % n, code / n % n, code % n};
            int run = 1;
            // Counts how many leading reels repeat the first symbol, from 1 up to 5; there is no
            // substitution by other symbols.
            while (run < 5 && line[run] == line[0]) {
                run++;
            }
            // Each pays row needs at least six entries because run can reach 5. Zero pays give an
            // empty array, so lookups never return null.
            paytable[line[0]][line[1]][line[2]][line[3]][line[4]] = pays[line[0]][run] > 0 ? new EvalStruct[] {new EvalStruct(line[0], run)} : new EvalStruct[0];
        }
        return paytable;
    }
}
