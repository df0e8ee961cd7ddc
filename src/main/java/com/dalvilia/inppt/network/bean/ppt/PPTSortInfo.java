package com.dalvilia.inppt.network.bean.ppt;

import java.io.Serializable;
import java.util.List;

/**
 * A form of the scene modes (assets prompt_to_ppt / courseware_to_ppt): title, project type sent
 * with the answers, prompt id and its fields; the file's root holds the forms in sorts.
 */
public class PPTSortInfo implements Serializable {
    public String title;
    public String projectType;
    public String promptId;
    public List<CreaterInfo> creaters;
    public List<PPTSortInfo> sorts;
}
