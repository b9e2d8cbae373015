/*
 * Single-method callback whose closed method receives one boolean, rewardItem.
 */
package common.telelitew.helper.callback;

public interface AdsCloseListener {
    void closed(boolean rewardItem);
}
