/*
 * Exercises the loaded game through gaffed JSON requests with bet 2, checking windows, wins, free
 * spins, box multipliers and the calculate() report.
 */
package com.h5g.math.games.westjourneytreasurehunt;

import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.RandomMultiplierOutcome;
import com.h5g.math.util.logic.Replacement;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class WestJourneyTreasureHuntTest {

    /**
     * Wraps the gaffe fields into a request JSON with bet 2, and loads a fresh game for each call.
     */
    private static List<SpinRecord> spin(String gaffe) throws Exception {
        return Main.load().doSpin(Main.MAPPER.readValue("{\"bet\":2,\"gaffe\":{" + gaffe + "}}", EngineRequest.class)).getSpins();
    }

    @Test
    public void gaffedBaseSpin() throws Exception {
        SpinRecord spin = spin("\"baseStops\":[19,19,19,4,4],\"replacement\":[4,4,4,5,6]").get(0);
        // Each reel shows its replacement symbol in all three rows.
        assertEquals("[[4, 4, 4], [4, 4, 4], [4, 4, 4], [5, 5, 5], [6, 6, 6]]", Arrays.deepToString(spin.getVisibleWindow()));
        assertEquals(5 * 5 * 2, spin.getWin());
    }

    @Test
    public void drawnReplacement() throws Exception {
        WestJourneyTreasureHunt game = Main.load();
        for (int seed = 0; seed < 50; seed++) {
            // Only the last schema has weight, so every draw uses schema 4 and its perturbs,
            // across 50 seeds.
            byte[] drawn = Replacement.randomReplacement(new java.util.Random(seed), 5, game.getSchemas(), game.getPerturbs(), List.of(0, 0, 0, 0, 1));
            assertTrue(drawn[0] == 4 && drawn[2] != 6);
        }
    }

    @Test
    public void bonus() throws Exception {
        // Only the first free spin has gaffed stops; later free spins use random stops.
        List<SpinRecord> spins = spin("\"baseStops\":[12,12,12,0,0],\"option\":\"2\",\"bonusStops\":[[0,0,6,6,6]]");
        assertEquals(9, spins.size());
        assertEquals(976 * 2, spins.get(1).getWin());
        // Every record after the base spin must be a free spin whose replacement starts with
        // symbol 1.
        assertTrue(spins.stream().skip(1).allMatch(spin -> spin.isBonus() && spin.getReplacement()[0] == 1));
        assertNotEquals(spins.get(1).getWin(), spins.get(2).getWin());
    }

    @Test
    public void box() throws Exception {
        SpinRecord spin = spin("\"baseStops\":[1,1,0,0,0]").get(0);
        // The fifth outcome of this spin is expected to be the random multiplier.
        int multiplier = ((RandomMultiplierOutcome) spin.getOutcomes().get(4)).getMultiplier();
        assertTrue(multiplier == 2 || multiplier == 3 || multiplier == 5);
        assertEquals((750 * multiplier + 1) * 2, spin.getWin());
        assertEquals(510 * 2, spin("\"baseStops\":[1,1,1,0,0]").get(0).getWin());
    }

    @Test
    public void calculate() throws Exception {
        String[] tables = Main.load().calculate().split("HIT PROBABILITIES:\n");
        assertEquals(5, tables.length);
        // Reads the seventh line and fourth tab-separated field of the first table; the 1e-10
        // tolerance matches the ten decimals that prettyPrintHitsTable prints.
        assertEquals(Math.pow(15, -3) * 14 / 15, Double.parseDouble(tables[1].split("\n")[6].split("\t")[3]), 1e-10);
    }
}
