/*
 * Caches four lists of prompt sort entries, each lazily parsed from a JSON file read with
 * FileUtil.readJson through the application instance. Each getter loads its list the first time it
 * is found empty, adding the sorts of the parsed wrapper, and returns the same list object on
 * later calls. The find methods scan one of these lists in order and return the first entry whose
 * promptId or title equals the argument, or null when none does.
 */
package com.dalvilia.inppt.manager.mine;

import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.network.bean.create.CreateSortInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTSortInfo;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SortInfoCache {
    /**
     * Package-private and returned directly by the getters, so changes made by callers are seen by
     * every later lookup.
     */
    List<CreateSortInfo> createSorts = new ArrayList<>();
    List<PPTSortInfo> promptToPptSorts = new ArrayList<>();
    List<PPTSortInfo> coursewareToPptSorts = new ArrayList<>();
    List<PPTSortInfo> promptToPptDataSorts = new ArrayList<>();
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private volatile static SortInfoCache instance = null;

    public static SortInfoCache getInstance() {
        if (instance == null) {
            synchronized (SortInfoCache.class) {
                if (instance == null) {
                    instance = new SortInfoCache();
                }
            }
        }

        return instance;
    }
    public List<PPTSortInfo> getPromptToPptSorts() {
        // A file whose sorts list is empty leaves the cache empty, so the file is read again on
        // each call.
        if (promptToPptSorts.isEmpty()) {
            PPTSortInfo ppt = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getInstance(), "prompt_to_ppt.json"), PPTSortInfo.class);
            promptToPptSorts.addAll(ppt.sorts);
        }
        return promptToPptSorts;
    }

    public List<PPTSortInfo> getPromptToPptDataSorts() {
        if (promptToPptDataSorts.isEmpty()) {
            PPTSortInfo ppt = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getInstance(), "prompt_to_ppt.data"), PPTSortInfo.class);
            promptToPptDataSorts.addAll(ppt.sorts);
        }
        return promptToPptDataSorts;
    }

    public CreateSortInfo findCreateSort(String promptId) {
        List<CreateSortInfo> infos = getCreateSorts();
        for (int i = 0; i < infos.size(); i++) {
            CreateSortInfo info = infos.get(i);
            // promptId is not checked for null here, so a null argument throws
            // NullPointerException, unlike findPromptToPptSort.
            if (promptId.equals(info.promptId)) {
                return info;
            }
        }
        return null;
    }


    public List<PPTSortInfo> getCoursewareToPptSorts() {
        if (coursewareToPptSorts.isEmpty()) {
            PPTSortInfo ppt = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getInstance(), "courseware_to_ppt.json"), PPTSortInfo.class);
            coursewareToPptSorts.addAll(ppt.sorts);
        }
        return coursewareToPptSorts;
    }

    public PPTSortInfo findCoursewareSort(String promptId) {
        List<PPTSortInfo> infos = getCoursewareToPptSorts();
        for (int i = 0; i < infos.size(); i++) {
            PPTSortInfo info = infos.get(i);
            // Same rule as findCreateSort: a null promptId throws NullPointerException.
            if (promptId.equals(info.promptId)) {
                return info;
            }
        }
        return null;
    }

    public PPTSortInfo findPptSortByTitle(String title) {
        if (title == null) return null;
        // Title lookups use the "prompt_to_ppt.data" list, while findPromptToPptSort uses the
        // "prompt_to_ppt.json" list.
        List<PPTSortInfo> infos = getPromptToPptDataSorts();
        for (int i = 0; i < infos.size(); i++) {
            PPTSortInfo info = infos.get(i);
            if (title.equals(info.title)) {
                return info;
            }
        }
        return null;
    }

    public PPTSortInfo findPromptToPptSort(String promptId) {
        if (promptId == null) return null;
        List<PPTSortInfo> infos = getPromptToPptSorts();
        for (int i = 0; i < infos.size(); i++) {
            PPTSortInfo info = infos.get(i);
            if (promptId.equals(info.promptId)) {
                return info;
            }
        }
        return null;
    }

    public List<CreateSortInfo> getCreateSorts() {
        // Loaded once the list is found empty; repeated calls with a non-empty list reuse it
        // without reading "create_sort.json".
        if (createSorts.isEmpty()) {
            CreateSortInfo create = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getInstance(), "create_sort.json"), CreateSortInfo.class);
            createSorts.addAll(create.sorts);
        }
        return createSorts;
    }
}
