/*
 * Produces the numbers 0 to seqLength - 1, either in order or shuffled in place with a
 * Fisher–Yates pass.
 */
package com.seltanix.common.utill;

import java.util.Random;

public class NRandom {
    public static int[] getSequence(int seqLength, boolean needShuffle) {
        int[] seq = new int[seqLength];

        for (int i = 0; i < seqLength; i++) {
            seq[i] = i;
        }

        if (!needShuffle) {
            return seq;
        }

        Random rnd = new Random();

        for (int i = 0; i < seqLength; i++) {
            // q ranges from i to seqLength - 1, so each position swaps with itself or a later one.
            int q = i + rnd.nextInt(seqLength - i);
            int t = seq[i];
            seq[i] = seq[q];
            seq[q] = t;
        }

        return seq;
    }
}
