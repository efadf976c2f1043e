/*
 * Writes into output a result computed from input; the interface fixes neither array's length.
 */
package unnamed;

/**
 * One step over a KeccakState.
 */
interface Permutation {
    void permute(byte[] input, byte[] output);
}
