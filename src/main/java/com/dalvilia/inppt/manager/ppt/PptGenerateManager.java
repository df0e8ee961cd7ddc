package com.dalvilia.inppt.manager.ppt;

import com.dalvilia.inppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.inppt.network.ppt.PPTStreamRequest;

import java.util.HashMap;

import okhttp3.sse.EventSource;

/**
 * Starts the outline streams: each method sends the PPTStreamRequest command for its source (topic,
 * file, long text, outline, courseware, workplace form); the listener gets the events "id",
 * "stream" and "terminate".
 */
public class PptGenerateManager {
    private static volatile PptGenerateManager instance;

    public static PptGenerateManager getInstance() {
        if (instance == null) {
            synchronized (PptGenerateManager.class) {
                if (instance == null) {
                    instance = new PptGenerateManager();
                }
            }
        }
        return instance;
    }

    private PPTStreamRequest request() {
        return PPTStreamRequest.getInstance();
    }

    /** {mainIdea, language, sheet, audience, scene, reporter}: an outline of chapters, sections and points. */
    public EventSource generateFromTheme(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutline(params, listener);
    }

    /** As generateFromTheme, with the text of every point. */
    public EventSource generateFromThemeFull(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineIntegration(params, listener);
    }

    /** {language, content, plugins}: an outline summarising the file. */
    public EventSource generateFromContent(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestOutlinePluginStream(params, listener);
    }

    public EventSource generateFromContentFull(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineIntegration(params, listener);
    }

    /** {language, longText}: an outline summarising the text. */
    public EventSource generateFromLongText(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineByLongText(params, listener);
    }

    /** {language, outlineText}: the text laid out whole over the pages. */
    public EventSource generateFromLongTextFull(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineByTirade(params, listener);
    }

    /** {language, longText}: keeps the text's own headings. */
    public EventSource generateFromLongTextOriginal(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineIntegrationByOriginal(params, listener);
    }

    /** {outlineText, hasContent}: the user's outline, with the points' text when hasContent. */
    public EventSource generateFromOutline(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        if (Boolean.TRUE.equals(params.get("hasContent"))) {
            return request().requestGetStreamOutlineByOutlineIntegration(params, listener);
        }
        return request().requestGetStreamOutlineByOutline(params, listener);
    }

    /** {period, course, grade, teachingPurpose, teachingContent | form keys}: a lesson's outline. */
    public EventSource generateCourseware(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineIntegration4Courseware(params, listener);
    }

    /** {type, form keys}: an outline for a workplace / medical / paper form. */
    public EventSource generateWorkplace(HashMap<String, Object> params, OnPPTStreamChatListener listener) {
        return request().requestGetStreamOutlineSpecialSubjectIntegration(params, listener);
    }
}
