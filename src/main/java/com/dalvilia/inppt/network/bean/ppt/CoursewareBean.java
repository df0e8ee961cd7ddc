package com.dalvilia.inppt.network.bean.ppt;

/** A courseware entry of a list (title). */
public class CoursewareBean {
    public String title;
}
