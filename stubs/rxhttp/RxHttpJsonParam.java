/*
 * Stands in for RxHttp's generated RxHttpJsonParam (not served by any registry): a POST with a JSON
 * object body, sent with OkHttp and read as a string through RxJava 3. Only the members the app
 * calls. Like RxHttp, a reply whose HTTP status is not 2xx ends in onError.
 */
package rxhttp;

import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RxHttpJsonParam {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient sDefaultClient;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OkHttpClient okClient;

    RxHttpJsonParam(String url) {
        this.url = url;
    }

    public RxHttpJsonParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The app's domains (the default one, StreamUrl and BizUrl) are named by no code here, so
     * each is the configured server, which RxHttpUtils.url puts in front of a relative path.
     */
    public RxHttpJsonParam setDomainToStreamUrlIfAbsent() {
        return this;
    }

    public RxHttpJsonParam setDomainToBizUrlIfAbsent() {
        return this;
    }

    /** No global parameter hook is configured in the app, so there is nothing to skip. */
    public RxHttpJsonParam setAssemblyEnabled(boolean enabled) {
        return this;
    }

    public RxHttpJsonParam setOkClient(OkHttpClient client) {
        okClient = client;
        return this;
    }

    public Observable<String> toObservableString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        Request request = new Request.Builder()
                .url(RxHttpUtils.url(url))
                .post(RequestBody.create(JSON, new Gson().toJson(params)))
                .build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return response.body() == null ? "" : response.body().string();
        }
    }

    private OkHttpClient client() {
        if (okClient != null) return okClient;
        synchronized (RxHttpJsonParam.class) {
            if (sDefaultClient == null) sDefaultClient = new OkHttpClient();
            return sDefaultClient;
        }
    }
}
