package com.dalvilia.inppt.manager.ppt;

import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.network.ppt.PPTRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.sse.EventSource;

/**
 * The PPT screens' one door to the PPT API: each method sends the PPTRequest command that does its
 * job with the caller's parameters and hands back the request, so the caller can cancel it.
 */
public class PptManager {
    private static volatile PptManager instance;

    public static PptManager getInstance() {
        if (instance == null) {
            synchronized (PptManager.class) {
                if (instance == null) {
                    instance = new PptManager();
                }
            }
        }
        return instance;
    }

    private static HashMap<String, Object> map(Map<String, Object> params) {
        return params instanceof HashMap ? (HashMap<String, Object>) params : new HashMap<>(params);
    }

    private PPTRequest request() {
        return PPTRequest.getInstance();
    }

    /** {outlineId}: the finished outline tree. */
    public EventSource getOutline(Map<String, Object> params, OnPPTListener listener) {
        return request().requestQueryOutLine(map(params), listener);
    }

    /** {outlineId, markDownStr, outline, isTirade}: saves the edited outline. */
    public EventSource updateOutline(Map<String, Object> params, OnPPTListener listener) {
        return request().requestEditOutline(map(params), listener);
    }

    /** {language, content, reporter, tiradeType, modelCode, templateId, isCustomCover}: makes a work from a file, in the background. */
    public EventSource createTask(Map<String, Object> params, OnPPTListener listener) {
        return request().requestSubmitAsyncPptTask(map(params), listener);
    }

    /** {userId}: data true while a background task of the user is running. */
    public EventSource checkAsyncTask(Map<String, Object> params, OnPPTListener listener) {
        return request().requestCheckAsyncTask(map(params), listener);
    }

    /** {content}: checks an uploaded file ("< file>name< /file><url>url</url>") before it is used. */
    public EventSource checkContent(Map<String, Object> params, OnPPTListener listener) {
        return request().requestPreCheckFile(map(params), listener);
    }

    public EventSource submitContent(Map<String, Object> params, OnPPTListener listener) {
        return checkContent(params, listener);
    }

    /** {pageNo, pageSize, isCustomCover, classifyCode}: the templates of a category. */
    public EventSource getTemplateList(Map<String, Object> params, OnPPTListener listener) {
        return request().requestListPptTemplateByClassify(map(params), listener);
    }

    /** {pageNo, pageSize, isCustomCover}: the user's collected templates. */
    public EventSource getCollectTemplateList(Map<String, Object> params, OnPPTListener listener) {
        return request().requestCollectionPptList(map(params), listener);
    }

    /** {pageNo, pageSize, isCustomCover, classifyCode?, styleCodes?, colorCodes?, keywords?}: templates by filter. */
    public EventSource loadTemplates(Map<String, Object> params, OnPPTListener listener) {
        return request().requestListPptTemplate(map(params), listener);
    }

    public EventSource fetchTemplates(Map<String, Object> params, OnPPTListener listener) {
        return loadTemplates(params, listener);
    }

    public EventSource searchTemplates(Map<String, Object> params, OnPPTListener listener) {
        return loadTemplates(params, listener);
    }

    /** {}: the template categories. */
    public EventSource getTemplateCategoryList(Map<String, Object> params, OnPPTListener listener) {
        return request().requestListTemplateLabel(map(params), listener);
    }

    /** {flag: "style" | "color"}: the style or colour filters. */
    public EventSource getTemplateStyleList(Map<String, Object> params, OnPPTListener listener) {
        return request().requestListTemplateStyleOrColor(map(params), listener);
    }

    /** {templateId, status}: status "0" collects the template, "1" uncollects it. */
    public EventSource updateCollectStatus(Map<String, Object> params, OnPPTListener listener) {
        return request().requestEditCollectionPpt(map(params), listener);
    }

    /** {userId, taskId?}: data true while speech notes are being made. */
    public EventSource queryRemarkStatus(Map<String, Object> params, OnPPTListener listener) {
        return request().requestCheckRemark(map(params), listener);
    }

    public EventSource queryVoiceStatus(Map<String, Object> params, OnPPTListener listener) {
        return queryRemarkStatus(params, listener);
    }

    /** {traceId, userId, taskId}: makes the speech notes of a work. */
    public EventSource generateRemark(Map<String, Object> params, OnPPTListener listener) {
        return request().requestGenerateRemark(map(params), listener);
    }

    public EventSource submitVoiceTask(Map<String, Object> params, OnPPTListener listener) {
        return generateRemark(params, listener);
    }

    /** {fileName, fileType, url}: speech notes for the user's own .ppt / .pptx file. */
    public EventSource generatePpt(Map<String, Object> params, OnPPTListener listener) {
        return request().requestGenerateUserRemark(map(params), listener);
    }

    /** {pageNo, pageSize, taskId, status?, time, isCustomCover}: the user's works. */
    public EventSource fetchWorks(Map<String, Object> params, OnPPTListener listener) {
        return request().requestListPptRecord(map(params), listener);
    }

    /** {id, pptName?, delFlag?}: renames or deletes a work. */
    public EventSource modifyWork(Map<String, Object> params, OnPPTListener listener) {
        return request().requestEditPptInfo(map(params), listener);
    }

    /** {outlineId}: data.url, the work's .pptx. */
    public EventSource getDownloadUrl(Map<String, Object> params, OnPPTListener listener) {
        return request().requestPptGenerateFile(map(params), listener);
    }

    /** {content (markdown), language}: data.output, the polished markdown. */
    public EventSource embellish(Map<String, Object> params, OnPPTListener listener) {
        return request().requestEmbellish(map(params), listener);
    }

    public EventSource polishContent(Map<String, Object> params, OnPPTListener listener) {
        return embellish(params, listener);
    }

    /** {content (file URL), plugins: ["ChatFile"]}: data.results, a summary of the file. */
    public EventSource summarizeFile(Map<String, Object> params, OnPPTListener listener) {
        return request().requestOnePlugin(map(params), listener);
    }
}
