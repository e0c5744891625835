/*
 * Runs one base spin and, when that spin triggers the bonus, a series of bonus spins; together
 * these make one engine response. For each spin, stops and a replacement schema are chosen, the
 * visible window is built and the schema is applied to it. Line wins are then evaluated, and a
 * weighted random multiplier is applied when a major box is found. A gaffe in the request can
 * force the stops, the base replacement and the bonus major. The calculate method reports hit
 * probabilities for the base and bonus reels. Both methods read fields that must be set through
 * the setters first.
 */
package com.h5g.math.games.westjourneytreasurehunt;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.RandomMultiplierOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Multiplier;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;

public class WestJourneyTreasureHunt extends SlotEngine {

    private short[][] pays;
    private short[][] bonusPays;
    /**
     * A six-level table that is passed with pays to LinesEvaluation; the bonus pair of fields is
     * used only on bonus spins and in the bonus report.
     */
    private EvalStruct[][][][][][] paytable;
    private EvalStruct[][][][][][] bonusPaytable;

    /**
     * Each row is a replacement array; bonus spins select a row through bonusMajorSchemas instead
     * of drawing one.
     */
    private byte[][] schemas;
    private short[][][] perturbs;

    private WeightedTable bonusMajorWeights;
    private WeightedTable randomMultiplierWeights;

    /**
     * Weights used to draw base replacements; bonusSchemaWeights is read only by calculate.
     */
    private ArrayList<Integer> schemaWeights;
    private ArrayList<Integer> bonusSchemaWeights;
    private int bonusSymbolType;
    private int blankSymbolIndex;
    private int minMajorBoxWidth;

    private int[] bonusSpinAwards;
    /**
     * Indexed by bonusMajor - 1, so a major value of 1 maps to entry 0.
     */
    private int[] bonusMajorSchemas;
    private int[] majorSymbols;

    @Override
    public EngineResponse doSpin(final EngineRequest request) {
        EngineResponse response = new EngineResponse();

        // A gaffe always forces the base stops; the strip positions are otherwise drawn from the
        // RNG.
        int[] stops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());
        // A gaffe without a replacement still falls back to a random weighted schema draw.
        byte[] replacement = (request.getGaffe() != null && request.getGaffe().getReplacement() != null) ? request.getGaffe().getReplacement() : Replacement.randomReplacement(getRng(), getNumberOfReels(), getSchemas(), getPerturbs(), getSchemaWeights());
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
        // The replacement is applied to the window in place, so it must come before evaluation;
        // the SpinRecord holds the modified window.
        Replacement.performReplacement(visibleWindow, replacement, getBlankSymbolIndex());

        SpinRecord baseSpin = new SpinRecord(stops, replacement);
        baseSpin.setVisibleWindow(visibleWindow);

