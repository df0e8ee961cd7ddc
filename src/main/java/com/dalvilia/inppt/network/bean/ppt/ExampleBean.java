package com.dalvilia.inppt.network.bean.ppt;

/** An example topic of a list (title). */
public class ExampleBean {
    public String title;
}
