/*
 * Client that posts image or sound bytes, Base64-encoded into a JSON body, to a recognition URL
 * chosen by the caller, and returns the server's JSON reply. The file variants read the whole file
 * into memory and hand off to the byte variants. If the read fails, the stack trace is printed and
 * an error JSON is returned instead of an exception. Each byte variant builds one AipRequest
 * between the BaseClient preOperation and postOperation hooks, then sends it with requestServer.
 */
package recognition;

import com.baidu.aip.util.Util;
import com.baidu.aip.util.Base64Util;

import com.baidu.aip.client.BaseClient;
import com.baidu.aip.http.AipRequest;
import com.baidu.aip.http.EBodyFormat;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaRecognizer extends BaseClient {

    public MediaRecognizer(String APP_ID, String API_KEY, String SECRET_KEY) {
        super(APP_ID, API_KEY, SECRET_KEY);
    }

    public JSONObject recognizeImageFile(String url, String fileName, HashMap<String, Object> options) throws JSONException {
        try {
            // An IOException while reading yields an error JSON, not an exception, so callers must
            // check the returned object; a JSONException still propagates.
            return recognizeImage(url, Util.readFileByBytes(fileName), options);
        } catch (IOException e) {
            e.printStackTrace();
            return com.baidu.aip.error.AipError.IMAGE_READ_ERROR.toJsonResult();
        }

    }

    public JSONObject recognizeSound(String url, byte[] soundData, HashMap<String, Object> options) throws JSONException {
        AipRequest request = new AipRequest();
        // preOperation runs first; postOperation runs only after the URI, headers and body format
        // are set, and requestServer sends the finished request.
        preOperation(request);

        // 音频的字节流
        request.addBody("sound", Base64Util.encode(soundData));

        // Caller options go into the same JSON body as the sound field; with null, only the sound
        // is sent.
        if (null != options) {
            request.addBody(options);
        }

        request.setUri(url);
        request.addHeader("Content-Encoding", "UTF8");
        request.addHeader("Content-Type", "application/json");
        // RAW_JSON sends the body as a single JSON object, matching the Content-Type header set
        // above.
        request.setBodyFormat(EBodyFormat.RAW_JSON);
        postOperation(request);
        return requestServer(request);
    }

    public JSONObject recognizeSoundFile(String url, String fileName, HashMap<String, Object> options) throws JSONException {
        try {
            return recognizeSound(url, Util.readFileByBytes(fileName), options);
        } catch (IOException e) {
            e.printStackTrace();
            return com.baidu.aip.error.AipError.IMAGE_READ_ERROR.toJsonResult();
        }

    }

    public JSONObject recognizeImage(String url, byte[] imageData, HashMap<String, Object> options) throws JSONException {
        AipRequest request = new AipRequest();
        preOperation(request);

        // 图片的字节流
        request.addBody("image", Base64Util.encode(imageData));

        // Same rule as for sound: options join the image field in the one JSON body, and null adds
        // nothing.
        if (null != options) {
            request.addBody(options);
        }

        request.setUri(url);
        request.addHeader("Content-Encoding", "UTF8");
        request.addHeader("Content-Type", "application/json");
        request.setBodyFormat(EBodyFormat.RAW_JSON);
        postOperation(request);
        return requestServer(request);
    }

}
