/*
 * Collects static helpers that other code calls directly. They cover AES/CBC encryption and
 * decryption with Base64 text, image loading through Picasso, string, date and HTTP-method checks,
 * and analytics dispatch to registered reporters. A lazily built Retrofit client sends every
 * request through an OkHttp interceptor that appends device and version query parameters. The
 * class also holds RxJava-style plugin hooks: volatile handler fields that the onXxx methods read
 * once and, when set, apply through applyFunctionChecked, while onError routes undeliverable
 * errors to a handler or to the thread's uncaught-exception handler. The retrofit field and the
 * analyticsTrackers list are shared static state; the track methods do nothing until reporters are
 * placed in that list.
 */
package app.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import app.analytics.AnalyticsReporter;
import app.analytics.AnalyticsSink;
import app.analytics.UserProperties;
import app.model.type.BuildType;
import app.model.response.CourseCancelResponse;
import app.login.ProfileResponse;
import app.login.UserInfoResponse;
import app.model.ConfigResponse;
import app.net.body.DeviceVersionBody;
import app.security.CipherProvider;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.Component;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Streams;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.fabric.sdk.android.services.network.PinningTrustManager;
import io.fabric.sdk.android.services.network.SystemKeyStore;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kotlin.KotlinVersion;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public final class StringUtils {
    /**
     * Null until the first getRetrofit call, which builds the client, stores it here and returns
     * the same instance on every later call.
     */
    public static Retrofit retrofit;
    /**
     * Reporters that trackUserProperty, trackScreenView and trackEvent fan out to; when this is
     * null or empty those methods neither report nor log. Every element is used as an
     * AnalyticsReporter, so each entry must be one.
     */
    public static ArrayList<AnalyticsSink> analyticsTrackers;
    /**
     * The hook fields are volatile so a handler installed on one thread is seen by threads that
     * later assemble or schedule work; each reader copies its field into a local once, so the null
     * check and the call use the same handler.
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> initMainThreadSchedulerHandler;
    public static volatile Function<Scheduler, Scheduler> mainThreadSchedulerHandler;
    /**
     * Receives errors from onError; if it throws, both its own exception and the original error
     * reach the thread's uncaught-exception handler.
     */
    public static volatile Consumer<? super Throwable> errorHandler;
    public static volatile Function<? super Runnable, ? extends Runnable> scheduleHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> initComputationSchedulerHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> initSingleSchedulerHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> initIoSchedulerHandler;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> initNewThreadSchedulerHandler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> computationSchedulerHandler;
    public static volatile Function<? super Scheduler, ? extends Scheduler> ioSchedulerHandler;
    public static volatile Function<? super Flowable, ? extends Flowable> flowableAssemblyHandler;
    public static volatile Function<? super Observable, ? extends Observable> observableAssemblyHandler;
    public static volatile Function<? super Maybe, ? extends Maybe> maybeAssemblyHandler;
    public static volatile Function<? super Single, ? extends Single> singleAssemblyHandler;
    public static volatile Function<? super Completable, ? extends Completable> completableAssemblyHandler;
    public static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> maybeSubscribeHandler;
    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribeHandler;
    public static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleSubscribeHandler;

    /**
     * 画像を読み込みます.
     */
    public static void loadImage(ImageView imageView, String url) {
        // Picasso.with takes the view's context; the load runs asynchronously and, with a null
        // callback, the caller is never told whether it succeeded.
        Picasso picasso = Picasso.with(imageView.getContext());
        picasso.load(url).into(imageView, (Callback) null);
    }

    /**
     * 復号.
     */
    public static String decrypt(String de_local) throws
            GeneralSecurityException, UnsupportedEncodingException {
        String de_decryptTxt;

        // A null input is replaced with the empty string so the logging and Base64 decoding below
        // never see null.
        if (de_local == null) {
            Timber.i("CipherUtil::de_local param is null!!");
            de_local = "";
        }

        String tempStr = "CipherUtil::de param:"
                + de_local
                ;
        Timber.i(tempStr);

        // prepare runs before the Cipher lookup, as it does in every cipher method here.
        CipherProvider.prepare();

        byte[] byte_decodeStr;
        byte[] byte_decryptFinal;
        final SecretKeySpec key;
        final IvParameterSpec iv;

        //AES
        key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
        // Key and IV are the bytes of fixed strings in the default charset; AES needs a 16, 24 or
        // 32 byte key and a 16 byte IV or init throws, and they must equal the strings encrypt
        // passes to encryptAes for values to round-trip.
        iv = new IvParameterSpec("AES_IV_16_BYTES_".getBytes());

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Malformed Base64 makes decode throw IllegalArgumentException, which is not a
        // GeneralSecurityException and so passes up unchecked.
        byte_decodeStr = Base64.decode(de_local, Base64.DEFAULT);

        // doFinal removes the PKCS5 padding; input whose decoded length is not a multiple of 16
        // fails here with IllegalBlockSizeException.
        byte_decryptFinal = cipher.doFinal(byte_decodeStr);
        // Decoded as UTF-8, while encryptAes encodes with the default charset; the two agree where
        // the default is UTF-8, as on Android.
        de_decryptTxt = new String(byte_decryptFinal, "UTF-8");

        final String result = "CipherUtil::de_local decrypted string:" + de_decryptTxt;
        Timber.i(result);

        return de_decryptTxt;
    }

    public static boolean isValidEmail(final String pattern) {
        final Matcher matcher = Pattern.compile("^[a-zA-Z0-9]+[a-zA-Z0-9\\.\\-\\+\\*\\^~_=!$%&`]*@([a-zA-Z0-9_\\-])+\\.[a-zA-Z0-9\\._\\-]+$").matcher(pattern);
        return matcher.find();
    }

    /**
     * 暗号化.
     */
    public static String encrypt(String en_local) throws
            GeneralSecurityException {

        // Null becomes "", which still encrypts to one 16-byte padding block, so the result is 24
        // Base64 characters plus a line break.
        if (en_local == null) {
            Timber.i("CipherUtil::en_local param is null!!　use empty String as param.");
            en_local = "";
        }

        // These key and IV strings must match the ones in decrypt, or encrypted values cannot be
        // read back.
        try {
            return encryptAes(en_local,
                    "AES_KEY_16_BYTES",
                    "AES_IV_16_BYTES_");
        } catch (GeneralSecurityException e) {
            // The exception is logged and rethrown unchanged, so callers see the original type.
            Timber.i("CipherUtil::en_local GeneralSecurityException:" + e.getMessage());
            throw e;
        }
    }

    /**
     * Each factory keeps its own counter starting at 1, so a template "io-" names threads "io-1",
     * "io-2" and so on; the AtomicLong keeps names unique when newThread runs concurrently.
     */
    public static final ThreadFactory createNamedThreadFactory(final String threadNameTemplate) {
        final AtomicLong count = new AtomicLong(1L);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Delegating to the default factory keeps its thread group, non-daemon status and
                // normal priority; only the name changes.
                Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                thread.setName(threadNameTemplate + count.getAndIncrement());
                return thread;
            }
        };
    }

    /**
     * Matching uses case-sensitive equals, so "post" is not recognized, and a null method throws
     * NullPointerException. The accepted set is the five body methods plus OPTIONS, DELETE,
     * PROPFIND, MKCOL and LOCK.
     */
    public static boolean isKnownHttpMethod(String method) {
        return isBodyHttpMethod(method)
                || method.equals("OPTIONS")
                || method.equals("DELETE")
                || method.equals("PROPFIND")
                || method.equals("MKCOL")
                || method.equals("LOCK");
    }

    public static boolean isBodyHttpMethod(String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH") // WebDAV
                || method.equals("REPORT");
    }

    /**
     * null・空・空白のみの場合は false.
     * "true"/"1" は true、"false"/"0" は false、それ以外は IllegalArgumentException.
     */
    public static boolean parseBoolean(String string2) {
        // The blank check runs before lowercasing so null never reaches toLowerCase; both "" and "
        // " give false.
        boolean blank = true;
        if (string2 != null && string2.length() != 0) {
            for (int i = 0; i < string2.length(); i++) {
                if (!Character.isWhitespace(string2.charAt(i))) {
                    blank = false;
                    break;
                }
            }
        }
        if (blank) {
            return false;
        }

        // Lowercasing lets "TRUE" and "False" match, but surrounding whitespace is kept, so "
        // true" fails both comparisons and throws.
        string2 = string2.toLowerCase();
        if ("true".equals(string2) || "1".equals(string2)) {
            return true;
        }

        if ("false".equals(string2) || "0".equals(string2)) {
            return false;
        }

        // The message is the lowercased input; for example "Yes" throws
        // IllegalArgumentException("yes").
        throw new IllegalArgumentException(string2);
    }

    public static Date parseDateTime(String dateTime) throws ParseException {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. It uses
        // the default time zone and locale, and text that does not begin with the pattern throws
        // ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(dateTime);
    }

    /**
     * 文字列の先頭と末尾から制御文字・半角スペース・全角スペースを削除.
     * null の場合は空文字を返す.
     */
    public static String trimWhitespace(String str) {
        // Null yields "" rather than null, so callers can chain string calls.
        if (str == null) {
            return "";
        }

        int start = 0;
        int length;
        // A character is trimmed when it is at or below U+0020 (control codes and ASCII space) or
        // is U+3000, the ideographic space.
        char[] chars = str.toCharArray();

        // 先頭部分
        final int len = (length = chars.length);
        // The loop leaves start at the first character to keep, or at len when every character is
        // trimmable.
        while (start < len) {
            char charAt = chars[start];
            // ctrlコードではない and 全角スペースでもない
            if (charAt > ' ' && !(charAt == '　')) {
                break;
            }
            start++;
        }

        // 末尾部分
        while (length > start) {
            // The backward scan stops at start, so an all-whitespace string ends with start equal
            // to length and gives an empty result.
            char charAt = chars[length - 1];
            // ctrlコードではない and 全角スペースでもない
            if (charAt > ' ' && !(charAt == '　')) {
                break;
            }
            length--;
        }

        return start > 0 || length < chars.length ? str.substring(start, length) : str;
    }

    public static String formatDate(Date date, String pattern) {
        // An invalid pattern makes the constructor throw IllegalArgumentException; formatting uses
        // the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static int nextPowerOfTwo(final int n) {
        // Rounds up by counting the bits of n-1. For n=5, 4 has 29 leading zeros, so the result is
        // 1<<3 = 8; n=8 also gives 8; n=1 gives 1<<0 = 1. Java masks shift distances to five bits,
        // so n=0 gives 1<<32 = 1, and n above 2^30 gives 1<<31, which is negative.
        return 1 << 32 - Integer.numberOfLeadingZeros(n - 1);
    }

    public static void throwIfFatal(Throwable e) {
        // Only these three families are rethrown (VirtualMachineError includes OutOfMemoryError
        // and StackOverflowError); any other throwable returns normally so the caller can handle
        // it.
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }

        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    public static Component<?> createLibraryVersionComponent(final String name, final String version) {
        // The name and version pair is contributed into the set of LibraryVersion components, so
        // several such components can coexist.
        final LibraryVersion libraryVersion = new AutoValue_LibraryVersion(name, version);
        return Component.intoSet(libraryVersion, LibraryVersion.class);
    }

    public static void trackUserProperty(Object data) {
        if (data == null) {
            return;
        }

        if (analyticsTrackers != null && analyticsTrackers.size() > 0) {
            for (final Object tracker : analyticsTrackers) {
                // Dispatch follows the runtime type of data, and the first matching branch wins. A
                // type matching none of the four branches is skipped for every tracker but still
                // reaches the log line.
                if (data instanceof ConfigResponse) {
                    ((AnalyticsReporter) tracker).reportPushPermission((ConfigResponse) data);
                } else if (data instanceof ProfileResponse) {
                    ((AnalyticsReporter) tracker).reportUserProfile((ProfileResponse) data);
                } else if (data instanceof UserInfoResponse) {
                    ((AnalyticsReporter) tracker).reportUserProfile((UserInfoResponse) data);
                } else if (data instanceof CourseCancelResponse) {
                    ((AnalyticsReporter) tracker).reportCourseTimetable((CourseCancelResponse) data);
                }
            }

            // Logged once per call after all trackers, and only when the list is non-empty.
            Timber.v("EventTracker userProperty:" + data.getClass().getName());
        }
    }

    public static void loadImageWithPlaceholder(final ImageView imageView, final String s, final Drawable placeholder) {
        // The placeholder is set on the RequestCreator before into(), because into() starts the
        // request; the drawable shows while the image loads.
        final RequestCreator request = Picasso.with(imageView.getContext()).load(s);
        request.placeholder(placeholder);
        request.into(imageView, (Callback) null);
    }

    /**
     * Returns its argument so it can be used inline; the exception carries no message.
     */
    public static <T> T requireNonNullValue(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static RuntimeException wrapException(Throwable ex) {
        // wrapOrThrow throws Errors itself and otherwise returns a RuntimeException (the original
        // one, or a wrapper for a checked exception), which is thrown here. The method therefore
        // never returns normally despite its return type.
        throw ExceptionHelper.wrapOrThrow(ex);
    }

    public static void checkArgument(final boolean b) {
        // The IllegalArgumentException carries no message, so callers can't tell which check
        // failed from the exception alone.
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    public static Retrofit getRetrofit() {
        // The first call fixes the debug or release configuration, and later calls reuse that
        // client.
        if (retrofit == null) {
            // The date format includes a numeric zone offset (Z), so response dates are read with
            // their own zone, unlike parseDateTime, which uses the device zone.
            final Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
                    .create();
            // The base URL comes from a system property when one is set, otherwise from the
            // default; Retrofit rejects a base URL whose path does not end in "/".
            final Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("caldaza.api.url", "https://www.app.example/api/"));

            final OkHttpClient client;
            // OkHttp runs application interceptors in the order added, so the logging interceptor
            // sees the URL after device and version were appended.
            if (BuildType.DEBUG == BuildType.valueOf()) {
                //ログ出力
                final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BODY logs request and response lines, headers and full bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                client = new OkHttpClient.Builder()
                        .addInterceptor(createQueryInterceptor())
                        .addInterceptor(logging)
                        .build();
            } else {
                client = new OkHttpClient.Builder()
                        .addInterceptor(createQueryInterceptor())
                        .build();
            }

            // The RxJava2 adapter lets service methods return RxJava types, and the Gson converter
            // applies the date format set above.
            retrofit = builder
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    public static String detectKotlinVersion() {
        try {
            // Reading KotlinVersion.CURRENT loads a Kotlin stdlib class; when that library is
            // absent at runtime the NoClassDefFoundError is caught and null is returned.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }

    public static final SSLSocketFactory getSSLSocketFactory(final CrashlyticsPinningInfoProvider provider) throws KeyManagementException, NoSuchAlgorithmException {
        // The only trust manager is the pinning manager built from the provider's keystore and
        // password, so server certificates are checked against that keystore and the provider's
        // pins. Null key managers mean no client certificate, and a null SecureRandom selects the
        // default source.
        final SSLContext instance = SSLContext.getInstance("TLS");
        final SystemKeyStore keyStore = new SystemKeyStore(provider.getKeyStoreStream(), provider.getKeyStorePassword());
        instance.init(null, new TrustManager[] { new PinningTrustManager(keyStore, provider) }, null);
        return instance.getSocketFactory();
    }

    /**
     * 暗号化処理
     */
    public static String encryptAes(final String en_txt, final String key, final String iv) throws
            GeneralSecurityException {

        final String tempStr = "CipherUtil::en param:"
                + en_txt
                ;
        Timber.i(tempStr);

        CipherProvider.prepare();

        final SecretKeySpec key_spec;
        final IvParameterSpec iv_spec;

        //AES
        key_spec = new SecretKeySpec(key.getBytes(), "AES");
        // Key and IV strings become bytes in the default charset; a key not 16, 24 or 32 bytes
        // long throws InvalidKeyException, and an IV not 16 bytes long throws
        // InvalidAlgorithmParameterException.
        iv_spec = new IvParameterSpec(iv.getBytes());

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, key_spec, iv_spec);
        // Ciphertext length is the input rounded up to the next multiple of 16, so 20 input bytes
        // give 32 bytes and 44 Base64 characters. Base64.DEFAULT inserts line breaks, including a
        // trailing one.
        return Base64.encodeToString(cipher.doFinal(en_txt.getBytes()), Base64.DEFAULT);
    }

    /**
     * POST/PUT 以外はクエリに device/version を付与し、
     * POST/PUT はさらにボディを WrappedRequestBody で包む.
     */
    public static Interceptor createQueryInterceptor() {
        // getRetrofit installs this as an application interceptor, so it runs for every call made
        // through that client.
        return chain -> {
            Request request = chain.request();
            // Any method other than POST and PUT, including GET, DELETE and PATCH, only has its
            // URL rewritten; its body is passed through unchanged.
            if (!request.method().equals("POST") && !request.method().equals("PUT")) {
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                // A parameter is added only when absent, so a caller-supplied value wins;
                // "?device=x" keeps device=x and only gains version.
                if (request.url().queryParameterValues("device").size() == 0) {
                    urlBuilder.addQueryParameter("device", "android");
                }
                if (request.url().queryParameterValues("version").size() == 0) {
                    urlBuilder.addQueryParameter("version", "7_5_2");
                }
                HttpUrl url = urlBuilder.build();
                Timber.i("networkInterceptor: method:" + request.method() + ", url:" + url);
                // Requests are immutable; newBuilder copies method, headers and body, and only the
                // URL is replaced.
                Request newRequest = request.newBuilder()
                        .url(url)
                        .build();
                return chain.proceed(newRequest);
            }

            Timber.v("addNetworkInterceptor method:" + request.method());
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            if (request.url().queryParameterValues("device").size() == 0) {
                urlBuilder.addQueryParameter("device", "android");
            }
            if (request.url().queryParameterValues("version").size() == 0) {
                urlBuilder.addQueryParameter("version", "7_5_2");
            }
            HttpUrl url = urlBuilder.build();
            // The original body is handed to DeviceVersionBody, and that wrapper replaces it in
            // the rebuilt request.
            DeviceVersionBody body = new DeviceVersionBody(request.body());
            Request newRequest;
            // Only POST and PUT reach this point, so the else branch is always POST.
            if (request.method().equals("PUT")) {
                newRequest = request.newBuilder()
                        .method("PUT", body)
                        .url(url)
                        .build();
            } else {
                newRequest = request.newBuilder()
                        .method("POST", body)
                        .url(url)
                        .build();
            }
            Timber.i("networkInterceptor: method:" + request.method() + ", url:" + url);
            return chain.proceed(newRequest);
        };
    }

    public static <T> T requireNonNull(final T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }

    public static <T> T requireNonNull(final T reference, final String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * 指定した深さの呼び出し元を "メソッド名(ファイル名:行番号)" の形式で返す.
     */
    public static String getCallerInfo(int depth) {
        // depth indexes the array as the runtime returns it; its top entries include getStackTrace
        // and this method, and their number varies by runtime, so depth must account for them.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // A depth beyond the stack yields "" instead of throwing; a negative depth still throws
        // ArrayIndexOutOfBoundsException.
        if (stackTrace.length <= depth) {
            return "";
        }
        StackTraceElement element = stackTrace[depth];
        // The result looks like "onCreate(MainActivity.java:42)"; frames without debug info give a
        // null file name and a negative line number.
        return element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }

    public static String requestPath(HttpUrl url) {
        // The encoded forms keep percent escapes: path "/a%20b" with query "x=1" gives
        // "/a%20b?x=1", and a null query gives the path alone.
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    public static String toPageName(final String activityName) {
        // Null returns null. The switch then needs an exact, case-sensitive match, and any name it
        // lacks falls through to null. Keys include Activity and Fragment simple names and one web
        // page address.
        if (activityName == null) {
            return null;
        }

        switch (activityName) {
            // 初回登録系
            case "SignUpActivity":                       return "RegisterSelectPage";
            case "RidActivity":                          return "RegisterRidPage";
            case "TakeoverMenuActivity":                 return "RegisterTakeOverSelectPage";
            case "TakeoverRidConfirmationActivity":      return "RegisterTakeOverRidConfirmPage";
            case "RegisterNicknameActivity":             return "RegisterNickNamePage";
            case "RegisterBeforeEnrollmentActivity":     return "RegisterEnrollmentCategoryGuidePage";
            case "RegisterEnrollmentActivity":           return "RegisterEnrollmentCategoryPage";
            case "RegisterUniversityActivity":           return "RegisterUniversityPage";
            case "RegisterDepartmentActivity":           return "RegisterDepartmentPage";
            case "RegisterSubjectActivity":              return "RegisterSubjectPage";
            case "RegisterGradPeriodActivity":           return "RegisterGraduationPage";
            case "RegisterGradPeriodHelpActivity":       return "RegisterGraduationHelpPage";
            case "RegisterRncPermissionActivity":        return "RegisterPermissionPage";
            case "RegisterUserIconActivity":             return "RegisterUserIconPage";
            case "RncLinkGuideActivity":                 return "RegisterRncLinkGuidePage";
            case "RegisterConfirmationActivity":         return "RegisterConfirmationPage";

            // 退会フロー
            case "WithdrawalConfirmationActivity":       return "WithdrawConfirmationPage";

            // 時間割
            case "TimeTableActivity":                    return "HomeDailyTimetablePage";
            case "WeeklyTimeCoursesActivity":            return "HomeWeeklyTimetablePage";

            // 講義管理
            case "MyScheduleFragmentActivity":           return "LessonSchedulePage";
            case "CourseSearchFragment":                 return "LessonSearchPage";
            case "CourseTeacherFragment":                return "LessonTeacherPage";
            case "CourseDetailFragment":                 return "LessonDescriptionPage";

            // フレンド
            case "FriendFragment":                       return "FriendListPage";
            case "FriendActivateFragment":               return "FriendActivatePage";
            case "FriendSelectSearchFragment":           return "FriendSelectPage";
            case "FriendSearchFragment":                 return "FriendKeywordSearchPage";
            case "FriendUserCourseFragment":             return "FriendLessonPage";
            case "FriendUserFragment":                   return "FriendProfilePage";
            case "FriendUserFriendFragment":             return "FriendOtherPage";

            // 設定
            case "SettingsActivity":                     return "SettingListPage";
            case "SettingsProfileEditActivity":          return "SettingProfileEditPage";
            case "SettingsYearTermActivity":             return "SettingYearTermPage";
            case "SettingsCourseColorActivity":          return "SettingColorsPage";
            case "SkinChangeFragment":                   return "SettingSkinPage";
            case "SkinDesignGridFragment":               return "SettingSkinDesignListPage";
            case "SkinDesignFragment":                   return "SettingSkinDesignPreviewPage";
            case "SettingsViewCourseNumActivity":        return "SettingLessonTablePage";
            case "SettingsCourseTimeActivity":           return "SettingLessonTimePage";
            case "SettingsPushActivity":                 return "SettingPushPage";
            case "SettingsPrivacyActivity":              return "SettingPrivacyPage";

            // サポート系
            case "SettingsContactActivity":              return "SupportContactPage";
            case "SettingsLicenseActivity":              return "SupportLicensePage";

            // イベント
            case "EventFragment":                        return "AdCampaignPage";

            // スプラッシュ
            case "SplashActivity":                       return "CommonLogoPage";

            // 再ログイン
            case "AuthReloadActivity":                   return "CommonReLoginPage";

            // アップデート
            case "ForceUpdateActivity":                  return "CommonForceUpdatePage";

            // メンテナンス
            case "https://www.app.example/maintenance.html":   return "CommonMaintenancePage";

            // お知らせ
            case "AnnouncementActivity":                 return "AnnouncementPage";
        }

        return null;
    }

    public static void trackScreenView(final Activity activity, final String screenName) {
        // A null screenName returns before any tracker is touched.
        if (screenName == null) {
            return;
        }

        if (analyticsTrackers != null && analyticsTrackers.size() > 0) {
            // The double cast reinterprets the list without checking elements, so every element
            // must be an AnalyticsReporter or this loop throws ClassCastException.
            for (final AnalyticsReporter tracker : (ArrayList<AnalyticsReporter>) (ArrayList) analyticsTrackers) {
                FirebaseAnalytics analytics = tracker.analytics;
                if (analytics != null) {
                    // Trackers with null analytics are skipped. The null screen-class override
                    // makes Firebase record the activity's class name alongside screenName.
                    analytics.setCurrentScreen(activity, screenName, null);
                }
            }

            Timber.v("PageView screenName:" + screenName);
        }
    }

    public static void trackEvent(final UserProperties userProperties) {
        if (userProperties == null) {
            return;
        }

        if (analyticsTrackers != null && analyticsTrackers.size() > 0) {
            for (final AnalyticsReporter tracker : (ArrayList<AnalyticsReporter>) (ArrayList) analyticsTrackers) {
                if (tracker.analytics != null) {
                    // The event name joins eventName and eventValue with "_", so "tap" and "login"
                    // give "tap_login"; each reporter receives the same name and bundle.
                    String name = userProperties.eventName + "_" + userProperties.eventValue;
                    Bundle bundle = new Bundle();
                    // properties must be non-null; each entry becomes a String extra, and an empty
                    // map yields an empty bundle.
                    if (userProperties.properties.size() > 0) {
                        for (Map.Entry<String, String> entry: userProperties.properties.entrySet()) {
                            bundle.putString(entry.getKey(), entry.getValue());
                        }
                    }
                    Timber.v("FaAnalytics name:" + name + " bundle:" + bundle.toString());
                    tracker.analytics.logEvent(name, bundle);
                }
            }

            // Logged once per call after all reporters, and only when the list is non-empty.
            Timber.v("EventTracker category:" + userProperties.eventName + " action:" + userProperties.eventValue);
        }
    }

    public static Writer asWriter(Appendable appendable) {
        // An existing Writer is returned as is; any other Appendable is adapted by Gson so writes
        // are forwarded to it.
        return appendable instanceof Writer ? (Writer) appendable : Streams.writerForAppendable(appendable);
    }

    public static final void addDelayedShutdownHook(final String serviceName, final ExecutorService service) {
        // At JVM shutdown the hook asks for an orderly shutdown and waits up to 2 seconds, then
        // calls shutdownNow to interrupt running tasks; an interrupt during the wait also forces
        // shutdownNow.
        final TimeUnit unit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    service.shutdown();
                    if (!service.awaitTermination(2L, unit)) {
                        service.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    service.shutdownNow();
                }
            }
        }, "Crashlytics Shutdown Hook for " + serviceName));
    }

    public static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            // RxJava's Function may throw checked exceptions, so every Throwable goes through
            // wrapOrThrow. Errors propagate as they are, runtime exceptions are rethrown, and
            // checked ones are wrapped in RuntimeException.
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * byte[]対応の暗号化処理(KEY/IVがbyte)
     * @param en_txt    平文テキスト
     * @param key       暗号生成キー
     * @param iv        暗号生成用キー
     * @return          暗号化テキスト(byte[])
     * @throws GeneralSecurityException
     */
    public static byte[] encryptBytes(final String en_txt, final byte[] key, final byte[] iv) throws
            GeneralSecurityException {

        // Only the lengths of key and iv are logged; both must be non-null, or the length access
        // throws NullPointerException before any encryption.
        final String tempStr  = "CipherUtil::enByByteKeyIV param:" + en_txt
                                + ", key: (len="+ key.length + ")"
                                + ", iv: (len=" + iv.length + ")"
                                ;
        Timber.i(tempStr);

        CipherProvider.prepare();

        final SecretKeySpec key_spec;
        final IvParameterSpec iv_spec;

        //AES
        key_spec = new SecretKeySpec(key, "AES");
        // The byte arrays are used as given, so the key must be 16, 24 or 32 bytes and the IV 16
        // bytes.
        iv_spec = new IvParameterSpec(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key_spec, iv_spec);
        // Returns raw ciphertext, not Base64. The plaintext is encoded in the default charset and
        // padded to a multiple of 16, so 5 bytes give 16 and 16 bytes give 32.
        return cipher.doFinal(en_txt.getBytes());
    }

    public static <T, R> R applyFunctionChecked(Function<T, R> f, T t) {
        try {
            // Runs the function with the same wrapping as applyFunction; onScheduleHook, the
            // assembly hooks and callSchedulerHandler go through this variant.
            return f.apply(t);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * Base64の文字列KEY/IVを利用した暗号化
     * @param srcString_toByte    必須　平文(byte)
     * @param keyString_Base64    必須　暗号キー(base64)
     * @param ivString_Base64     必須　IV(base64)
     * @return                    暗号化テキスト(byte[])
     */
    public static byte[] encryptBytesBase64Key(final byte[] srcString_toByte, final String keyString_Base64, final String ivString_Base64) throws GeneralSecurityException {

        // The log text is built in its own try, so an encoding failure only prints a stack trace
        // and encryption still proceeds.
        try {
            final String tempStr2 = "CipherUtil::enByte_ByBase64KeyIV_toByte param:" + new String(srcString_toByte,"UTF-8");
            Timber.i(tempStr2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CipherProvider.prepare();

        final SecretKeySpec key;
        final IvParameterSpec iv;
        //AES
        key = new SecretKeySpec(ByteString.decodeBase64(keyString_Base64).toByteArray(), "AES");
        // Key and IV are decoded from Base64 with okio; a 24-character key decodes to 16 bytes and
        // selects AES-128.
        iv = new IvParameterSpec(ByteString.decodeBase64(ivString_Base64).toByteArray());

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // The plaintext bytes are encrypted directly, with no charset step.
        return cipher.doFinal(srcString_toByte);
    }

    public static void onError(Throwable error) {
        // Read once into a local so a concurrent change to the field cannot slip between the null
        // check and the call.
        Consumer<? super Throwable> errorHandler = StringUtils.errorHandler;

        if (error == null) {
            // Null is replaced with a NullPointerException carrying a message, so the handler
            // always receives a non-null error.
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These types pass through unchanged; any other throwable is wrapped, so an
            // IOException reaches the handler as an UndeliverableException whose cause is the
            // IOException.
            boolean isUpstream = error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof CompositeException;

            if (!isUpstream) {
                error = new UndeliverableException(error);
            }
        }

        if (errorHandler != null) {
            try {
                // A handler that returns normally consumes the error, and nothing is printed.
                errorHandler.accept(error);
                return;
            } catch (Throwable exc) {
                // A throwing handler has its own exception reported first; execution then falls
                // through, so the original error is reported as well.
                exc.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exc);
            }
        }

        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // With no handler, or after a failed one, the error goes to the current thread's
        // uncaught-exception handler.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    public static Runnable onScheduleHook(final Runnable runnable) {
        // When a hook is set, the Runnable it returns replaces the original; with no hook the same
        // Runnable comes back unchanged.
        Function<? super Runnable, ? extends Runnable> function = scheduleHook;
        if (function == null) {
            return runnable;
        }
        return (Runnable) applyFunctionChecked(function, runnable);
    }

    public static <T> Maybe<T> onMaybeAssembly(Maybe<T> source) {
        // The raw Function type lets one handler field serve every element type, and the result is
        // cast back; the next three methods follow the same pattern.
        Function f = maybeAssemblyHandler;
        if (f != null) {
            return (Maybe<T>) applyFunctionChecked(f, source);
        }
        return source;
    }

    public static <T> Flowable<T> onFlowableAssembly(Flowable<T> source) {
        Function f = flowableAssemblyHandler;
        if (f != null) {
            return (Flowable<T>) applyFunctionChecked(f, source);
        }
        return source;
    }

    public static <T> Observable<T> onObservableAssembly(Observable<T> source) {
        Function f = observableAssemblyHandler;
        if (f != null) {
            return (Observable<T>) applyFunctionChecked(f, source);
        }
        return source;
    }

    public static <T> Single<T> onSingleAssembly(Single<T> source) {
        Function f = singleAssemblyHandler;
        if (f != null) {
            return (Single<T>) applyFunctionChecked(f, source);
        }
        return source;
    }

    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> function, T t, U u) {
        try {
            // Same wrapping as applyFunction, for two arguments.
            return function.apply(t, u);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            // The Callable creates the scheduler, and a null result is an error. Any exception,
            // including the NullPointerException from the null check, leaves through wrapOrThrow.
            Object scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static Scheduler callSchedulerHandler(Function<? super Callable<Scheduler>, ? extends Scheduler> function, Callable<Scheduler> callable) {
        // The init handler receives the Callable itself and decides whether to call it; its result
        // must be non-null, and here that check throws outside any try.
        Object scheduler = applyFunctionChecked(function, callable);

        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");

        return (Scheduler) scheduler;
    }

    public static String booleanToString(boolean value) {
        // true gives "1" and false gives "0", both forms parseBoolean accepts back.
        return String.valueOf(value ? '1' : '0');
    }

    public static int classifyStatusCode(int code) {
        // Ranges are inclusive: 200 and 299 give 0, 404 gives 0 and 302 gives 1. Anything outside
        // 200 to 499, such as 100 or 500, falls to the last branch and gives 1.
        if (code >= 200 && code <= 299) {
            return 0;
        } else if (code >= 300 && code <= 399) {
            return 1;
        } else if (code >= 400 && code <= 499) {
            return 0;
        } else {
            return 1;
        }
    }
}
