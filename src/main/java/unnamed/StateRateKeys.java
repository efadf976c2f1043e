/*
 * Holds one shared key string; the field is static but not final, so it can be reassigned.
 */
package unnamed;

public class StateRateKeys {
    public static String stateRateKey = "state_rate";
}
