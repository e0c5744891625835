/*
 * Awards free spins according to how many bonus-type symbols appear anywhere in the window.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.outcome.BonusOutcome;

import java.util.List;

public class ScattersEvaluation {

    public static List<BonusOutcome> evaluateMajorThemedBonus(byte[][] window, int[] symbols, int bonusSymbolType, int[] bonusSpinAwards, int bonusMajor) {
        int count = 0;
        for (byte[] reel : window) {
            for (byte symbol : reel) {
                count += symbols[symbol] == bonusSymbolType ? 1 : 0;
            }
        }
        // Counts past the end of the awards table use its last entry; for example, with 6 awards a
        // count of 7 reads index 5.
        int spins = bonusSpinAwards[Math.min(count, bonusSpinAwards.length - 1)];
        return spins > 0 ? List.of(new BonusOutcome(spins, bonusMajor)) : List.of();
    }
}
