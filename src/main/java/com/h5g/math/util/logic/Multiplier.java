/*
 * Scales line wins in place after evaluation.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.LineOutcome;

public class Multiplier {

    public static void multiplyAllLineWinsOfOneType(SpinRecord record, int symbol, int multiplier) {
        // Changes the LineOutcome objects inside the record, so getWin on the record reflects the
        // new values.
        record.getOutcomes().stream().filter(outcome -> outcome instanceof LineOutcome && ((LineOutcome) outcome).getSymbol() == symbol)
                .forEach(outcome -> ((LineOutcome) outcome).setWin(outcome.getWin() * multiplier));
    }
}
