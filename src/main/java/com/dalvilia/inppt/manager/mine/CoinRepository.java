/*
 * Reads and writes one integer under the coin_count preference key through a single shared
 * instance. 0 is passed as the default when reading.
 */
package com.dalvilia.inppt.manager.mine;

import com.dalvilia.inppt.utils.SPUtils;

/** Keeps the local coin count in the preferences. */
public class CoinRepository {
    private static final String KEY_COIN = "coin_count";
    private static final CoinRepository INSTANCE = new CoinRepository();

    public static CoinRepository getInstance() {
        return INSTANCE;
    }

    public int getCoinCount() {
        return (int) SPUtils.get(KEY_COIN, 0);
    }

    public void saveCoinCount(int count) {
        SPUtils.put(KEY_COIN, count);
    }
}
