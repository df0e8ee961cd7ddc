/*
 * Stands in for the PPT part of the app's server: outline streams, outline edits and polish, the
 * template catalogue with categories, filters and collections, the works (generation of a real
 * .pptx with Apache POI from the outline and the chosen template, background tasks from files,
 * speech notes, rename, delete, download), file checks and summaries, upload credentials, the
 * material and chart centre, the model list and link text extraction. Everything is worked out from
 * the request's own data (no AI here): outlines come from the topic's words and fixed chapter plans,
 * or from the text's own sentences and headings; summaries are leading sentences.
 * Points: a user listed in table "points" (user id -> number left) pays 1 per outline, work and
 * speech notes, and gets 420 (421 when listed in table "vip") at 0; users not listed are not counted.
 */
package server;

import com.google.gson.JsonElement;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class PptCommands {

    /** Words the server refuses (417 with {"illegalTexts":[...]}). */
    static final List<String> SENSITIVE = Arrays.asList("赌博", "毒品", "枪支", "诈骗");

    private static final ExecutorService TASKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ppt-tasks");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger SEQ = new AtomicInteger(1);

    static void register() {
        // outline streams (PPTStreamRequest): summary modes stop at points (level 4), the others
        // write each point's text (level 5)
        stream("15055", false, c -> fromTopic(c.param("mainIdea"), c, false));
        stream("15080", true, c -> hasText(c, "content") ? fromText(fileText(c, c.param("content")), true, false, c)
                : fromTopic(c.param("mainIdea"), c, true));
        stream("15056", false, c -> fromText(fileText(c, c.param("content")), false, false, c));
        stream("15070", false, c -> fromText(c.param("longText"), false, false, c));
        stream("15076", true, c -> fromText(c.param("outlineText"), true, false, c));
        stream("15087", true, c -> fromText(c.param("longText"), true, true, c));
        stream("15071", false, c -> fromText(c.param("outlineText"), false, true, c));
        stream("15085", true, c -> fromText(c.param("outlineText"), true, true, c));
        stream("15086", true, PptCommands::courseware);
        stream("15088", true, c -> fromTopic(formTopic(c), c, true));
        LocalServer.on("15052", PptCommands::queryOutline);
        LocalServer.on("15060", PptCommands::editOutline);
        LocalServer.on("15081", PptCommands::embellish);
        // templates
        LocalServer.on("15069", c -> LocalServer.ok(records(CAT_CODES, CAT_NAMES)));
        LocalServer.on("15096", c -> LocalServer.ok("color".equals(c.param("flag")) ? records(COLOR_CODES, COLOR_NAMES, "全部颜色") : records(STYLE_CODES, STYLE_NAMES, "全部风格")));
        LocalServer.on("15047", c -> templatePage(c, false));
        LocalServer.on("15072", c -> templatePage(c, false));
        LocalServer.on("15050", c -> templatePage(c, true));
        LocalServer.on("15049", PptCommands::collect);
        LocalServer.on("15059", PptCommands::previewTemplate);
        // works
        LocalServer.on("15053", PptCommands::pptTaskStream);
        LocalServer.on("15061", PptCommands::recordJson);
        LocalServer.on("15051", PptCommands::listWorks);
        LocalServer.on("15048", PptCommands::editWork);
        LocalServer.on("15046", PptCommands::downloadUrl);
        LocalServer.on("15068", PptCommands::downloadUrl);
        LocalServer.on("15093", c -> LocalServer.ok(works(c).stream().anyMatch(w -> num(w.get("status")) == 0)));
        LocalServer.on("15092", c -> LocalServer.ok(works(c).stream().anyMatch(w -> "1".equals(w.get("remarkStage"))
                && (!hasText(c, "taskId") || c.param("taskId").equals(w.get("taskId"))))));
        LocalServer.on("15090", PptCommands::generateRemark);
        LocalServer.on("15091", PptCommands::userRemark);
        LocalServer.on("15078", PptCommands::asyncTask);
        LocalServer.on("15097", PptCommands::preCheckFile);
        LocalServer.on("15066", PptCommands::onePlugin);
        LocalServer.on("17601", c -> {
            // one folder per upload, so the URL ends in the file's own name (stored as u<n>_<name>)
            String name = LocalServer.safeName(c.param("fileName").isEmpty() ? "file" : c.param("fileName"));
            String url = c.server + "/files/u" + SEQ.getAndIncrement() + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            return LocalServer.ok(map("uploadUrl", url, "url", url));
        });
        // material / chart centre, models, link text (v3.0 API)
        LocalServer.on("1118", c -> materialCategories());
        LocalServer.on("1166", c -> materialList(c, false));
        LocalServer.on("1167", c -> materialList(c, true));
        LocalServer.on("1120", PptCommands::materialDownload);
        LocalServer.on("1169", c -> LocalServer.v3("items", MODELS));
        LocalServer.on("1100", PptCommands::extractLink);
    }

    // ------------------------------------------------------------------ common

    interface Builder {
        Node build(LocalServer.Call call) throws Exception;
    }

    /** A node of an outline, as the app reads it ({"title","level","children"}). */
    static class Node {
        String title;
        int level;
        List<Node> children;

        Node(String title, int level) {
            this.title = title;
            this.level = level;
        }

        Node add(Node child) {
            if (children == null) children = new ArrayList<>();
            children.add(child);
            return child;
        }

        List<Node> kids() {
            return children == null ? Collections.emptyList() : children;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> reply(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    static String uid(LocalServer.Call c) {
        JsonElement e = c.base().get("userid");
        String id = e == null || e.isJsonNull() ? "" : e.getAsString();
        return id.isEmpty() ? "0" : id;
    }

    static boolean hasText(LocalServer.Call c, String key) {
        String v = c.param(key);
        return !v.isEmpty() && !"null".equals(v);
    }

    static boolean english(LocalServer.Call c) {
        return c.param("language").startsWith("en");
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> illegal(String text) {
        List<String> found = new ArrayList<>();
        for (String w : SENSITIVE) if (text != null && text.contains(w)) found.add(w);
        return found;
    }

    /** 0 when the user may spend a point (and it is spent), else 420 / 421. */
    static int spend(LocalServer.Call c) {
        Map<String, Object> points = LocalServer.table("points");
        String uid = uid(c);
        synchronized (points) {
            Object left = points.get(uid);
            if (left == null) return 0;
            double n = ((Number) left).doubleValue();
            if (n < 1) return LocalServer.table("vip").containsKey(uid) ? 421 : 420;
            points.put(uid, n - 1);
            return 0;
        }
    }

    static Map<String, Object> noPoints(int code) {
        return reply(code, "次数已用完", null);
    }

    // ------------------------------------------------------------------ outlines

    static void stream(String code, boolean full, Builder builder) {
        LocalServer.on(code, c -> {
            String all = c.param().toString();
            List<String> bad = illegal(all);
            if (!bad.isEmpty()) {
                c.event(reply(417, "内容包含敏感词", map("illegalTexts", bad)));
                return null;
            }
            Node root = builder.build(c);
            if (root == null || root.kids().isEmpty()) {
                c.event(reply(400, english(c) ? "Nothing to make an outline from" : "无法识别内容，请修改后重试", null));
                return null;
            }
            int pay = spend(c);
            if (pay != 0) {
                c.event(noPoints(pay));
                return null;
            }
            normalize(root, full, english(c));
            String id = "o" + System.currentTimeMillis() + SEQ.getAndIncrement();
            LocalServer.table("outlines").put(id, map("uid", uid(c), "tree", root, "language", c.param("language"),
                    "full", full, "reporter", c.param("reporter")));
            c.event(map("code", 200, "type", "id", "data", id));
            emit(c, root);
            c.event(map("code", 200, "type", "terminate", "data", null));
            return null;
        });
    }

    static void emit(LocalServer.Call c, Node n) {
        c.event(map("code", 200, "type", "stream", "data", map("text", n.title, "level", n.level)));
        for (Node k : n.kids()) emit(c, k);
    }

    static Node outline(String id) {
        Object o = id == null ? null : LocalServer.table("outlines").get(id);
        return o == null ? null : (Node) ((Map<?, ?>) o).get("tree");
    }

    static Object queryOutline(LocalServer.Call c) {
        Node root = outline(c.param("outlineId"));
        if (root == null) return reply(400, "大纲不存在", null);
        return LocalServer.ok(map("outlineId", c.param("outlineId"), "outLineTree", LocalServer.GSON.toJson(root)));
    }

    @SuppressWarnings("unchecked")
    static Object editOutline(LocalServer.Call c) {
        Object o = LocalServer.table("outlines").get(c.param("outlineId"));
        if (o == null) return reply(400, "大纲不存在", null);
        String md = hasText(c, "markDownStr") ? c.param("markDownStr") : c.param("outline");
        List<String> bad = illegal(md);
        if (!bad.isEmpty()) return reply(417, "内容包含敏感词", map("illegalTexts", bad));
        Node root = parseHeadings(md, true);
        if (root == null || root.kids().isEmpty()) return reply(400, "大纲内容为空", null);
        Map<String, Object> entry = (Map<String, Object>) o;
        boolean full = Boolean.TRUE.equals(entry.get("full")) || "true".equals(c.param("isTirade"));
        normalize(root, full, "en".equals(entry.get("language")));
        entry.put("tree", root);
        return LocalServer.ok(null);
    }

    /** Polish: the same lines (less the chapter heading it was sent with), each tidied into a full sentence. */
    static Object embellish(LocalServer.Call c) {
        String md = c.param("content");
        List<String> bad = illegal(md);
        if (!bad.isEmpty()) return reply(417, LocalServer.GSON.toJson(map("illegalTexts", bad)), null);
        boolean en = english(c);
        List<String> lines = new ArrayList<>();
        for (String line : md.split("\n")) if (!line.trim().isEmpty()) lines.add(line);
        if (lines.size() > 1 && lines.get(0).trim().startsWith("#")) {
            int top = depth(lines.get(0));
            boolean alone = true;
            for (int i = 1; i < lines.size(); i++) if (lines.get(i).trim().startsWith("#") && depth(lines.get(i)) <= top) alone = false;
            if (alone) lines.remove(0);
        }
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            Matcher m = Pattern.compile("^(\\s*(?:#+\\s+|[-*]\\s+)?)(.*)$").matcher(line);
            m.find();
            String prefix = m.group(1), text = m.group(2).trim().replaceAll("\\s+", " ");
            boolean heading = prefix.trim().startsWith("#");
            text = heading ? text.replaceAll("[。.；;，,]+$", "") : sentence(text, en);
            out.append(prefix).append(text).append('\n');
        }
        return LocalServer.ok(map("output", out.toString()));
    }

    static int depth(String line) {
        int n = 0;
        String t = line.trim();
        while (n < t.length() && t.charAt(n) == '#') n++;
        return n;
    }

    static String sentence(String text, boolean en) {
        text = text.replaceAll("[，,；;]+$", "");
        if (text.isEmpty()) return text;
        if (en) {
            text = Character.toUpperCase(text.charAt(0)) + text.substring(1);
            return text.matches(".*[.!?]$") ? text : text + ".";
        }
        return text.matches(".*[。！？]$") ? text : text + "。";
    }

    static final String[][] PLAN_ZH = {
            {"背景与意义", "现状与问题", "核心内容", "实施路径", "总结与展望"},
            {"工作回顾", "主要成果", "问题与不足", "改进措施", "下一步计划"},
            {"教学目标", "新知讲解", "案例分析", "课堂练习", "课堂小结"},
            {"市场分析", "目标定位", "策略规划", "执行计划", "预算与评估"}};
    static final String[][] PLAN_EN = {
            {"Background", "Current Situation", "Key Points", "Way Forward", "Summary and Outlook"},
            {"Review", "Results", "Gaps", "Improvements", "Next Steps"},
            {"Learning Goals", "New Knowledge", "Case Study", "Practice", "Wrap-up"},
            {"Market", "Positioning", "Strategy", "Execution", "Budget and Review"}};
    static final String[] SEC_ZH = {"总体概述", "关键要素", "典型案例", "数据分析", "经验启示"};
    static final String[] SEC_EN = {"Overview", "Key Factors", "Examples", "Facts and Figures", "Lessons"};
    static final String[] PT_ZH = {"主要特点", "重要作用", "具体做法", "注意事项"};
    static final String[] PT_EN = {"Main Features", "Why It Matters", "How to Do It", "Watch-outs"};

    /** A topic's outline: chapters from the scene's plan, sections and points by the sheet's length. */
    static Node fromTopic(String topic, LocalServer.Call c, boolean full) {
        topic = topic == null ? "" : topic.trim();
        if (topic.isEmpty()) return null;
        boolean en = english(c);
        String hint = topic + c.param("scene") + c.param("type");
        int plan = hint.matches(".*(汇报|总结|述职|report|Report).*") ? 1
                : hint.matches(".*(教学|课件|培训|课程|教育|lesson|Lesson|course).*") ? 2
                : hint.matches(".*(营销|策划|方案|商业|推广|marketing|Marketing|plan).*") ? 3 : 0;
        String sheet = c.param("sheet");
        int chapters = "lengthy".equals(sheet) || "superLengthy".equals(sheet) ? 5 : 4;
        int sections = "superLengthy".equals(sheet) ? 4 : "lengthy".equals(sheet) ? 3 : 2;
        int points = "superLengthy".equals(sheet) ? 4 : 3;
        Node root = new Node(topic, 1);
        for (int i = 0; i < chapters; i++) {
            String ch = (en ? PLAN_EN : PLAN_ZH)[plan][i == chapters - 1 ? 4 : i];
            Node chapter = root.add(new Node(ch, 2));
            for (int j = 0; j < sections; j++) {
                String sec = (en ? SEC_EN : SEC_ZH)[(i + j) % 5];
                Node section = chapter.add(new Node(en ? ch + ": " + sec : ch + "：" + sec, 3));
                for (int k = 0; k < points; k++) {
                    String pt = (en ? PT_EN : PT_ZH)[k];
                    section.add(new Node(en ? pt + " of " + topic : topic + "的" + pt, 4));
                }
            }
        }
        return root;
    }

    static String formTopic(LocalServer.Call c) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : c.param().entrySet()) {
            if (Arrays.asList("needtree", "modelCode", "type", "language", "period").contains(e.getKey())) continue;
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().trim() : "";
            if (!v.isEmpty() && sb.length() < 30) sb.append(sb.length() == 0 ? "" : " ").append(v);
        }
        return sb.toString();
    }

    /** A lesson: teaching goal, new content, examples, practice, wrap-up, from the form's fields. */
    static Node courseware(LocalServer.Call c) {
        String course = c.param("course"), content = c.param("teachingContent"), goal = c.param("teachingPurpose");
        String topic = !content.isEmpty() ? content : !course.isEmpty() ? course : formTopic(c);
        if (topic.isEmpty()) return null;
        String who = (c.param("grade") + c.param("period")).trim();
        Node root = new Node(course.isEmpty() || topic.contains(course) ? topic : course + "：" + topic, 1);
        String[] plan = PLAN_ZH[2];
        for (int i = 0; i < plan.length; i++) {
            Node chapter = root.add(new Node(plan[i], 2));
            Node section = chapter.add(new Node(plan[i] + "：" + topic, 3));
            if (i == 0 && !goal.isEmpty()) {
                for (String g : goal.split("[，,；;。\\n]")) if (!g.trim().isEmpty()) section.add(new Node(g.trim(), 4));
            }
            if (section.kids().isEmpty()) {
                for (int k = 0; k < 3; k++) section.add(new Node(topic + "的" + PT_ZH[k], 4));
            }
            if (!who.isEmpty()) section.add(new Node("面向" + who + "学生的" + plan[i] + "安排", 4));
        }
        return root;
    }

    static final Pattern HEAD = Pattern.compile("^(#{1,6})\\s*(.+)$");
    static final Pattern CN_CHAPTER = Pattern.compile("^(?:第[一二三四五六七八九十百\\d]+[章部分篇节]|[一二三四五六七八九十]+[、.．])\\s*(.+)$");
    static final Pattern CN_SECTION = Pattern.compile("^[（(][一二三四五六七八九十\\d]+[）)]\\s*(.+)$");
    static final Pattern NUM3 = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\s*(.+)$");
    static final Pattern NUM2 = Pattern.compile("^\\d+\\.\\d+\\s*(.+)$");
    static final Pattern NUM1 = Pattern.compile("^\\d+[、.．)）]\\s*(.+)$");
    static final Pattern BULLET = Pattern.compile("^[-*•]\\s+(.+)$");

    /**
     * The text's own structure: markdown headings, chapter / section numbering, bullets. With
     * appMarkdown (the app's edit format) "- " is a point and an unmarked line the point's text.
     */
    static Node parseHeadings(String text, boolean appMarkdown) {
        if (text == null) return null;
        boolean cnChapters = false;
        for (String l : text.split("\n")) if (CN_CHAPTER.matcher(l.trim()).find()) cnChapters = true;
        Node root = null;
        List<Node> stack = new ArrayList<>();
        int headings = 0;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            int level;
            String title;
            Matcher m;
            if ((m = HEAD.matcher(line)).find()) {
                level = Math.min(m.group(1).length(), 4);
                title = m.group(2);
            } else if ((m = CN_CHAPTER.matcher(line)).find()) {
                level = 2;
                title = m.group(1);
            } else if ((m = CN_SECTION.matcher(line)).find()) {
                level = 3;
                title = m.group(1);
            } else if ((m = NUM3.matcher(line)).find()) {
                level = 4;
                title = m.group(1);
            } else if ((m = NUM2.matcher(line)).find()) {
                level = 3;
                title = m.group(1);
            } else if ((m = NUM1.matcher(line)).find()) {
                level = cnChapters ? 3 : 2;
                title = m.group(1);
            } else if ((m = BULLET.matcher(line)).find()) {
                level = appMarkdown ? 4 : Math.min((stack.isEmpty() ? 1 : stack.get(stack.size() - 1).level) + 1, 4);
                title = m.group(1);
            } else {
                if (root == null) {
                    root = new Node(shorten(line, 30), 1);
                    stack.add(root);
                    continue;
                }
                level = 5;
                title = line;
            }
            if (level < 5) headings++;
            if (level == 1) {
                if (root == null) {
                    root = new Node(title.trim(), 1);
                    stack.clear();
                    stack.add(root);
                }
                continue;
            }
            if (root == null) {
                root = new Node("", 1);
                stack.add(root);
            }
            while (stack.size() > 1 && stack.get(stack.size() - 1).level >= level) stack.remove(stack.size() - 1);
            Node node = stack.get(stack.size() - 1).add(new Node(title.trim(), level));
            if (level < 5) stack.add(node);
        }
        if (root == null || headings == 0) return null;
        if (root.title.isEmpty() && !root.kids().isEmpty()) root.title = root.kids().get(0).title;
        return root;
    }

    /** A text's outline: its own headings when asked and present, else its sentences grouped into chapters. */
    static Node fromText(String text, boolean full, boolean original, LocalServer.Call c) {
        if (text == null || text.trim().isEmpty()) return null;
        if (original) {
            Node own = parseHeadings(text, false);
            if (own != null && own.kids().size() >= 2) return own;
        }
        List<String> lines = new ArrayList<>();
        for (String l : text.split("\n")) if (!l.trim().isEmpty()) lines.add(l.trim());
        List<String> sentences = new ArrayList<>();
        for (String l : lines) for (String s : l.split("(?<=[。！？!?；;])|(?<=\\.)\\s+")) if (s.trim().length() > 1) sentences.add(s.trim());
        String title = lines.get(0).length() <= 30 ? lines.get(0) : shorten(sentences.get(0), 20);
        if (lines.get(0).length() <= 30 && sentences.size() > 1 && sentences.get(0).equals(lines.get(0))) sentences.remove(0);
        if (sentences.size() < 3) return fromTopic(title, c, full);
        int chapters = Math.max(3, Math.min(5, (int) Math.ceil(sentences.size() / 4.0)));
        chapters = Math.min(chapters, sentences.size());
        Node root = new Node(title, 1);
        int per = (int) Math.ceil(sentences.size() / (double) chapters);
        for (int i = 0; i < sentences.size(); i += per) {
            List<String> group = sentences.subList(i, Math.min(sentences.size(), i + per));
            Node chapter = root.add(new Node(shorten(group.get(0), 12), 2));
            for (int j = 0; j < group.size(); j += 3) {
                List<String> chunk = group.subList(j, Math.min(group.size(), j + 3));
                Node section = chapter.add(new Node(shorten(chunk.get(0), 18), 3));
                for (String s : chunk.size() > 1 ? chunk.subList(1, chunk.size()) : chunk) {
                    Node point = section.add(new Node(shorten(s, 30), 4));
                    if (full) point.add(new Node(s, 5));
                }
            }
        }
        return root;
    }

    static String shorten(String s, int max) {
        s = s.trim().replaceAll("^[#\\-*•\\s]+", "").replaceAll("[。！？!?；;，,.]+$", "");
        return s.length() <= max ? s : s.substring(0, max);
    }

    /** Levels by depth; every chapter gets a section, every section a point; full: every point its text. */
    static void normalize(Node root, boolean full, boolean en) {
        root.level = 1;
        List<Node> fixed = new ArrayList<>();
        for (Node k : root.kids()) {
            if (k.level >= 5) continue;
            fixed.add(k);
        }
        root.children = fixed;
        for (Node chapter : root.kids()) {
            chapter.level = 2;
            if (chapter.kids().isEmpty() || chapter.kids().get(0).level >= 4) {
                Node section = new Node(chapter.title, 3);
                for (Node k : chapter.kids()) if (k.level < 5) section.add(k);
                chapter.children = new ArrayList<>(Collections.singletonList(section));
            }
            for (Node section : chapter.kids()) {
                section.level = 3;
                List<Node> pts = new ArrayList<>();
                for (Node p : section.kids()) if (p.level < 5) pts.add(p);
                if (pts.isEmpty()) pts.add(new Node(section.title, 4));
                section.children = pts;
                for (Node point : pts) {
                    point.level = 4;
                    List<Node> texts = new ArrayList<>();
                    for (Node t : point.kids()) {
                        t.level = 5;
                        t.children = null;
                        texts.add(t);
                    }
                    if (full && texts.isEmpty()) {
                        texts.add(new Node(en ? "About \"" + point.title + "\": " + section.title + " of " + root.title + ", with a clear conclusion."
                                : "围绕“" + root.title + "”，从" + section.title + "出发说明" + point.title + "，给出清晰可行的结论。", 5));
                    }
                    point.children = full ? texts : null;
                }
            }
        }
    }

    // ------------------------------------------------------------------ files

    /** The bytes of a file this server stores, from its URL or from "< file>n< /file><url>u</url>". */
    static byte[] fileBytes(LocalServer.Call c, String ref) throws IOException {
        Matcher m = Pattern.compile("<url>(.*?)</url>").matcher(ref == null ? "" : ref);
        String url = m.find() ? m.group(1) : ref;
        if (url == null) return null;
        int i = url.indexOf("/files/");
        if (i < 0) return null;
        Path p = c.files.resolve(LocalServer.safeName(URLDecoder.decode(url.substring(i + 7), "UTF-8")));
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    static String fileName(String ref) {
        Matcher m = Pattern.compile("< ?file>(.*?)< ?/file>").matcher(ref == null ? "" : ref);
        if (m.find()) return m.group(1);
        String s = ref == null ? "" : ref.replaceAll(".*/", "");
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String fileText(LocalServer.Call c, String ref) throws IOException {
        byte[] data = fileBytes(c, ref);
        return data == null ? null : text(data, fileName(ref));
    }

    /** The text of a txt, docx, pptx, pdf or doc file ("" when none can be read). */
    static String text(byte[] data, String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        try {
            if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
                if ("pptx".equals(ext) || (!"docx".equals(ext) && new String(data, StandardCharsets.ISO_8859_1).contains("ppt/"))) {
                    StringBuilder sb = new StringBuilder();
                    for (List<String> slide : slideTexts(data)) sb.append(String.join("\n", slide)).append('\n');
                    return sb.toString();
                }
                try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(data))) {
                    StringBuilder sb = new StringBuilder();
                    for (XWPFParagraph p : doc.getParagraphs()) sb.append(p.getText()).append('\n');
                    return sb.toString();
                }
            }
            if (data.length > 4 && data[0] == '%' && data[1] == 'P') {
                try (PDDocument pdf = PDDocument.load(data)) {
                    return new PDFTextStripper().getText(pdf);
                }
            }
            if ("doc".equals(ext) || "ppt".equals(ext)) {
                // old binary formats: their text is stored as UTF-16 runs
                String s = new String(data, StandardCharsets.UTF_16LE);
                StringBuilder sb = new StringBuilder();
                Matcher m = Pattern.compile("[\\p{IsHan}\\p{L}\\p{N}\\p{P} ]{6,}").matcher(s);
                while (m.find()) sb.append(m.group().trim()).append('\n');
                return sb.toString();
            }
            return new String(data, StandardCharsets.UTF_8).replace("\uFEFF", "");
        } catch (Exception e) {
            return "";
        }
    }

    static List<List<String>> slideTexts(byte[] pptx) throws IOException {
        List<List<String>> slides = new ArrayList<>();
        try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(pptx))) {
            for (XSLFSlide s : show.getSlides()) {
                List<String> texts = new ArrayList<>();
                for (XSLFShape sh : s.getShapes()) {
                    if (sh instanceof XSLFTextShape) {
                        for (String t : ((XSLFTextShape) sh).getText().split("\n")) if (!t.trim().isEmpty()) texts.add(t.trim());
                    }
                }
                slides.add(texts);
            }
        }
        return slides;
    }

    static Object preCheckFile(LocalServer.Call c) throws IOException {
        byte[] data = fileBytes(c, c.param("content"));
        if (data == null) return reply(400, "文件不存在，请重新上传", null);
        String text = text(data, fileName(c.param("content")));
        if (text.trim().length() < 10) return reply(400, "未能读取文件内容，请换一个文件", null);
        List<String> bad = illegal(text);
        if (!bad.isEmpty()) return reply(417, "内容包含敏感词", map("illegalTexts", bad));
        return LocalServer.ok(map("fileName", fileName(c.param("content")), "length", text.length()));
    }

    static Object onePlugin(LocalServer.Call c) throws IOException {
        String text = fileText(c, c.param("content"));
        if (text == null || text.trim().isEmpty()) return reply(400, "未能读取文件内容", null);
        List<String> bad = illegal(text);
        if (!bad.isEmpty()) return reply(417, "内容包含敏感词", map("illegalTexts", bad));
        StringBuilder sb = new StringBuilder();
        for (String s : text.replace('\n', ' ').split("(?<=[。！？!?])|(?<=\\.)\\s+")) {
            if (s.trim().isEmpty()) continue;
            if (sb.length() + s.length() > 300 && sb.length() > 0) break;
            sb.append(s.trim());
        }
        return LocalServer.ok(map("results", sb.toString()));
    }

    static Object extractLink(LocalServer.Call c) throws IOException {
        String url = c.param("url");
        if (!url.matches("(?i)https?://\\S+")) return map("code", 400, "message", "链接格式不正确", "data", null);
        byte[] page = fileBytes(c, url);
        String text;
        if (page != null) {
            text = new String(page, StandardCharsets.UTF_8).replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ")
                    .replaceAll("(?i)<br\\s*/?>|</p>|</h\\d>|</li>|</div>", "\n").replaceAll("<[^>]+>", " ")
                    .replace("&nbsp;", " ").replace("&amp;", "&").replaceAll("[ \\t]+", " ").replaceAll("\\s*\\n\\s*", "\n").trim();
        } else {
            // a page outside this machine is not fetched: its address's own words are the text
            String words = URLDecoder.decode(url.replaceFirst("(?i)https?://[^/]+/?", ""), "UTF-8").replaceAll("[/_\\-+?=&.]+", " ").trim();
            text = words.isEmpty() ? "" : words;
        }
        if (text.isEmpty()) return map("code", 400, "message", "未能提取到链接内容", "data", null);
        return map("code", 200, "message", "SUCCESS", "data", map("content", text));
    }

    // ------------------------------------------------------------------ templates

    static final int[] CAT_CODES = {26001, 26002, 26008, 26016, 26032, 26064, 26130};
    static final String[] CAT_NAMES = {"总结汇报", "培训教学", "商务办公", "节日庆典", "营销推广", "医疗医学", "国风雅韵"};
    static final int[] STYLE_CODES = {27001, 27002, 27003, 27004, 27005};
    static final String[] STYLE_NAMES = {"简约", "商务", "科技", "中国风", "卡通"};
    static final int[] COLOR_CODES = {28001, 28002, 28003, 28004, 28005, 28006};
    static final String[] COLOR_NAMES = {"蓝色", "红色", "绿色", "橙色", "紫色", "黑色"};
    static final Color[] COLORS = {new Color(0x2F6FED), new Color(0xD93A3A), new Color(0x2E9E5B), new Color(0xF08A24), new Color(0x7B4FD6), new Color(0x2B2B2B)};

    static class Template {
        String id, name;
        int cat, style, color;
    }

    static final List<Template> TEMPLATES = new ArrayList<>();

    static {
        for (int c = 0; c < CAT_CODES.length; c++) {
            for (int k = 0; k < 4; k++) {
                Template t = new Template();
                t.id = String.valueOf(1000 + c * 10 + k);
                t.cat = c;
                t.style = (c + k) % STYLE_CODES.length;
                t.color = (c * 2 + k) % COLOR_CODES.length;
                t.name = CAT_NAMES[c] + "·" + STYLE_NAMES[t.style] + COLOR_NAMES[t.color].charAt(0);
                TEMPLATES.add(t);
            }
        }
    }

    static Template template(String id) {
        for (Template t : TEMPLATES) if (t.id.equals(id)) return t;
        return null;
    }

    /** The records of a label list; an "all" name goes first with code 0 (no filter). */
    static Map<String, Object> records(int[] codes, String[] names, String... all) {
        List<Object> list = new ArrayList<>();
        for (String a : all) list.add(map("id", 99, "parentCode", 0, "code", 0, "power", 0, "name", a, "status", "enabled", "sort", 0));
        for (int i = 0; i < codes.length; i++) {
            list.add(map("id", 100 + i, "parentCode", 0, "code", codes[i], "power", i, "name", names[i], "status", "enabled", "sort", i + 1));
        }
        return map("total", list.size(), "record", list);
    }

    @SuppressWarnings("unchecked")
    static List<String> collected(LocalServer.Call c) {
        return (List<String>) LocalServer.table("collections").computeIfAbsent(uid(c), k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    static List<Integer> codes(LocalServer.Call c, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = c.param().get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        else if (e != null && e.isJsonPrimitive()) out.add(e.getAsInt());
        out.removeIf(x -> x == 0);
        return out;
    }

    static Object templatePage(LocalServer.Call c, boolean onlyCollected) throws IOException {
        List<String> mine = collected(c);
        List<Integer> cats = codes(c, "classifyCode"), styles = codes(c, "styleCodes"), colors = codes(c, "colorCodes");
        String kw = c.param("keywords").trim();
        List<Template> hits = new ArrayList<>();
        if (onlyCollected) {
            for (int i = mine.size() - 1; i >= 0; i--) if (template(mine.get(i)) != null) hits.add(template(mine.get(i)));
        } else {
            for (Template t : TEMPLATES) {
                if (!cats.isEmpty() && !cats.contains(CAT_CODES[t.cat])) continue;
                if (!styles.isEmpty() && !styles.contains(STYLE_CODES[t.style])) continue;
                if (!colors.isEmpty() && !colors.contains(COLOR_CODES[t.color])) continue;
                if (!kw.isEmpty() && !(t.name + CAT_NAMES[t.cat] + STYLE_NAMES[t.style] + COLOR_NAMES[t.color]).contains(kw)) continue;
                hits.add(t);
            }
        }
        int page = Math.max(1, num(c.param("pageNo"))), size = num(c.param("pageSize")) > 0 ? num(c.param("pageSize")) : 20;
        List<Object> record = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            Template t = hits.get(i);
            String cover = cover(c, t);
            record.add(map("id", t.id, "cover", cover, "coverLinkAll", cover, "fileName", t.name,
                    "fileLink", file(c, "tpl_" + t.id + ".pptx", () -> pptx(sample(t), t, false)),
                    "status", mine.contains(t.id) ? "0" : "1", "classifyCode", CAT_CODES[t.cat]));
        }
        return LocalServer.ok(map("total", hits.size(), "record", record, "prefixUrl", c.server + "/files/"));
    }

    static Object collect(LocalServer.Call c) {
        String id = c.param("templateId");
        if (template(id) == null) return reply(400, "模板不存在", null);
        List<String> mine = collected(c);
        mine.remove(id);
        if ("0".equals(c.param("status"))) mine.add(id);
        return LocalServer.ok(map("templateId", id, "status", mine.contains(id) ? "0" : "1"));
    }

    static Node sample(Template t) {
        Node root = new Node(CAT_NAMES[t.cat] + "模板", 1);
        for (String ch : PLAN_ZH[t.cat % PLAN_ZH.length]) {
            Node chapter = root.add(new Node(ch, 2));
            Node section = chapter.add(new Node(ch + "：" + SEC_ZH[0], 3));
            for (int k = 0; k < 3; k++) section.add(new Node("在此输入" + PT_ZH[k], 4));
        }
        return root;
    }

    static Object previewTemplate(LocalServer.Call c) throws IOException {
        Template t = template(c.param("templateId"));
        if (t == null) return reply(400, "模板不存在", null);
        return LocalServer.ok(map("templateId", t.id, "fileName", t.name, "color", hex(COLORS[t.color]), "style", STYLE_NAMES[t.style],
                "cover", cover(c, t), "url", file(c, "tpl_" + t.id + ".pptx", () -> pptx(sample(t), t, false)), "slides", slides(sample(t))));
    }

    static String hex(Color c) {
        return String.format("#%06X", c.getRGB() & 0xFFFFFF);
    }

    interface Maker {
        byte[] make() throws IOException;
    }

    /** A file of the run made once, its URL. */
    static String file(LocalServer.Call c, String name, Maker maker) throws IOException {
        Path p = c.files.resolve(LocalServer.safeName(name));
        synchronized (PptCommands.class) {
            if (!Files.isRegularFile(p)) return c.saveFile(name, maker.make());
        }
        return c.server + "/files/" + URLEncoder.encode(LocalServer.safeName(name), "UTF-8").replace("+", "%20");
    }

    static String cover(LocalServer.Call c, Template t) throws IOException {
        return file(c, "tpl_" + t.id + ".png", () -> png(COLORS[t.color], t.style, 320, 180));
    }

    /** A cover picture in the template's colour, laid out by its style. */
    static byte[] png(Color color, int style, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(style % 2 == 0 ? Color.WHITE : color);
        g.fillRect(0, 0, w, h);
        g.setColor(style % 2 == 0 ? color : Color.WHITE);
        switch (style) {
            case 0: g.fillRect(0, 0, w / 3, h); break;
            case 1: g.fillRect(w / 8, h / 3, w * 3 / 4, h / 6); break;
            case 2: g.fillRect(0, h * 2 / 3, w, h / 3); break;
            case 3: g.fillOval(w / 3, h / 6, h * 2 / 3, h * 2 / 3); break;
            default: for (int i = 0; i < 4; i++) g.fillOval(i * w / 4 + 10, h / 2 - 15, 30, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ the .pptx

    static List<Object> slides(Node root) {
        List<Object> out = new ArrayList<>();
        out.add(map("type", "cover", "title", root.title));
        for (Node ch : root.kids()) {
            out.add(map("type", "chapter", "title", ch.title));
            for (Node sec : ch.kids()) {
                List<Object> points = new ArrayList<>();
                for (Node p : sec.kids()) {
                    StringBuilder text = new StringBuilder();
                    for (Node t : p.kids()) text.append(t.title);
                    points.add(map("title", p.title, "text", text.toString()));
                }
                out.add(map("type", "content", "title", sec.title, "points", points));
            }
        }
        out.add(map("type", "end", "title", "谢谢观看"));
        return out;
    }

    static int slideCount(Node root) {
        int n = 3;
        for (Node ch : root.kids()) n += 1 + ch.kids().size();
        return n;
    }

    /** Title, contents, a divider per chapter, a page per section (points and their text), end; notes when asked. */
    static byte[] pptx(Node root, Template t, boolean notes) throws IOException {
        Color color = t == null ? COLORS[0] : COLORS[t.color];
        int style = t == null ? 0 : t.style;
        try (XMLSlideShow show = new XMLSlideShow()) {
            show.setPageSize(new Dimension(960, 540));
            XSLFSlide cover = show.createSlide();
            cover.getBackground().setFillColor(color);
            box(cover, root.title, 60, 170, 840, 120, 40, Color.WHITE, true);
            box(cover, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 60, 300, 840, 40, 18, Color.WHITE, false);
            note(show, cover, notes, "大家好，今天和大家分享的主题是“" + root.title + "”。");
            XSLFSlide toc = show.createSlide();
            bar(toc, color, style);
            box(toc, "目录", 60, 30, 840, 60, 32, Color.WHITE, true);
            XSLFTextBox list = box(toc, null, 100, 130, 760, 360, 22, color, false);
            int i = 1;
            for (Node ch : root.kids()) run(list.addNewTextParagraph(), String.format("%02d  %s", i++, ch.title), 22, Color.DARK_GRAY, false);
            note(show, toc, notes, "本次分享分为" + root.kids().size() + "个部分。");
            int n = 1;
            for (Node ch : root.kids()) {
                XSLFSlide divider = show.createSlide();
                divider.getBackground().setFillColor(color);
                box(divider, String.format("%02d", n++), 60, 150, 200, 100, 60, Color.WHITE, true);
                box(divider, ch.title, 60, 260, 840, 80, 36, Color.WHITE, true);
                note(show, divider, notes, "接下来进入第" + (n - 1) + "部分：" + ch.title + "。");
                for (Node sec : ch.kids()) {
                    XSLFSlide page = show.createSlide();
                    bar(page, color, style);
                    box(page, sec.title, 60, 30, 840, 60, 28, Color.WHITE, true);
                    XSLFTextBox body = box(page, null, 70, 120, 820, 390, 20, Color.DARK_GRAY, false);
                    StringBuilder speech = new StringBuilder("这一页讲“" + sec.title + "”。");
                    for (Node p : sec.kids()) {
                        XSLFTextParagraph para = body.addNewTextParagraph();
                        para.setBullet(true);
                        run(para, p.title, 20, color, true);
                        speech.append(p.title).append("。");
                        for (Node tx : p.kids()) {
                            XSLFTextParagraph tp = body.addNewTextParagraph();
                            tp.setIndentLevel(1);
                            run(tp, tx.title, 16, Color.DARK_GRAY, false);
                            speech.append(tx.title);
                        }
                    }
                    note(show, page, notes, speech.toString());
                }
            }
            XSLFSlide end = show.createSlide();
            end.getBackground().setFillColor(color);
            box(end, "谢谢观看", 60, 200, 840, 120, 44, Color.WHITE, true);
            note(show, end, notes, "以上就是本次分享的全部内容，谢谢大家。");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            show.write(out);
            return out.toByteArray();
        }
    }

    static void bar(XSLFSlide slide, Color color, int style) {
        XSLFAutoShape bar = slide.createAutoShape();
        bar.setShapeType(ShapeType.RECT);
        bar.setAnchor(new Rectangle2D.Double(0, 0, 960, 100));
        bar.setFillColor(color);
        if (style == 3 || style == 4) {
            XSLFAutoShape dot = slide.createAutoShape();
            dot.setShapeType(ShapeType.ELLIPSE);
            dot.setAnchor(new Rectangle2D.Double(880, 460, 50, 50));
            dot.setFillColor(color);
        }
    }

    static XSLFTextBox box(XSLFSlide slide, String text, double x, double y, double w, double h, double size, Color color, boolean bold) {
        XSLFTextBox box = slide.createTextBox();
        box.setAnchor(new Rectangle2D.Double(x, y, w, h));
        box.setWordWrap(true);
        box.clearText();
        if (text != null) run(box.addNewTextParagraph(), text, size, color, bold);
        return box;
    }

    static void run(XSLFTextParagraph p, String text, double size, Color color, boolean bold) {
        XSLFTextRun r = p.addNewTextRun();
        r.setText(text);
        r.setFontSize(size);
        r.setFontColor(color);
        r.setBold(bold);
    }

    static void note(XMLSlideShow show, XSLFSlide slide, boolean on, String text) {
        if (!on) return;
        XSLFNotes notes = show.getNotesSlide(slide);
        for (XSLFTextShape s : notes.getPlaceholders()) {
            if (s.getTextType() == Placeholder.BODY) {
                s.setText(text);
                return;
            }
        }
    }

    /** Speech notes for a .pptx of any origin: each slide's note is spoken from its own texts, in English when asked. */
    static byte[] addNotes(byte[] pptx, boolean english) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(pptx))) {
            List<XSLFSlide> all = show.getSlides();
            for (int i = 0; i < all.size(); i++) {
                List<String> texts = new ArrayList<>();
                for (XSLFShape sh : all.get(i).getShapes()) {
                    if (sh instanceof XSLFTextShape) for (String t : ((XSLFTextShape) sh).getText().split("\n")) if (!t.trim().isEmpty()) texts.add(t.trim());
                }
                String speech = english ? (texts.isEmpty() ? "Please explain this slide with its pictures."
                        : (i == 0 ? "Hello everyone, today's topic is \"" + texts.get(0) + "\"." : "This slide covers \"" + texts.get(0) + "\".")
                        + (texts.size() > 1 ? " It includes: " + String.join("; ", texts.subList(1, texts.size())) + "." : ""))
                        : texts.isEmpty() ? "这一页请结合图示进行讲解。"
                        : (i == 0 ? "大家好，今天分享的主题是“" + texts.get(0) + "”。" : "这一页讲“" + texts.get(0) + "”。")
                        + (texts.size() > 1 ? "主要包括：" + String.join("；", texts.subList(1, texts.size())) + "。" : "");
                note(show, all.get(i), true, speech);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            show.write(out);
            return out.toByteArray();
        }
    }

    // ------------------------------------------------------------------ works

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> works(LocalServer.Call c) {
        return (List<Map<String, Object>>) LocalServer.table("works").computeIfAbsent(uid(c), k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    static Map<String, Object> work(LocalServer.Call c, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        List<Map<String, Object>> list = works(c);
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) if (value.equals(list.get(i).get(key))) return list.get(i);
        }
        return null;
    }

    static Map<String, Object> newWork(LocalServer.Call c, String name, String outlineId, String templateId, String src) throws IOException {
        Template t = template(templateId);
        String cover = t == null ? null : cover(c, t);
        Map<String, Object> w = map("id", "w" + SEQ.getAndIncrement(), "pptName", name, "outlineId", outlineId,
                "taskId", "t" + System.currentTimeMillis() + SEQ.getAndIncrement(), "traceId", UUID.randomUUID().toString(),
                "templateId", templateId, "remarkStage", "0", "status", 0, "reason", "", "pptSrc", src, "fileUrl", null,
                "coverLinkAll", cover, "newCoverLink", cover, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        works(c).add(w);
        return w;
    }

    /** The renderer's generation: the work's .pptx from the outline and template, progress per page, then the result. */
    static Object pptTaskStream(LocalServer.Call c) throws IOException {
        Node root = outline(c.param("outlineId"));
        if (root == null) return event(c, reply(400, "大纲不存在", null));
        Template t = template(c.param("templateId"));
        if (t == null) return event(c, reply(400, "模板不存在", null));
        int pay = spend(c);
        if (pay != 0) return event(c, noPoints(pay));
        Map<String, Object> w = newWork(c, root.title, c.param("outlineId"), t.id, "0");
        int total = slideCount(root);
        for (int i = 1; i <= total; i++) c.event(map("code", 200, "type", "progress", "data", map("current", i, "total", total)));
        w.put("fileUrl", c.saveFile(w.get("id") + "_" + LocalServer.safeName(root.title) + ".pptx", pptx(root, t, false)));
        w.put("status", 1);
        Map<String, Object> done = map("recordId", w.get("id"), "taskId", w.get("taskId"), "traceId", w.get("traceId"),
                "url", w.get("fileUrl"), "total", total, "slides", slides(root));
        if (!c.stream) return LocalServer.ok(done);
        c.event(map("code", 200, "type", "end", "data", done));
        return null;
    }

    static Object event(LocalServer.Call c, Map<String, Object> reply) {
        if (!c.stream) return reply;
        c.event(reply);
        return null;
    }

    static Object recordJson(LocalServer.Call c) {
        Map<String, Object> w = work(c, "taskId", c.param("taskId"));
        if (w == null) w = work(c, "outlineId", c.param("outlineId"));
        if (w == null) return reply(400, "作品不存在", null);
        Node root = outline((String) w.get("outlineId"));
        return LocalServer.ok(map("recordId", w.get("id"), "pptName", w.get("pptName"), "taskId", w.get("taskId"), "templateId", w.get("templateId"),
                "url", w.get("fileUrl"), "remarkStage", w.get("remarkStage"), "slides", root == null ? null : slides(root)));
    }

    static Object listWorks(LocalServer.Call c) {
        List<Map<String, Object>> all = new ArrayList<>(works(c));
        Collections.reverse(all);
        boolean filter = hasText(c, "status");
        int status = num(c.param("status"));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> w : all) {
            boolean failed = num(w.get("status")) == 2 || "3".equals(w.get("remarkStage"));
            if (!filter || (status == 2 ? failed : num(w.get("status")) == status)) hits.add(w);
        }
        int page = Math.max(1, num(c.param("pageNo"))), size = num(c.param("pageSize")) > 0 ? num(c.param("pageSize")) : 20;
        List<Object> record = new ArrayList<>(hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size)));
        return LocalServer.ok(map("total", hits.size(), "record", record, "prefixUrl", c.server + "/files/"));
    }

    static Object editWork(LocalServer.Call c) {
        Map<String, Object> w = work(c, "id", c.param("id"));
        if (w == null) return reply(400, "作品不存在", null);
        if ("1".equals(c.param("delFlag"))) {
            works(c).remove(w);
            return LocalServer.ok(null);
        }
        if (c.param().has("pptName")) {
            String name = c.param("pptName").trim();
            if (name.isEmpty()) return reply(400, "名称不能为空", null);
            List<String> bad = illegal(name);
            if (!bad.isEmpty()) return reply(417, "内容包含敏感词", map("illegalTexts", bad));
            w.put("pptName", name);
        }
        return LocalServer.ok(null);
    }

    static Object downloadUrl(LocalServer.Call c) {
        Map<String, Object> w = null;
        for (Map<String, Object> x : works(c)) if (c.param("outlineId").equals(x.get("outlineId")) && x.get("fileUrl") != null) w = x;
        if (w == null) return reply(400, "作品尚未生成完成", null);
        return LocalServer.ok(map("url", w.get("fileUrl")));
    }

    static Object generateRemark(LocalServer.Call c) {
        Map<String, Object> w = work(c, "taskId", c.param("taskId"));
        if (w == null || w.get("fileUrl") == null) return reply(400, "作品不存在", null);
        if ("1".equals(w.get("remarkStage"))) return reply(400, "演讲稿正在生成中", null);
        int pay = spend(c);
        if (pay != 0) return noPoints(pay);
        w.put("remarkStage", "1");
        TASKS.submit(() -> {
            try {
                byte[] data = fileBytes(c, (String) w.get("fileUrl"));
                w.put("fileUrl", c.saveFile(w.get("id") + "_notes_" + LocalServer.safeName((String) w.get("pptName")) + ".pptx", addNotes(data, false)));
                w.put("remarkStage", "2");
            } catch (Exception e) {
                w.put("reason", "演讲稿生成失败：" + e.getMessage());
                w.put("remarkStage", "3");
            }
        });
        return LocalServer.ok(map("taskId", w.get("taskId")));
    }

    /** Speech notes for the user's own file: a new work (pptSrc "1") whose file is the notes version. */
    static Object userRemark(LocalServer.Call c) throws IOException {
        byte[] data = fileBytes(c, c.param("url"));
        if (data == null) return reply(400, "文件不存在，请重新上传", null);
        int pay = spend(c);
        if (pay != 0) return noPoints(pay);
        String name = c.param("fileName").replaceAll("\\.(pptx?|PPTX?)$", "");
        Map<String, Object> w = newWork(c, name, null, null, "1");
        w.put("status", 1);
        w.put("remarkStage", "1");
        TASKS.submit(() -> {
            try {
                w.put("fileUrl", c.saveFile(w.get("id") + "_notes_" + LocalServer.safeName(name) + ".pptx", addNotes(data, english(c))));
                w.put("remarkStage", "2");
            } catch (Exception e) {
                w.put("reason", "无法读取该文件，请上传 .pptx 文件");
                w.put("remarkStage", "3");
            }
        });
        return LocalServer.ok(map("recordId", w.get("id"), "taskId", w.get("taskId")));
    }

    /** Paper modes by tiradeType: the occasion, then the closing chapter and its points. */
    static final String[][] TIRADE = {{"毕业答辩", "致谢", "感谢导师的悉心指导", "感谢答辩委员会各位老师的批评指正"},
            {"开题报告", "研究计划与进度安排", "文献调研与方案设计", "实验实施与数据分析", "论文撰写与修改完善"},
            {"课程汇报", "课程收获与总结", "知识要点回顾", "学习体会与不足", "后续学习计划"}};

    /** A work made in the background from an uploaded file: its own structure, the chosen template. */
    static Object asyncTask(LocalServer.Call c) throws IOException {
        Template t = template(c.param("templateId"));
        if (t == null) return reply(400, "模板不存在", null);
        String ref = c.param("content");
        byte[] data = fileBytes(c, ref);
        if (data == null) return reply(400, "文件不存在，请重新上传", null);
        String text = text(data, fileName(ref));
        List<String> bad = illegal(text);
        if (!bad.isEmpty()) return reply(417, "内容包含敏感词", LocalServer.GSON.toJson(map("illegalTexts", bad)));
        int pay = spend(c);
        if (pay != 0) return noPoints(pay);
        String name = fileName(ref).replaceAll("\\.[A-Za-z0-9]+$", "");
        // paper modes: the deck is made for the occasion (defence, proposal, course report)
        int tirade = Arrays.asList("respondent", "report", "paper").indexOf(c.param("tiradeType"));
        Map<String, Object> w = newWork(c, tirade < 0 ? name : name + "-" + TIRADE[tirade][0], null, t.id, "0");
        boolean en = english(c);
        TASKS.submit(() -> {
            try {
                Node root = fromText(text, true, true, c);
                if (root == null || root.kids().isEmpty()) throw new IOException("文件内容为空");
                if (tirade >= 0) {
                    Node end = root.add(new Node(TIRADE[tirade][1], 2)).add(new Node(TIRADE[tirade][1], 3));
                    for (int i = 2; i < TIRADE[tirade].length; i++) end.add(new Node(TIRADE[tirade][i], 4));
                }
                normalize(root, true, en);
                if (root.title.isEmpty()) root.title = name;
                String id = "o" + System.currentTimeMillis() + SEQ.getAndIncrement();
                LocalServer.table("outlines").put(id, map("uid", uid(c), "tree", root, "language", c.param("language"), "full", true));
                w.put("outlineId", id);
                w.put("fileUrl", c.saveFile(w.get("id") + "_" + LocalServer.safeName(name) + ".pptx", pptx(root, t, false)));
                w.put("status", 1);
            } catch (Exception e) {
                w.put("reason", "生成失败：" + e.getMessage());
                w.put("status", 2);
            }
        });
        return LocalServer.ok(map("taskId", w.get("taskId")));
    }

    // ------------------------------------------------------------------ materials, charts, models

    static final String[][] MATERIAL_CATS = {
            {"7", "汇报PPT", "ppt"}, {"1", "图标PPT", "ppt"}, {"29", "节日PPT", "ppt"}, {"10", "规划PPT", "ppt"},
            {"31", "人资", "word"}, {"32", "行政", "word"}, {"33", "财务", "word"}, {"28", "教学", "word"},
            {"48", "表格", "chart"}, {"51", "饼图", "chart"}, {"45", "折线图", "chart"}, {"47", "柱形图", "chart"}};

    static Object materialCategories() {
        List<Object> ppts = new ArrayList<>(), words = new ArrayList<>(), charts = new ArrayList<>();
        int order = 1;
        for (String[] m : MATERIAL_CATS) {
            Map<String, Object> item = map("id", m[0], "cateid", m[0], "catename", m[1], "orderid", String.valueOf(order++), "filetype", m[2]);
            ("ppt".equals(m[2]) ? ppts : "word".equals(m[2]) ? words : charts).add(item);
        }
        return LocalServer.v3("ppts", ppts, "words", words, "charts", charts);
    }

    static Object materialList(LocalServer.Call c, boolean charts) throws IOException {
        String cate = c.param("cateid"), kw = c.param("keyword").trim();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (int ci = 0; ci < MATERIAL_CATS.length; ci++) {
            String[] m = MATERIAL_CATS[ci];
            if (charts != "chart".equals(m[2]) && kw.isEmpty()) continue;
            if (!cate.isEmpty() && !cate.equals(m[0])) continue;
            for (int i = 1; i <= 6; i++) {
                String title = m[1] + "素材" + i;
                if (!kw.isEmpty() && !title.contains(kw)) continue;
                String id = m[0] + "0" + i;
                int cc = ci, ii = i;
                String cover = file(c, "mat_" + id + ".png", () -> png(COLORS[(cc + ii) % COLORS.length], ii % 5, 320, 200));
                String second = file(c, "mat_" + id + "_2.png", () -> png(COLORS[(cc + ii + 1) % COLORS.length], (ii + 2) % 5, 320, 200));
                hits.add(map("resourceid", id, "filetitle", title, "filetype", m[2], "cateid", m[0], "foldname", "files/mat_" + id + "_",
                        "coverurl", cover, "new_coverurl", cover, "previewList", Arrays.asList(cover, second)));
            }
        }
        int page = Math.max(1, num(c.param("page"))), size = num(c.param("pageSize")) > 0 ? num(c.param("pageSize")) : 20;
        List<Object> list = new ArrayList<>(hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size)));
        return LocalServer.v3("data", map("total", hits.size(), "list", list));
    }

    static Object materialDownload(LocalServer.Call c) throws IOException {
        String id = c.param("fileid");
        for (int ci = 0; ci < MATERIAL_CATS.length; ci++) {
            String[] m = MATERIAL_CATS[ci];
            for (int i = 1; i <= 6; i++) {
                if (!(m[0] + "0" + i).equals(id)) continue;
                String title = m[1] + "素材" + i;
                String ext = "ppt".equals(m[2]) ? "pptx" : "word".equals(m[2]) ? "docx" : "xlsx";
                Template t = TEMPLATES.get((ci * 6 + i) % TEMPLATES.size());
                String url = file(c, "mat_" + id + "." + ext, () -> "pptx".equals(ext) ? pptx(sample(t), t, false)
                        : "docx".equals(ext) ? docx(title) : xlsx(title));
                return LocalServer.v3("file", Collections.singletonList(map("downUrl", url, "filetitle", title, "extension", ext)));
            }
        }
        return LocalServer.v3Failed("1", "资源不存在");
    }

    static byte[] docx(String title) throws IOException {
        try (XWPFDocument doc = new XWPFDocument()) {
            doc.createParagraph().createRun().setText(title);
            for (String s : new String[]{"一、目的", "二、适用范围", "三、具体内容", "四、附则"}) doc.createParagraph().createRun().setText(s);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.write(out);
            return out.toByteArray();
        }
    }

    static byte[] xlsx(String title) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            Sheet sheet = wb.createSheet("数据");
            String[] head = {"项目", "第一季度", "第二季度", "第三季度", "第四季度"};
            Row r0 = sheet.createRow(0);
            for (int j = 0; j < head.length; j++) r0.createCell(j).setCellValue(head[j]);
            for (int i = 1; i <= 4; i++) {
                Row r = sheet.createRow(i);
                r.createCell(0).setCellValue(title + " " + i);
                for (int j = 1; j < head.length; j++) r.createCell(j).setCellValue(10 * i + 5 * j);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            wb.write(out);
            return out.toByteArray();
        }
    }

    static final List<Object> MODELS = Arrays.asList(
            map("id", "2", "icon", "", "code", "10002", "name", "DeepSeek", "en_name", "DeepSeek", "desc", "大纲层级清晰，适配专业场景", "en_desc", "Clear outlines", "order_num", "0", "is_default", "1"),
            map("id", "3", "icon", "", "code", "10003", "name", "豆包", "en_name", "Doubao AI", "desc", "适合营销策划、新媒体运营类PPT", "en_desc", "Marketing decks", "order_num", "0", "is_default", "0"),
            map("id", "4", "icon", "", "code", "10004", "name", "文心一言", "en_name", "ERNIE Bot", "desc", "适合政府报告、教育培训类PPT", "en_desc", "Formal reports", "order_num", "0", "is_default", "0"),
            map("id", "5", "icon", "", "code", "10005", "name", "智谱清言", "en_name", "Zhipu AI", "desc", "适合学术汇报或技术文档类PPT", "en_desc", "Academic decks", "order_num", "0", "is_default", "0"));
}
