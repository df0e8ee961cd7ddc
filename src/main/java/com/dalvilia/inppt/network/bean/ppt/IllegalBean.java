package com.dalvilia.inppt.network.bean.ppt;

import java.util.List;

/** Words the server flagged: {"illegalTexts":[...]}. */
public class IllegalBean {
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
