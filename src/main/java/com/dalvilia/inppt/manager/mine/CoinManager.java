/*
 * Keeps a local coin balance through CoinRepository, clamping reads at zero, and deducts coins
 * unless FeatureGate reports isVip. A deduction can also notify the server through
 * BizGetConsumeInfoRequest.
 */
package com.dalvilia.inppt.manager.mine;

import android.content.Context;

import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.network.mine.BizGetConsumeInfoRequest;

public class CoinManager implements coinapi.CoinOperations, coinapi.ClipboardContract {

    private CoinManager() {
    }

    private static volatile CoinManager instance;

    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    public int getCoinCount() {
        return Math.max(CoinRepository.getInstance().getCoinCount(), 0);
    }

    public int getHalfCoinCount() {
        // Integer division rounds toward zero before the clamp: 7 stored gives 3, and -3 gives -1,
        // clamped to 0.
        return Math.max(CoinRepository.getInstance().getCoinCount() / 2, 0);
    }

    public void setCoinCount(int coin) {
        CoinRepository.getInstance().saveCoinCount(coin);
    }

    public void consumeCoinWithDeduction(boolean goldDeduction) {
        consumeCoins(1, goldDeduction);
    }

    public void consumeCoin() {
        consumeCoins(1, false);
    }

    public void consumeCoins(int count, boolean goldDeduction) {
        if (FeatureGate.getInstance().isVip()) return;

        int newCount = getCoinCount() - count;

        // A deduction that would go below zero is dropped entirely, with no save and no server
        // call: 2 coins minus 3 gives -1 and returns.
        if (newCount < 0) return;
        setCoinCount(newCount);

        if (goldDeduction) {
            // 同步至服务器
            new BizGetConsumeInfoRequest(BaseApplication.getInstance()).aiLimit(1, true);
        }
    }

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * Any parse failure, such as null, "12abc" or a value beyond int range, stores 0 instead of
     * keeping the old balance.
     */
    public void setCoinCountFromString(String coin) {
        try {
            setCoinCount(Integer.parseInt(coin));
        } catch (Exception e) {
            setCoinCount(0);
        }
    }
}
