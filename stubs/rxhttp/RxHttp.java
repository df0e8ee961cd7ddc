/*
 * Stands in for RxHttp's class that rxhttp-compiler generates (not served by any registry): only
 * the entry point the app calls. A relative path gets the app's domain (the configured server, see
 * RxHttpUtils.url); the request runs on OkHttp when the returned Observable is subscribed.
 */
package rxhttp;

public class RxHttp {

    /** POST whose body is a JSON object made of the values given to add(). */
    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(url);
    }
}
