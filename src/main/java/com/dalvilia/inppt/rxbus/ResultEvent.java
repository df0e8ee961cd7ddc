package com.dalvilia.inppt.rxbus;

/** Result handed back to the screen that launched an outside step (data and the caller's tag). */
public class ResultEvent {
    private final String resultData;
    private final String callerType;

    public ResultEvent(String resultData, String callerType) {
        this.resultData = resultData;
        this.callerType = callerType;
    }

    public String getResultData() {
        return resultData;
    }

    public String getCallerType() {
        return callerType;
    }
}
