package coinapi;

import com.dalvilia.inppt.network.mine.BizGetConsumeInfoRequest;

/** Use of an AI feature: aiLimit records one use of the given template type with the server. */
public interface ClipboardContract extends CoinOperations {
    default void aiLimit(int templateType, boolean deductGold) {
        new BizGetConsumeInfoRequest(getContext()).aiLimit(templateType, deductGold);
    }

    default void aiLimit(int templateType) {
        aiLimit(templateType, false);
    }
}
