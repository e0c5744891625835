/*
 * Produces reel stop positions, either at random or from gaffe values.
 */
package com.h5g.math.util.logic;

import com.h5g.math.Gaffe;

import java.util.Random;
import java.util.stream.IntStream;

public class ReelStops {

    public static int[] randomStops(Random rng, int numberOfReels, byte[][] reelStrips) {
        return IntStream.range(0, numberOfReels).map(reel -> rng.nextInt(reelStrips[reel].length)).toArray();
    }

    public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] reelStrips) {
        return onStrips(gaffe.getBaseStops(), reelStrips);
    }

    public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] bonusReelStrips, int spin, Random rng, int numberOfReels) {
        // Free spins beyond the gaffe's listed stops fall back to random stops on the bonus
        // strips.
        return spin < gaffe.getBonusStops().length ? onStrips(gaffe.getBonusStops()[spin], bonusReelStrips) : randomStops(rng, numberOfReels, bonusReelStrips);
    }

    private static int[] onStrips(int[] gaffeStops, byte[][] reelStrips) {
        // Wraps gaffe stops onto the strip length, so 21 on a 20-stop strip becomes 1; the result
        // has one stop per gaffe entry.
        return IntStream.range(0, gaffeStops.length).map(reel -> gaffeStops[reel] % reelStrips[reel].length).toArray();
    }
}