        // The gaffe option, when given, forces the major symbol of the bonus
        int bonusMajor = getBonusMajorWeights().drawValue(0, getRng());
        // The weighted draw is made even when the gaffe overrides it. Only the first
        // comma-separated token is used, so "3,1" gives 3, and a non-numeric token throws
        // NumberFormatException.
        if (request.getGaffe() != null && request.getGaffe().getOption() != null) {
            bonusMajor = Integer.parseInt(request.getGaffe().getOption().split(",")[0]);
        }
        baseSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(), getPaylines(), getPaytable(), getPays()));
        // The major is passed to scatter evaluation whether or not the bonus triggers, and it is
        // reused for every bonus spin.
        baseSpin.addOutcomes(ScattersEvaluation.evaluateMajorThemedBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBonusSpinAwards(), bonusMajor));

        // A return of -1 means no box was found. Any other value is passed on as the win type to
        // multiply, so this step must follow the line evaluation that creates those wins.
        int majorBox = VisibleWindow.findMajorBox(visibleWindow, getMajorSymbols(), getMinMajorBoxWidth());
        if (majorBox != -1) {
            int boxMultiplier = getRandomMultiplierWeights().drawValue(0, getRng());
            Multiplier.multiplyAllLineWinsOfOneType(baseSpin, majorBox, boxMultiplier);
            baseSpin.addOutcome(new RandomMultiplierOutcome(boxMultiplier, majorBox));
        }
        response.addSpin(baseSpin);

        // getSpinsWon sets the loop count; zero gives no bonus spins.
        if (baseSpin.bonusTriggered()) {
            for (int spin = 0; spin < baseSpin.getSpinsWon(); spin++) {
                // The gaffe form receives the spin index, so each forced bonus spin can get its
                // own stops.
                stops = (request.getGaffe() != null) ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());
                // The bonus replacement is fixed by the major rather than drawn. For example,
                // bonusMajor 2 reads bonusMajorSchemas[1], and that value selects a row of
                // schemas. A major of 0 would index -1 and throw.
                replacement = getSchemas()[getBonusMajorSchemas()[bonusMajor - 1]];
                visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
                Replacement.performReplacement(visibleWindow, replacement, getBlankSymbolIndex());

                SpinRecord bonusSpin = new SpinRecord(stops, replacement);
                bonusSpin.setVisibleWindow(visibleWindow);
                bonusSpin.setIsBonus();
                // The same paylines as the base game are used, but with the bonus paytable and
                // bonus pays.
                bonusSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(), getPaylines(), getBonusPaytable(), getBonusPays()));

                // The major box is searched again on each bonus spin, and a fresh multiplier is
                // drawn per spin.
                majorBox = VisibleWindow.findMajorBox(visibleWindow, getMajorSymbols(), getMinMajorBoxWidth());
                if (majorBox != -1) {
                    int boxMultiplier = getRandomMultiplierWeights().drawValue(0, getRng());
                    Multiplier.multiplyAllLineWinsOfOneType(bonusSpin, majorBox, boxMultiplier);
                    bonusSpin.addOutcome(new RandomMultiplierOutcome(boxMultiplier, majorBox));
                }
                response.addSpin(bonusSpin);
            }
        }
        return response;
    }

    @Override
    public String calculate() {
        StringBuilder report = new StringBuilder();
        // Index 0 of the result holds all hits and index 1 holds feature-only hits, as the report
        // labels show. The base call includes perturbs.
        double[][][] baseHitsPair = LinesCalculation.calculateWithBoxMultiplier(getNumberOfSymbols(), getMaxOfAKind(), getReelStrips(), getSchemas(), getBlankSymbolIndex(), getPaytable(), getPerturbs(), getSchemaWeights(), getMajorSymbols());
        report.append("BASE HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(baseHitsPair[0]));
        report.append("\nBASE FEATURE-ONLY HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(baseHitsPair[1]));

        // Unlike the base call, this one passes no perturbs and uses the bonus schema weights.
        double[][][] bonusHitsPair = LinesCalculation.calculateWithBoxMultiplier(getNumberOfSymbols(), getMaxOfAKind(), getBonusReelStrips(), getSchemas(), getBlankSymbolIndex(), getBonusPaytable(), getBonusSchemaWeights(), getMajorSymbols());
        report.append("\nBONUS HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(bonusHitsPair[0]));
        report.append("\nBONUS FEATURE-ONLY HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(bonusHitsPair[1]));

        return report.toString();
    }



    /**
     * Getters return the stored reference, so a caller that changes a returned array changes the
     * engine's configuration.
     */
    public short[][] getPays() { return pays; }

    public short[][] getBonusPays() { return bonusPays; }

    public EvalStruct[][][][][][] getPaytable() { return paytable; }

    public EvalStruct[][][][][][] getBonusPaytable() { return bonusPaytable; }

    public byte[][] getSchemas() { return schemas; }

    public short[][][] getPerturbs() { return perturbs; }

    public WeightedTable getBonusMajorWeights() { return bonusMajorWeights; }

    public WeightedTable getRandomMultiplierWeights() { return randomMultiplierWeights; }

    public int getBonusSymbolType() { return bonusSymbolType; }

    public int getBlankSymbolIndex() { return blankSymbolIndex; }

    public int[] getBonusSpinAwards() { return bonusSpinAwards; }

    public int[] getBonusMajorSchemas() { return bonusMajorSchemas; }

    public ArrayList<Integer> getSchemaWeights() { return schemaWeights; }

    public int[] getMajorSymbols() { return majorSymbols; }

    public int getMinMajorBoxWidth() { return minMajorBoxWidth; }

    public ArrayList<Integer> getBonusSchemaWeights() { return bonusSchemaWeights; }

    /**
     * Setters store the given reference without checks; a null is accepted here and fails only
     * when doSpin or calculate uses it.
     */
    public void setPays(short[][] pays) { this.pays = pays; }

    public void setBonusPays(short[][] bonusPays) { this.bonusPays = bonusPays; }

    public void setPaytable(EvalStruct[][][][][][] paytable) { this.paytable = paytable; }

    public void setBonusPaytable(EvalStruct[][][][][][] bonusPaytable) { this.bonusPaytable = bonusPaytable; }

    public void setSchemas(byte[][] schemas) { this.schemas = schemas; }

    public void setPerturbs(short[][][] perturbs) { this.perturbs = perturbs; }

    public void setBonusMajorWeights(WeightedTable bonusMajorWeights) { this.bonusMajorWeights = bonusMajorWeights; }

    public void setRandomMultiplierWeights(WeightedTable randomMultiplierWeights) { this.randomMultiplierWeights = randomMultiplierWeights; }

    public void setBonusSymbolType(int bonusSymbolType) { this.bonusSymbolType = bonusSymbolType; }

    public void setBlankSymbolIndex(int blankSymbolIndex) { this.blankSymbolIndex = blankSymbolIndex; }

    public void setBonusSpinAwards(int[] bonusSpinAwards) { this.bonusSpinAwards = bonusSpinAwards; }

    public void setBonusMajorSchemas(int[] bonusMajorSchemas) { this.bonusMajorSchemas = bonusMajorSchemas; }

    public void setSchemaWeights(ArrayList<Integer> schemaWeights) { this.schemaWeights = schemaWeights; }

    public void setMajorSymbols(int[] majorSymbols) { this.majorSymbols = majorSymbols; }

    public void setMinMajorBoxWidth(int minMajorBoxWidth) { this.minMajorBoxWidth = minMajorBoxWidth; }

    public void setBonusSchemaWeights(ArrayList<Integer> bonusSchemaWeights) { this.bonusSchemaWeights = bonusSchemaWeights; }



}
