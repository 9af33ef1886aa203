/*
 * Builds and caches the Retrofit service, stamps each request with a per-install device id,
 * unwraps the server envelope and runs calls on RxJava schedulers. getRequest rebuilds the client
 * whenever AppConfig's server URL changes, so callers fetch it for each request instead of keeping
 * the ApiService. Request bodies are JSON strings built beforehand by getText, which the converter
 * sends unchanged.
 */
package com.ralrobex.beltevio_api.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.base.AppConfig;
import app.base.common.util.ServerClock;
import app.net.SpUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The backend client. Every answer is an envelope {code, msg, data}: code 0 hands data on,
 * any other code fails the request with an ApiException carrying msg. Each request names the
 * device it comes from (header "device"), which is how the server keeps a user's state, and
 * each answer's Date sets the ServerClock.
 */
public class ApiHelper {

    /**
     * One Gson is shared by the converter and getText; Gson instances are thread-safe, so
     * responses being converted at the same time can all use it.
     */
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The cached service and the base URL it was built for are only read and written inside the
     * synchronized getRequest.
     */
    private static ApiService service;
    private static String serviceUrl;

    /** A request the server refused. */
    public static class ApiException extends IOException {
        public ApiException(String msg) {
            super(msg);
        }
    }

    public static synchronized ApiService getRequest() {
        String url = AppConfig.getServerUrl();
        // Rebuilds when nothing is cached yet or when the configured URL differs from the last
        // one; otherwise the same service is reused. url must not be null, and Retrofit rejects a
        // base URL whose path does not end in "/".
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Runs on the request's worker thread; deviceId takes the same class lock
                        // as getRequest and reads preferences on every call.
                        Response response = chain.proceed(chain.request().newBuilder().header("device", deviceId()).build());
                        // A response with no Date header, or one that cannot be parsed, leaves the
                        // clock unchanged. Error statuses still sync it, because this step runs
                        // before the body is converted.
                        Date date = response.headers().getDate("Date");
                        if (date != null) {
                            ServerClock.getInstance().sync(date.getTime());
                        }
                        return response;
                    })
                    .build();
            // The envelope factory always returns a converter, so it handles every response and
            // @Body type, and the Rx adapter lets the service methods return Observable.
            service = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }

    /** Runs the request off the main thread and answers on it. */
    public static <T> Disposable toSubscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        // Subscribing on io keeps the network off the main thread; once the returned Disposable is
        // disposed, neither onNext nor onError runs.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /** The request body for these parameters (callers pass anonymous maps, which Gson skips, hence the copy). */
    public static String getText(Map<String, Object> params) {
        // For example, a map of uid to 5 becomes {"uid":5}. A null map throws while it is copied.
        return GSON.toJson(new HashMap<>(params));
    }

    private static synchronized String deviceId() {
        // The id is created once per install: an empty stored value makes a random UUID, which is
        // saved and reused by every later request. The method is synchronized so that two first
        // requests cannot create two different ids.
        String id = (String) SpUtils.get(null, "sp_device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SpUtils.put(null, "sp_device_id", id);
        }
        return id;
    }

    private static class EnvelopeConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                // The whole body is read as text. A body that is not a JSON object, or that has no
                // code, throws a runtime exception here, and the request ends in onError.
                JsonObject envelope = JsonParser.parseString(body.string()).getAsJsonObject();
                int code = envelope.get("code").getAsInt();
                if (code != 0) {
                    // For example, {"code":3,"msg":"busy"} fails with the message "busy"; without
                    // msg the message is empty, and data is never read.
                    throw new ApiException(envelope.has("msg") ? envelope.get("msg").getAsString() : "");
                }
                // data is parsed straight into the method's declared type. A missing data gives
                // null, and RxJava 2 streams cannot carry a null value.
                return GSON.fromJson(envelope.get("data"), type);
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // The body is sent as its String.valueOf text with a JSON media type, so @Body must
            // already be JSON, as getText builds it; any other object would be sent as its
            // toString.
            return value -> RequestBody.create(JSON, String.valueOf(value));
        }
    }
}
