package com.dalvilia.inppt.network.bean.ppt;

/**
 * One reply of the PPT API, and one event of its outline streams: {"code", "message", "type",
 * "data"}. Stream events are typed "id" (data = outline id), "stream" (data = {"text","level"})
 * and "terminate"; code 417 carries {"illegalTexts":[...]} as data.
 */
public class StreamPPTOutlineInfo<T> {
    public int code;
    public String message;
    public T data;
    public String type;

    /** The data of a reply, the words the server flagged when the code is 417. */
    public T getChatInfo() {
        return data;
    }
}
