/*
 * Loads the game from a bundled JSON resource and runs it in one of two modes. With any argument
 * it prints the game's calculate() report. Otherwise it reads a stream of JSON requests from
 * stdin, spins each one and prints one line per resulting spin record.
 */
package com.h5g.math.games.westjourneytreasurehunt;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.evaluators.LinesEvaluation;

import java.io.IOException;
import java.util.Arrays;

// Stands in for the game server that hosts the engine.
public class Main {

    /**
     * Field visibility lets Jackson fill private fields that have no setters, and also write
     * private outcome fields such as line and major into the printed JSON.
     */
    static final ObjectMapper MAPPER = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

    static WestJourneyTreasureHunt load() throws IOException {
        WestJourneyTreasureHunt game = MAPPER.readValue(Main.class.getResource("WestJourneyTreasureHunt.json"), WestJourneyTreasureHunt.class);
        // Paytables are derived from the loaded pay arrays after deserialization, so doSpin needs
        // load() rather than a bare readValue.
        game.setPaytable(LinesEvaluation.buildPaytable(game.getPays()));
        game.setBonusPaytable(LinesEvaluation.buildPaytable(game.getBonusPays()));
        return game;
    }

    public static void main(String[] args) throws IOException {
        WestJourneyTreasureHunt game = load();
        if (args.length > 0) {
            System.out.print(game.calculate());
            return;
        }
        // MappingIterator reads consecutive root-level JSON values, so several requests may follow
        // one another on stdin.
        for (MappingIterator<EngineRequest> requests = MAPPER.readerFor(EngineRequest.class).readValues(System.in); requests.hasNext(); ) {
            for (SpinRecord spin : game.doSpin(requests.next()).getSpins()) {
                // Prints "base" or "free", then the window as nested lists, the total win and the
                // outcomes as JSON.
                System.out.println((spin.isBonus() ? "free " : "base ") + Arrays.deepToString(spin.getVisibleWindow()) + " " + spin.getWin() + " " + MAPPER.writeValueAsString(spin.getOutcomes()));
            }
        }
    }
}
