/*
 * Builds the visible window from strip stops, and finds major symbols that fill whole consecutive
 * reels.
 */
package com.h5g.math.util.logic;

import java.util.stream.IntStream;

public class VisibleWindow {

    public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels, int numberOfStops) {
        byte[][] window = new byte[numberOfReels][numberOfStops];
        for (int reel = 0; reel < numberOfReels; reel++) {
            for (int row = 0; row < numberOfStops; row++) {
                // Rows wrap around the strip, so stop 19 on a 20-stop strip with 3 rows reads
                // indices 19, 0 and 1.
                window[reel][row] = reelStrips[reel][(stops[reel] + row) % reelStrips[reel].length];
            }
        }
        return window;
    }

    public static int findMajorBox(byte[][] window, int[] majorSymbols, int minWidth) {
        for (int major : majorSymbols) {
            int width = 0;
            for (byte[] reel : window) {
                // A reel counts only if every row holds the major symbol; any other reel resets
                // the run. Majors are tried in array order, and -1 means none was found.
                width = IntStream.range(0, reel.length).allMatch(row -> reel[row] == major) ? width + 1 : 0;
                if (width >= minWidth) {
                    return major;
                }
            }
        }
        return -1;
    }
}
