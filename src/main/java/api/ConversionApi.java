package api;

import com.dalvilia.inppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.inppt.network.tools.ToolsRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.sse.EventSource;

/**
 * The conversion screens' calls on ToolsRequest. "fileType" names the source type, "type" /
 * "officetype" the target, "filename" the uploaded file's name; the normal buttons use the
 * document service, the advanced ones the WPS service.
 */
public class ConversionApi {
    private static final ConversionApi instance = new ConversionApi();

    public static ConversionApi getInstance() {
        return instance;
    }

    private static HashMap<String, Object> map(Map<String, Object> params) {
        return params instanceof HashMap ? (HashMap<String, Object>) params : new HashMap<>(params);
    }

    /** PDF to pptx / docx / xlsx {url, type, ocr}. */
    public EventSource convertWithOcr(Map<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestPdfConvert(map(params), listener);
    }

    /** PDF to images {url, fileType}. */
    public EventSource convertByFileType(Map<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWordToImgConvert(map(params), listener);
    }

    /** PDF to office, advanced {url, officetype}. */
    public EventSource convertByOfficeType(Map<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWpsPdfConvert(map(params), listener);
    }

    /** PDF to images, advanced {url, filename}. */
    public EventSource convertByFileName(Map<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWpsConvert2Jpg(map(params), listener);
    }

    public EventSource pptToPdf(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWordConvert(params, listener);
    }

    public EventSource pptToJpg(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWordToImgConvert(params, listener);
    }

    public EventSource pptToPdfByName(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWpsConvert2Pdf(params, listener);
    }

    public EventSource pptToJpgByName(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWpsConvert2Jpg(params, listener);
    }

    /** Word to PDF {url, fileType:"docx"}. */
    public EventSource convertToDocx(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWordConvert(params, listener);
    }

    /** Word to PDF, advanced {url, filename}. */
    public EventSource convertToPdf(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestWpsConvert2Pdf(params, listener);
    }

    /** The written text marked as AI-generated for the txt export {content}. */
    public EventSource convertToTxt(HashMap<String, Object> params, OnToolsListener listener) {
        return ToolsRequest.getInstance().requestAigcText(params, listener);
    }
}
