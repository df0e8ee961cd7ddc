/*
 * Stands in for the app's tools services: document conversion (/tools/document/api/: pdfConvert
 * 17400, wordConvert 17402, wordToImgConvert 17403), WPS conversion (/tools/wps/api/:
 * wpsPdfConvert 17429, wpsConvert2Pdf 17431, wpsConvert2Jpg 17432), the chat service
 * (/chat/api/: aigcText 1113 and the writing streams bdStream 14012, bdStreamNew 14013,
 * pseudoMaxBd 14019, magicChatStream 14038). (Uploads, getOssCredential 17601, and the document
 * summary, onePlugin 15066, are PptCommands'.)
 * Conversions are done for real on the file the url names (PDFBox 2 for PDF, Apache POI for
 * pptx / docx / xlsx and its scratchpad for the old binary ppt / doc); the source type is read from
 * the file's bytes. Writing streams are worked out from the request's own text (no AI here): the
 * outline and prompt texts are built from the topic and form answers, a rewrite swaps words of the
 * sent text.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

class ToolsCommands {

    static void register() {
        LocalServer.onPath("/tools/document/api/", call -> convert(call, false));
        LocalServer.onPath("/tools/wps/api/", call -> convert(call, true));
        LocalServer.onPath("/chat/api/", ToolsCommands::chat);
    }

    // ---------------------------------------------------------------- conversions

    private static Object convert(LocalServer.Call call, boolean wps) {
        try {
            byte[] source = read(call, call.param("url"));
            String from = type(source);
            String base = baseName(call.param("filename").isEmpty() ? call.param("url") : call.param("filename"));
            Map<String, Object> data = new HashMap<>();
            switch (call.c) {
                case "17400": // {url, type:pptx|docx|xlsx, ocr}
                case "17429": { // {url, officetype}
                    String to = call.param("17400".equals(call.c) ? "type" : "officetype");
                    if (!"pdf".equals(from)) return failed("请上传PDF文件");
                    byte[] out = "pptx".equals(to) ? pdfToPptx(source) : "xlsx".equals(to) ? pdfToXlsx(source) : pdfToDocx(source);
                    String url = call.saveFile(base + "_" + System.currentTimeMillis() + "." + ("pptx".equals(to) || "xlsx".equals(to) ? to : "docx"), out);
                    data.put(wps ? "downloadurl" : "fileurl", url);
                    break;
                }
                case "17402": // {url, fileType} -> pdf
                case "17431": { // {url, filename} -> pdf
                    String url = call.saveFile(base + "_" + System.currentTimeMillis() + ".pdf", toPdf(source, from));
                    data.put(wps ? "downloadurl" : "pdfurl", url);
                    break;
                }
                case "17403": // {url, fileType} -> one jpg of every page, one under the other (the app keeps the first url)
                case "17432": { // {url, filename} -> the same
                    List<BufferedImage> pages = pages("pdf".equals(from) ? source : toPdf(source, from));
                    int width = 0, height = 0;
                    for (BufferedImage page : pages) {
                        width = Math.max(width, page.getWidth());
                        height += page.getHeight();
                    }
                    BufferedImage all = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D g = all.createGraphics();
                    for (int i = 0, y = 0; i < pages.size(); y += pages.get(i++).getHeight()) g.drawImage(pages.get(i), 0, y, null);
                    g.dispose();
                    data.put(wps ? "downloadurls" : "imageurls", Arrays.asList(call.saveFile(base + "_" + System.currentTimeMillis() + ".jpg", jpeg(all))));
                    break;
                }
                default:
                    return failed("unknown command " + call.c);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("code", "0");
            reply.put("msg", "success");
            reply.put("data", data);
            return reply;
        } catch (Exception e) {
            return failed("转换失败: " + e.getMessage());
        }
    }

    private static Map<String, Object> failed(String msg) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", "1");
        reply.put("msg", msg);
        return reply;
    }

    /** A file this server stores (/files/...), else whatever the url serves. */
    static byte[] read(LocalServer.Call call, String url) throws Exception {
        if (url.isEmpty()) throw new IllegalArgumentException("no url");
        int i = url.indexOf("/files/");
        if (i >= 0 && url.startsWith(call.server)) {
            return Files.readAllBytes(call.files.resolve(LocalServer.safeName(URLDecoder.decode(url.substring(i + 7), "UTF-8"))));
        }
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** pdf, pptx, docx, xlsx, ppt, ole2 (other old binary Office: doc, xls) or txt, from the bytes. */
    static String type(byte[] data) throws Exception {
        if (data.length > 4 && new String(data, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) return "pdf";
        if (data.length > 4 && (data[0] & 0xff) == 0xD0 && (data[1] & 0xff) == 0xCF) {
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
                return fs.getRoot().hasEntry("PowerPoint Document") ? "ppt" : "ole2";
            }
        }
        if (data.length > 2 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (e.getName().startsWith("ppt/")) return "pptx";
                    if (e.getName().startsWith("word/")) return "docx";
                    if (e.getName().startsWith("xl/")) return "xlsx";
                }
            }
        }
        return "txt";
    }

    private static String baseName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        int dot = name.lastIndexOf('.');
        name = dot > 0 ? name.substring(0, dot) : name;
        return name.isEmpty() ? "file" : name;
    }

    /** The text of each PDF page. */
    static List<String> pdfPages(byte[] pdf) throws Exception {
        List<String> pages = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int p = 1; p <= doc.getNumberOfPages(); p++) {
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                pages.add(stripper.getText(doc));
            }
        }
        return pages;
    }

    private static byte[] pdfToDocx(byte[] pdf) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<String> pages = pdfPages(pdf);
            for (int p = 0; p < pages.size(); p++) {
                boolean first = true;
                for (String line : pages.get(p).split("\\r?\\n")) {
                    XWPFParagraph paragraph = doc.createParagraph();
                    paragraph.setPageBreak(p > 0 && first);
                    paragraph.createRun().setText(line);
                    first = false;
                }
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    private static byte[] pdfToXlsx(byte[] pdf) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<String> pages = pdfPages(pdf);
            for (int p = 0; p < pages.size(); p++) {
                XSSFSheet sheet = book.createSheet("第" + (p + 1) + "页");
                int r = 0;
                for (String line : pages.get(p).split("\\r?\\n")) {
                    if (line.trim().isEmpty()) continue;
                    String[] cells = line.trim().split("\\t|\\s{2,}");
                    org.apache.poi.xssf.usermodel.XSSFRow row = sheet.createRow(r++);
                    for (int c = 0; c < cells.length; c++) row.createCell(c).setCellValue(cells[c]);
                }
            }
            if (pages.isEmpty()) book.createSheet();
            book.write(out);
            return out.toByteArray();
        }
    }

    /** One slide per page, holding the page's picture. */
    private static byte[] pdfToPptx(byte[] pdf) throws Exception {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<BufferedImage> pages = pages(pdf);
            if (!pages.isEmpty()) show.setPageSize(new Dimension(pages.get(0).getWidth() * 72 / 110, pages.get(0).getHeight() * 72 / 110));
            for (BufferedImage page : pages) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(page, "png", png);
                XSLFPictureData picture = show.addPicture(png.toByteArray(), PictureData.PictureType.PNG);
                XSLFSlide slide = show.createSlide();
                slide.createPicture(picture).setAnchor(new Rectangle2D.Double(0, 0, show.getPageSize().getWidth(), show.getPageSize().getHeight()));
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    /** Page pictures of a PDF (110 dpi). */
    static List<BufferedImage> pages(byte[] pdf) throws Exception {
        List<BufferedImage> images = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            for (int p = 0; p < doc.getNumberOfPages(); p++) images.add(renderer.renderImageWithDPI(p, 110));
        }
        return images;
    }

    private static byte[] jpeg(BufferedImage image) throws Exception {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }

    /** A PDF of the document: slides drawn as pages, other documents as their text. */
    static byte[] toPdf(byte[] source, String from) throws Exception {
        if ("pdf".equals(from)) return source;
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            if ("pptx".equals(from) || "ppt".equals(from)) {
                try (SlideShow<?, ?> show = SlideShowFactory.create(new ByteArrayInputStream(source))) {
                    Dimension size = show.getPageSize();
                    for (Slide<?, ?> slide : show.getSlides()) {
                        BufferedImage image = new BufferedImage(size.width * 2, size.height * 2, BufferedImage.TYPE_INT_RGB);
                        Graphics2D g = image.createGraphics();
                        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                        g.setPaint(java.awt.Color.WHITE);
                        g.fillRect(0, 0, image.getWidth(), image.getHeight());
                        g.scale(2, 2);
                        slide.draw(g);
                        g.dispose();
                        PDPage page = new PDPage(new PDRectangle(size.width, size.height));
                        doc.addPage(page);
                        try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                            content.drawImage(LosslessFactory.createFromImage(doc, image), 0, 0, size.width, size.height);
                        }
                    }
                }
            } else {
                writeText(doc, text(source, from));
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** The plain text of a document. */
    static String text(byte[] source, String from) throws Exception {
        switch (from) {
            case "pdf":
                return String.join("\n", pdfPages(source));
            case "docx":
                try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(source)))) {
                    return extractor.getText();
                }
            case "pptx": {
                StringBuilder sb = new StringBuilder();
                try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(source))) {
                    show.getSlides().forEach(s -> s.getShapes().forEach(shape -> {
                        if (shape instanceof org.apache.poi.xslf.usermodel.XSLFTextShape) sb.append(((org.apache.poi.xslf.usermodel.XSLFTextShape) shape).getText()).append('\n');
                    }));
                }
                return sb.toString();
            }
            case "xlsx": {
                try (org.apache.poi.xssf.extractor.XSSFExcelExtractor extractor = new org.apache.poi.xssf.extractor.XSSFExcelExtractor(new XSSFWorkbook(new ByteArrayInputStream(source)))) {
                    return extractor.getText();
                }
            }
            case "ole2":
                try (POITextExtractor extractor = ExtractorFactory.createExtractor(new ByteArrayInputStream(source))) {
                    return extractor.getText();
                }
            default:
                return new String(source, StandardCharsets.UTF_8);
        }
    }

    /** Writes text onto A4 pages, wrapped to the page width, in a font that can show it. */
    private static void writeText(PDDocument doc, String text) throws Exception {
        PDFont font = PDType1Font.HELVETICA;
        for (String path : Arrays.asList("/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf",
                "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc", "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")) {
            if (new File(path).isFile() && !path.endsWith(".ttc")) {
                font = PDType0Font.load(doc, new File(path));
                break;
            }
        }
        float size = 11, leading = 16, margin = 50, width = PDRectangle.A4.getWidth() - 2 * margin;
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\\r?\\n")) {
            StringBuilder line = new StringBuilder();
            for (char ch : paragraph.toCharArray()) {
                String c = String.valueOf(ch);
                try {
                    font.encode(c);
                } catch (Exception e) {
                    c = "?";
                }
                if (font.getStringWidth(line + c) / 1000 * size > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
            lines.add(line.toString());
        }
        int perPage = (int) ((PDRectangle.A4.getHeight() - 2 * margin) / leading);
        for (int start = 0; start < lines.size() || start == 0; start += perPage) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.beginText();
                content.setFont(font, size);
                content.setLeading(leading);
                content.newLineAtOffset(margin, PDRectangle.A4.getHeight() - margin);
                for (String line : lines.subList(start, Math.min(lines.size(), start + perPage))) {
                    content.showText(line.replace("\t", " "));
                    content.newLine();
                }
                content.endText();
            }
            if (lines.isEmpty()) break;
        }
    }

    // ---------------------------------------------------------------- replies

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> reply = LocalServer.ok(null);
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    // ---------------------------------------------------------------- chat service

    private static Object chat(LocalServer.Call call) {
        if ("1113".equals(call.c)) { // aigcText {content}: the text marked as AI-generated
            String content = call.param("content");
            if (content.trim().isEmpty()) return fail(400, "内容为空");
            Map<String, Object> data = new HashMap<>();
            data.put("aigcString", content + "\n\n（本内容由AI生成）");
            return LocalServer.ok(data);
        }
        String text;
        String reasoning;
        JsonObject p = call.param();
        List<String> conditions = new ArrayList<>();
        JsonElement list = p.get("conditions");
        if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(e -> conditions.add(e.isJsonPrimitive() ? e.getAsString() : e.toString()));
        if ("14019".equals(call.c)) {
            int intensity = p.has("intensity") ? p.get("intensity").getAsInt() : 50;
            reasoning = "按改写强度" + intensity + "替换原文中的常用词语。";
            text = rewrite(call.param("content"), intensity);
        } else if ("259".equals(call.param("promptId"))) {
            String topic = conditions.isEmpty() ? call.param("content") : conditions.get(0);
            reasoning = "围绕主题“" + topic + "”列出章节。";
            text = outline(topic);
        } else {
            Map<String, String> answers = new java.util.LinkedHashMap<>();
            JsonElement map = p.get("conditionsmap");
            if (map != null && map.isJsonObject()) map.getAsJsonObject().entrySet().forEach(e -> answers.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            for (int i = 0; i < conditions.size(); i++) answers.putIfAbsent("要求" + (i + 1), conditions.get(i));
            if (answers.isEmpty() && !call.param("content").isEmpty()) answers.put("内容", call.param("content"));
            if (answers.isEmpty()) {
                call.event(map("code", "1", "msg", "请填写创作内容"));
                return null;
            }
            reasoning = "整理所填写的" + answers.size() + "项要求。";
            text = compose(answers);
        }
        call.event(map("code", "0", "data", map("reasoningResult", reasoning, "result", "", "isEnd", false)));
        for (int i = 0; i < text.length(); i += 24) {
            boolean end = i + 24 >= text.length();
            call.event(map("code", "0", "data", map("reasoningResult", "", "result", text.substring(i, Math.min(text.length(), i + 24)), "isEnd", end)));
        }
        return null;
    }

    private static final String[][] SYNONYMS = {{"但是", "然而"}, {"因为", "由于"}, {"所以", "因此"}, {"非常", "十分"}, {"很多", "许多"},
            {"我们", "咱们"}, {"重要", "关键"}, {"开始", "着手"}, {"问题", "难题"}, {"提高", "提升"}, {"使用", "运用"}, {"方法", "方式"},
            {"good", "fine"}, {"very", "really"}, {"use", "apply"}, {"but", "however"}};

    /** The text with as many word pairs swapped as the intensity (0..100) asks for. */
    static String rewrite(String text, int intensity) {
        int n = Math.max(1, SYNONYMS.length * Math.max(0, Math.min(100, intensity)) / 100);
        String out = text;
        for (int i = 0; i < n; i++) out = out.replace(SYNONYMS[i][0], "\u0000" + i + "\u0000").replace(SYNONYMS[i][1], SYNONYMS[i][0]);
        for (int i = 0; i < n; i++) out = out.replace("\u0000" + i + "\u0000", SYNONYMS[i][1]);
        return out;
    }

    /** A markdown outline of the topic (the outline screen reads # / ## / ### lines). */
    static String outline(String topic) {
        String[][] parts = {{"概述", "背景", "意义"}, {"现状分析", "主要情况", "存在的问题"}, {"核心内容", "关键要点", "实践案例"}, {"总结与展望", "主要结论", "下一步计划"}};
        String[] numbers = {"一", "二", "三", "四"};
        StringBuilder sb = new StringBuilder("# ").append(topic).append("\n");
        for (int i = 0; i < parts.length; i++) {
            sb.append("## ").append(numbers[i]).append("、").append(i == 0 ? topic : "").append(parts[i][0]).append("\n");
            for (int j = 1; j < parts[i].length; j++) sb.append("### ").append(i + 1).append('.').append(j).append(' ').append(parts[i][j]).append("\n");
        }
        return sb.toString();
    }

    /** A draft laid out from the form's answers. */
    static String compose(Map<String, String> answers) {
        StringBuilder sb = new StringBuilder();
        String first = answers.values().iterator().next();
        sb.append(first).append("\n\n");
        for (Map.Entry<String, String> e : answers.entrySet()) sb.append(e.getKey().trim()).append("：").append(e.getValue()).append("\n");
        sb.append("\n围绕").append(String.join("、", answers.values())).append("，以上内容已按要求整理成文，可在此基础上继续修改完善。");
        return sb.toString();
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
