package com.dalvilia.inppt.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Markdown outline to a JSON array of items {title, level, children}. "#".."###" headings give
 * their level, "- " / "* " list lines one level below the last heading; each line nests under the
 * nearest earlier line of a lower level. The top of the array is the lowest level found.
 */
public class MarkdownToJsonConverter {

    public static String convertMarkdownToJson(String markdown) {
        JSONArray root = new JSONArray();
        List<JSONObject> stack = new ArrayList<>();
        int lastHeading = 0;
        try {
            for (String raw : (markdown == null ? "" : markdown).split("\n")) {
                String line = raw.trim();
                if (line.isEmpty()) continue;
                int level;
                String title;
                if (line.startsWith("#")) {
                    level = 0;
                    while (level < line.length() && line.charAt(level) == '#') level++;
                    title = line.substring(level).trim();
                    lastHeading = level;
                } else if (line.startsWith("- ") || line.startsWith("* ")) {
                    level = lastHeading + 1;
                    title = line.substring(2).trim();
                } else {
                    level = lastHeading + 1;
                    title = line;
                }
                JSONObject item = new JSONObject();
                item.put("title", title);
                item.put("level", level);
                item.put("children", new JSONArray());
                while (!stack.isEmpty() && stack.get(stack.size() - 1).getInt("level") >= level) {
                    stack.remove(stack.size() - 1);
                }
                if (stack.isEmpty()) {
                    root.put(item);
                } else {
                    stack.get(stack.size() - 1).getJSONArray("children").put(item);
                }
                stack.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root.toString();
    }
}
