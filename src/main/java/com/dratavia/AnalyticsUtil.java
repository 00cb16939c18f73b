/*
 * Persists serialized analytics messages as files in an app-private directory and later posts each
 * one to a report server over HTTPS, deleting the files the server answers for. saveSessionToFile
 * and uploadEventInfo are static synchronized, so they lock the same class monitor, and a save and
 * an upload through this class never run at once. Uploads go through uploadFile, which builds a
 * TLS socket factory from a bundled trust store and maps the server reply to a status code via
 * parseUploadResult. The remaining helpers read device state, store values in one private
 * SharedPreferences file, and compute MD5 strings in two formats.
 */
package com.dratavia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.dratavia.analytics.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class AnalyticsUtil {
    /**
     * Created in the constructor; stays null if MD5 cannot be obtained, since that exception is
     * only printed.
     */
    private MessageDigest md5Digest;

    /**
     * Input that md5Hex digests, encoded as UTF-8.
     */
    private String text;

    public AnalyticsUtil(String text) {
        this.text = text;
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trusts the certificates in the bundled BKS trust store, with no client key managers and the
     * default random source. Returns null when loading or initialising fails, so callers must
     * check for it; only a missing TLS algorithm escapes as NoSuchAlgorithmException.
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) throws NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        TlsCipherSocketFactory result = null;
        try {
            KeyStore trustStore = loadTrustStore(context);
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(trustStore);
            sslContext.init(null, trustFactory.getTrustManagers(), null);
            result = new TlsCipherSocketFactory(sslContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Opens the asset, loads it as a BKS key store and closes the stream in every case, ignoring
     * close errors; load failures propagate to createSslSocketFactory, which turns them into a
     * null result.
     */
    private static KeyStore loadTrustStore(Context context) throws Exception {
        KeyStore keyStore;
        InputStream in = null;
        try {
            in = context.getAssets().open("client.truststore");
            keyStore = KeyStore.getInstance("bks");
            keyStore.load(in, "YOUR_TRUSTSTORE_PASSWORD".toCharArray());
            return keyStore;
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Saving and uploading both resolve this same directory under the app's private files dir,
     * which is how queued messages pass from one to the other.
     */
    public static String getSessionDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/dratavia_analytics";
    }

    /**
     * Writes the message bytes to a file named after sessionId. Returns false only for null
     * arguments; I/O failures are logged and rethrown unchecked, so a caller sees either true or
     * an exception. uploadEventInfo later picks up only names containing pt_message, so sessionId
     * decides whether the file is ever sent.
     */
    public static synchronized boolean saveSessionToFile(Context context, String sessionId, Protocol$ProtoMessage msg) {
        Logger.logWarn("app_analytics", "saveSessionToFile");
        if (sessionId == null || msg == null)
            return false;

        FileOutputStream fos = null;
        try {
            String dirName = getSessionDir(context);
            File dir = new File(dirName);
            if (!dir.isDirectory()) {
                // mkdir creates just the last level, which is enough because the files dir already
                // exists; its result is only logged.
                boolean flag = dir.mkdir();
                Logger.logWarn("app_analytics",
                        "mkdir: " + dirName + " flag: " + flag);
            }
            String sessionFn = dirName + "/" + sessionId;
            File file = new File(sessionFn);
            byte[] buf = msg.toByteArray();
            Logger.logWarn("app_analytics",
                    "saveProtoMsgToFile: " + sessionFn + " size:" + buf.length +
                            " is exist:" + file.exists());
            // false means truncate, so saving the same session again replaces the content instead
            // of appending.
            fos = new FileOutputStream(file, false);
            fos.write(buf);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.logError("app_analytics", "saveSessionToFile IOException" + e.getMessage());
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw AnalyticsUtil.<RuntimeException>sneakyThrow(e);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("app_analytics", "saveSessionToFile Exception" + e.getMessage());
            // Only unchecked exceptions can reach this catch, so rethrowing needs no throws
            // clause.
            throw e;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * Returns how many files were removed. Example: pt_message_a answered with code 0,
     * pt_message_b whose upload throws and so yields 101, and notes.txt: the result is 1,
     * pt_message_b stays for a later call, and notes.txt is ignored.
     */
    public static synchronized int uploadEventInfo(Context context) {
        Logger.logWarn("app_analytics", "uploadEventInfo start");
        String dirName = getSessionDir(context);
        int res = 0;
        File dir = new File(dirName);
        // A directory that could not be created means nothing is queued, so 0 is returned without
        // listing.
        if (!dir.isDirectory()) {
            boolean flag = dir.mkdir();
            if (!flag) {
                Logger.logWarn("app_analytics",
                        "uploadEventInfo dir:" + dirName + " do not exist");
                return 0;
            }
        }

        File[] fileList = dir.listFiles();
        // listFiles returns null on an I/O error; that case and an empty directory both give 0.
        if (fileList != null && fileList.length > 0) {
            for (File file : fileList) {
                String fileName = file.getName();
                if (fileName.indexOf("pt_message") < 0) {
                    continue;
                }

                try {
                    String url = "https://report.analytics.example/AppLogServer/applog.s";
                    int code = uploadFile(url, file, context);
                    // 0: accepted, 102: rejected by the server; both are removed
                    if (code == 0 || code == 102) {
                        Logger.logWarn("app_analytics", "upload " + file.getName() + " code=" + code);
                        file.delete();
                        ++res;
                    } else {
                        // Any other code, in practice 101 from a transport or parse failure, keeps
                        // the file for the next call.
                        Logger.logWarn("app_analytics", "upload " + file.getName() + " code=" + code);
                        continue;
                    }
                } catch (Exception e) {
                    Logger.logError("app_analytics", "upload error: " + e.getCause());
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * Posts the whole file as an octet stream and returns 0, 101 or 102. Any exception from
     * connecting, writing or reading becomes 101; otherwise the first line of the response decides
     * the code via parseUploadResult. A fresh socket factory is built on every call.
     */
    public static int uploadFile(String actionUrl, File file, Context context) {
        OutputStream os = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        InputStream httpInputStream = null;

        try {
            URL url = new URL(actionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(30000);
            conn.setRequestProperty("content-type", "application/octet-stream");
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            SSLSocketFactory sf = createSslSocketFactory(context);
            // The custom factory is applied only to https URLs and only if it was built; otherwise
            // the connection keeps its default factory.
            if ("https".equals(url.getProtocol()) && sf != null) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;
                httpsConnection.setSSLSocketFactory(sf);
            }

            os = conn.getOutputStream();

            httpInputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];

            int length = 0;
            int size = 0;
            // Copies in 4096-byte chunks; size sums the bytes sent and is used only for logging.
            while ((length = httpInputStream.read(buffer)) > 0) {
                os.write(buffer, 0, length);
                size += length;
            }
            os.flush();

            // getInputStream also completes the request and throws for HTTP error statuses, which
            // ends in the 101 path.
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = br.readLine();
            Logger.logWarn("app_analytics", "upload size: " + size + " result:" + line);

            return parseUploadResult(line);

        } catch (Exception e) {
            Logger.logError("app_analytics", "upload exception" + e.getMessage());
            return 101;
        } finally {
            // Errors while closing are logged and do not change the returned code.
            try {
                if (httpInputStream != null)
                    httpInputStream.close();
                if (os != null)
                    os.close();
                if (conn != null)
                    conn.disconnect();
                if (br != null)
                    br.close();
            } catch (Exception e) {
                Logger.logError("app_analytics", e.getMessage());
            }
        }
    }

    // Returns 0 when the server reports code 0, 102 for any other code, 101 if the reply cannot be parsed
    private static int parseUploadResult(String result) {
        try {
            // Example: {"code":0} gives 0, {"code":7} gives 102, and a non-JSON line or one
            // without an integer code throws into the catch and gives 101.
            JSONObject js = new JSONObject(result);
            int code = js.getInt("code");
            if (code == 0)
                return 0;
            else
                return 102;
        } catch (Exception e) {
            Logger.logError("app_analytics", e.getMessage());
            e.printStackTrace();
        }
        return 101;
    }

    public static void setReportLogEnabled(Context context, boolean enabled) {
        // commit writes synchronously on the calling thread.
        SharedPreferences sharedPreferences = context.getSharedPreferences("dratavia_analytics", Context.MODE_PRIVATE);
        // Unlike saveStringPref, the commit result is discarded.
        sharedPreferences.edit().putBoolean("isReportLog", enabled).commit();
    }

    public static boolean saveStringPref(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("dratavia_analytics", Context.MODE_PRIVATE);
        // Returns commit's result, which is true once the value has been written to storage.
        return pref.edit().putString(key, value).commit();
    }

    public static boolean saveLongPref(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences("dratavia_analytics", Context.MODE_PRIVATE);
        return pref.edit().putLong(key, value).commit();
    }

    /**
     * Returns defaultValue when the key is absent; otherwise it picks the typed getter from
     * defaultValue's runtime class, so the result comes back boxed. A null or unsupported default,
     * such as a Double, returns the default even when the key exists, and a stored value of
     * another type makes the getter throw ClassCastException.
     */
    public static Object getPref(Context context, String key, Object defaultValue) {
        SharedPreferences pref = context.getSharedPreferences("dratavia_analytics", Context.MODE_PRIVATE);
        if(pref.contains(key)){
            if(defaultValue instanceof  String){
                return pref.getString(key, (String)defaultValue);
            }
            else if(defaultValue instanceof Long){
                return pref.getLong(key, (Long)defaultValue);
            }
            else if(defaultValue instanceof Integer){
                return pref.getInt(key, (Integer)defaultValue);
            }
            else if(defaultValue instanceof Float){
                return pref.getFloat(key, (Float)defaultValue);
            }
            else if(defaultValue instanceof Boolean){
                return pref.getBoolean(key, (Boolean)defaultValue);
            }
            else {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    // 0: no connection, 2: mobile, 3: wifi or ethernet, 4: wimax
    public static int getNetworkType(Context context) {
        Object service = context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        // Covers a null service as well as an unexpected type.
        if (!(service instanceof ConnectivityManager)) {
            return 0;
        }

        ConnectivityManager cm = (ConnectivityManager) service;
        NetworkInfo net = null;
        // A failure here is logged and treated like having no active network.
        try {
            net = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Logger.logError("app_analytics", "getNetStatus exception" + e.getMessage());
        }

        int netType = 0;

        if (net != null && net.isConnected()) {
            switch (net.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                // Ethernet is reported the same as Wi-Fi.
                case ConnectivityManager.TYPE_ETHERNET:
                    netType = 3;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    net.getSubtype();

                    netType = 2;
                    break;
                case ConnectivityManager.TYPE_WIMAX:
                    netType = 4;
                    break;
                // Other transports, such as Bluetooth or VPN, report 0, the same as no connection.
                default:
                    netType = 0;
                    break;
            }
        }

        return netType;
    }

    // 2: portrait, 1: landscape, 0: other
    public static int getScreenOrientation(Context context) {
        // Any other configuration value, such as undefined, falls through to 0.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 2;
        } else {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    // Concatenates the digest bytes as signed decimal numbers
    public static String md5Signed(String param) throws NoSuchAlgorithmException {
        // Each of the 16 bytes is appended as a value from -128 to 127 with no separator, so the
        // length varies; bytes 0x0F and 0xAF give "15-81". getBytes uses the platform default
        // charset, whereas md5Hex asks for UTF-8.
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(param.getBytes());
        byte[] b = md.digest();

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buffer.append(b[i]);
        }
        return buffer.toString();
    }

    /**
     * Masking with 0xFF maps each byte to 0..255, and values under 16 get a leading zero, so the
     * result is 32 lowercase hex digits; byte 0x0A gives "0a" and byte -1 gives "ff". digest
     * resets the shared MessageDigest, so repeated calls return the same string.
     */
    public String md5Hex() {
        byte[] bTxt = null;
        try {
            bTxt = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        byte[] bDigest = md5Digest.digest(bTxt);
        StringBuffer sDigest = new StringBuffer();
        for (int i = 0; i < bDigest.length; i++) {
            int v = bDigest[i] & 0xFF;
            if (v < 16) {
                sDigest.append("0");
            }
            sDigest.append(Integer.toHexString(v));
        }
        return sDigest.toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception is thrown unchanged without the compiler requiring a declaration.
        throw (T) thrown;
    }
}
