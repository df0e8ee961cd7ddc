/*
 * Walks the parsed JSON depth first, writing each titled item's line before its children's, so the
 * output order follows the tree. Null or blank input gives an empty string.
 */
package com.dalvilia.inppt.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Outline item JSON ({title, level, children}) to markdown: levels 1-3 become "#" headings of
 * that depth, deeper levels become "- " list lines. A missing level is taken from the depth.
 */
public class MarkdownConverter {

    public static String convertJsonToMarkdown(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            String text = json == null ? "" : json.trim();
            // A top-level array holds sibling roots that all start at depth 1; an object is a
            // single root.
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) append(sb, array.getJSONObject(i), 1);
            } else if (!text.isEmpty()) {
                append(sb, new JSONObject(text), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString().trim();
    }

    private static void append(StringBuilder sb, JSONObject item, int depth) throws Exception {
        int level = item.optInt("level", 0);
        // For example, an item without level nested two deep gets depth 3 and prints "###"; an
        // explicit positive level wins over depth.
        if (level <= 0) level = depth;
        String title = item.optString("title", "");
        // An item without a title writes no line, but its children are still visited.
        if (!title.isEmpty()) {
            if (level <= 3) {
                for (int i = 0; i < level; i++) sb.append('#');
                sb.append(' ');
            } else {
                sb.append("- ");
            }
            sb.append(title).append('\n');
        }
        JSONArray children = item.optJSONArray("children");
        if (children != null) {
            // Children get the parent's level plus one, so the untagged children of a level-3 item
            // become "- " list lines.
            for (int i = 0; i < children.length(); i++) append(sb, children.getJSONObject(i), level + 1);
        }
    }
}
