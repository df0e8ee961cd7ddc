package com.dalvilia.inppt.network.bean;

/** Reply of the image censor: conclusion is "合规" when the image passes. */
public class ImgCensor {
    public String conclusion;
}
