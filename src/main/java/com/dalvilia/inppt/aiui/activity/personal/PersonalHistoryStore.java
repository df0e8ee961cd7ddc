/*
 * Keeps each list of PersonalInfo records as one JSON string under its preference key. getList
 * parses it with a TypeToken for List<PersonalInfo>, and saveList serialises the whole list back,
 * replacing what was there. To change a list, a caller reads it, edits the returned list and saves
 * it.
 */
package com.dalvilia.inppt.aiui.activity.personal;

import com.dalvilia.inppt.network.bean.mine.PersonalInfo;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Lists of personal-information records kept in the preferences as JSON (e.g. the clipboard history). */
public class PersonalHistoryStore {
    public static final String KEY_CLIP_HISTORY = "clip_history";
    private static final PersonalHistoryStore INSTANCE = new PersonalHistoryStore();

    public static PersonalHistoryStore getInstance() {
        return INSTANCE;
    }

    public List<PersonalInfo> getList(String key) {
        // The TypeToken carries the generic element type, so Gson builds PersonalInfo objects
        // rather than maps.
        List<PersonalInfo> list = GsonUtils.buildGson().fromJson((String) SPUtils.get(key, ""), new TypeToken<List<PersonalInfo>>() {
        }.getType());
        // Callers always receive a list: a null parse result becomes a new empty ArrayList.
        return list == null ? new ArrayList<>() : list;
    }

    public void saveList(String key, List<PersonalInfo> list) {
        // The whole list is written under the key, so any records the caller dropped are gone
        // after this call.
        SPUtils.put(key, GsonUtils.beanToJson(list));
    }
}
