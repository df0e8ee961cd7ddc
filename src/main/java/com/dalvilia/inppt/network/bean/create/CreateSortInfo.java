package com.dalvilia.inppt.network.bean.create;

import com.dalvilia.inppt.network.bean.ppt.CreaterInfo;

import java.util.List;

/** A writing tool of create_sort.json ({"sorts":[...]}): its title, prompt id and form fields. */
public class CreateSortInfo {
    public String title;
    public String promptId;
    public List<CreaterInfo> creaters;
    public List<CreateSortInfo> sorts;
}
