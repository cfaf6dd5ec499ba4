/*
 * Describes a reward as an integer amount and a type string.
 */
package app.ads;

public interface RewardItem {

    int getAmount();

    String getType();
}
