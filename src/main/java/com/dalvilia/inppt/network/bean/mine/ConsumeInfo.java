package com.dalvilia.inppt.network.bean.mine;

/** Reply of command 1117: the user's writing quotas. */
public class ConsumeInfo {
    public String status;
    public String descinfo;
    public int aiWriteLimit;
    public int aiWriteNum;
    public int seniorLimit;
    public int seniorNum;
    public int originalLimit;
    public int originalNum;
}
