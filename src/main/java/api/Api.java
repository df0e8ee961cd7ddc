package api;

import com.dalvilia.inppt.network.chat.ChatRequest;
import com.dalvilia.inppt.network.interfaces.chat.OnStreamChatListener;

import java.util.HashMap;

import okhttp3.sse.EventSource;

/** The writing result screen's streams on ChatRequest, by the code the screen is given. */
public class Api {
    private static final Api instance = new Api();

    public static Api getInstance() {
        return instance;
    }

    /** 14012 bdStream. */
    public EventSource createChatRequest(HashMap<String, Object> params, OnStreamChatListener listener) {
        return ChatRequest.getInstance().requestBdStream(params, listener);
    }

    /** 14019 pseudoMaxBd (rewrite). */
    public EventSource createOutlineRequest(HashMap<String, Object> params, OnStreamChatListener listener) {
        return ChatRequest.getInstance().requestPseudoMaxBd(params, listener);
    }

    /** 14038 magicChatStream (outline, prompt writing). */
    public EventSource createImageRequest(HashMap<String, Object> params, OnStreamChatListener listener) {
        return ChatRequest.getInstance().requestMagicChatStream(params, listener);
    }
}
