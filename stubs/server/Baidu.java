/*
 * Stands in for Baidu's AI endpoints the app calls (aip.baidubce.com): token, image and text
 * censor, OCR, keywords, summary and text correction. Each answer is worked out from the request's
 * own data (no AI here): tokens are issued per run and checked, an image passes the censor when its
 * bytes are a picture, OCR hands the picture to Debian's tesseract (chi_sim+eng) and answers the
 * lines it reads, keywords are the most frequent words, the summary is the leading sentences, and
 * correction returns the text as sent.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Baidu {

    static void register() {
        LocalServer.onPath("/oauth/2.0/token", call -> {
            // Any non-empty client_id gets a token and client_secret is never read here, while
            // Baidu issues a token only for a registered client id with its matching secret.
            if (!"client_credentials".equals(call.query.get("grant_type")) || call.query.getOrDefault("client_id", "").isEmpty()) {
                return map("error", "invalid_client", "error_description", "unknown client id");
            }
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            LocalServer.table("baidu_tokens").put(token, call.query.get("client_id"));
            return map("access_token", token, "expires_in", 2592000);
        });
        LocalServer.onPath("/rest/2.0/solution/v1/img_censor/", call -> checked(call, () -> {
            boolean picture = image(form(call).get("image")) != null;
            return map("log_id", System.currentTimeMillis(), "conclusion", picture ? "合规" : "不合规", "conclusionType", picture ? 1 : 2);
        }));
        LocalServer.onPath("/rest/2.0/solution/v1/text_censor/", call -> checked(call, () -> {
            String text = form(call).getOrDefault("text", "");
            if (text.isEmpty()) return map("error_code", 216100, "error_msg", "invalid param");
            // Any non-empty text is judged compliant (conclusionType 1) in this stub, whereas
            // Baidu's censor can return a non-compliant or suspect conclusion for the text it
            // reads.
            return map("log_id", System.currentTimeMillis(), "conclusion", "合规", "conclusionType", 1);
        }));
        LocalServer.onPath("/rest/2.0/ocr/", call -> checked(call, () -> {
            BufferedImage img = image(form(call).get("image"));
            if (img == null) return map("error_code", 216201, "error_msg", "image format error");
            List<Object> words = new ArrayList<>();
            for (String line : tesseract(img)) words.add(map("words", line));
            return map("log_id", System.currentTimeMillis(), "words_result_num", words.size(), "words_result", words);
        }));
        LocalServer.onPath("/rpc/2.0/nlp/v1/txt_keywords_extraction", call -> checked(call, () -> {
            StringBuilder text = new StringBuilder();
            JsonElement t = call.envelope.get("text");
            if (t != null && t.isJsonArray()) t.getAsJsonArray().forEach(e -> text.append(e.isJsonNull() ? "" : e.getAsString()).append(' '));
            int num = call.envelope.has("num") ? call.envelope.get("num").getAsInt() : 5;
            Map<String, Integer> counts = new LinkedHashMap<>();
            Matcher m = Pattern.compile("[\\p{IsHan}]{2,4}|[\\p{L}\\p{N}]{2,}").matcher(text);
            while (m.find()) counts.merge(m.group(), 1, Integer::sum);
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((x, y) -> y.getValue() - x.getValue());
            List<Object> results = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(num, sorted.size()))) {
                // The score is the word's count over the top word's count, so a word found 3 times
                // beside a top word found 6 times scores 0.5; Baidu's scores come from its model,
                // not from counts.
                results.add(map("word", e.getKey(), "score", e.getValue() / (double) sorted.get(0).getValue()));
            }
            return map("log_id", System.currentTimeMillis(), "results", results);
        }));
        LocalServer.onPath("/rpc/2.0/nlp/v1/news_summary", call -> checked(call, () -> {
            String content = string(call.envelope, "content");
            int max = call.envelope.has("max_summary_len") ? call.envelope.get("max_summary_len").getAsInt() : 200;
            StringBuilder summary = new StringBuilder();
            for (String sentence : content.split("(?<=[。！？!?.])")) {
                if (summary.length() + sentence.length() > max) break;
                summary.append(sentence);
            }
            if (summary.length() == 0) summary.append(content, 0, Math.min(max, content.length()));
            return map("log_id", System.currentTimeMillis(), "summary", summary.toString().trim());
        }));
        LocalServer.onPath("/rpc/2.0/nlp/v1/ecnet", call -> checked(call, () -> {
            String text = string(call.envelope, "text");
            return map("log_id", System.currentTimeMillis(), "text", text,
                    "item", map("correct_query", text, "score", 0, "vec_fragment", Collections.emptyList()));
        }));
    }

    interface Answer {
        Object get() throws Exception;
    }

    /** Answers only for a token this run issued, as Baidu does. */
    private static Object checked(LocalServer.Call call, Answer answer) throws Exception {
        // A token stays valid here whatever its age, though the token reply gives expires_in
        // 2592000 seconds (30 days), after which Baidu rejects it.
        if (!LocalServer.table("baidu_tokens").containsKey(call.query.getOrDefault("access_token", ""))) {
            return map("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        return answer.get();
    }

    private static Map<String, String> form(LocalServer.Call call) throws Exception {
        return LocalServer.parseQuery(call.rawBody);
    }

    private static BufferedImage image(String base64) {
        try {
            return base64 == null ? null : ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The text lines Debian's tesseract reads in the picture (chi_sim+eng), blank lines left out. */
    private static List<String> tesseract(BufferedImage img) throws Exception {
        Path file = Files.createTempFile("ocr", ".png");
        try {
            ImageIO.write(img, "png", file.toFile());
            Process p = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("tesseract failed");
            List<String> lines = new ArrayList<>();
            for (String line : out.split("\\r?\\n")) if (!line.trim().isEmpty()) lines.add(line.trim());
            return lines;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
