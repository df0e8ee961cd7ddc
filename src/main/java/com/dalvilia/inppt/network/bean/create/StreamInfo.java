package com.dalvilia.inppt.network.bean.create;

/** An item of a streamed answer, as handed to OnStreamChatListener's regenerate / favorite callbacks. */
public class StreamInfo {
}
