/*
 * Fetches temporary OSS credentials for the OSS client from the app's own token endpoint.
 * getFederationToken sends a request carrying session and device headers, parses the JSON reply,
 * and builds an OSSFederationToken from the reply's data object. The same data object is mapped to
 * AuthData and passed to the callback set through setOnAuthCallback, which OssServiceManager uses
 * to track expiry. Any failure, including a nonzero code in the reply, reaches the SDK as a
 * ClientException.
 */
package com.pelvivel.lw.aliOss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.HeaderConstants;
import com.pelvivel.lw.util.AppChannelUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.versionupdate.VersionUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OSSAuthProvider extends OSSAuthCredentialsProvider
{

    /**
     * Receives the reply's data object. It runs once all four credential fields have parsed, which
     * is before the reply's code is checked.
     */
    public interface OnAuthCallback{

        void onAuthSuccess(AuthData authData);
    }
    /**
     * Holds the same address given to super. getFederationToken connects to this field.
     */
    private String mAuthServerUrl = OSSConfig.getOssToken() + "/oss/token";

    private OnAuthCallback onAuthCallback;

    public OSSAuthProvider() {
        super(OSSConfig.getOssToken() + "/oss/token");
        LogUtils2.logDebug("OSSAuthProvider", "mAuthServerUrl:" + mAuthServerUrl);
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try
        {
            // Each token fetch opens a new connection. No method is set, so HttpURLConnection
            // sends a GET.
            URL stsUrl = new URL(mAuthServerUrl);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("platform-id",HeaderConstants.getHeaderEnvGroupPlatform());
            conn.setRequestProperty("source","3");
            // Session values are read from UserSession at call time, so each fetch carries
            // whatever login state holds at that moment.
            conn.setRequestProperty("token", UserSession.getToken());
            conn.setRequestProperty("UserId", String.valueOf(UserSession.getUserId()));
            conn.setRequestProperty("app-id",UserSession.getAppId());
            conn.setRequestProperty("sign",UserSession.getSign());
            // The same device uuid goes out under three header names.
            conn.setRequestProperty("imeiDataGrand",DeviceUtils.getUuid());
            conn.setRequestProperty("imei",DeviceUtils.getUuid());
            conn.setRequestProperty("uuid",DeviceUtils.getUuid());
            conn.setRequestProperty("sn",DeviceUtils.getSerialNumber());
            conn.setRequestProperty("android_id",DeviceUtils.getAndroidId(LwVideoApp.getInstance()));
            conn.setRequestProperty("channel", AppChannelUtils.getChannel());
            conn.setRequestProperty("version", VersionUtils.getVersionName(LwVideoApp.getInstance()));
            // Only the connect timeout is set. The read timeout stays at the HttpURLConnection
            // default.
            conn.setConnectTimeout(10 * 1000);
            // For an HTTP error status, getInputStream throws an IOException, which the catch
            // below turns into a ClientException.
            InputStream input = conn.getInputStream();
            String jsonText = IOUtils.readStreamAsString(input, "utf-8");

            // the response carries the access key secret and token, so it is not logged
            LogUtils2.logDebug("OSSAuthProvider", "authData received");
            // The expected shape is {"code", "msg", "data": {"token", "expiration", "accessKeyId",
            // "accessKeySecret"}}. A missing key makes getString/getInt throw a JSONException.
            JSONObject jsonObject = new JSONObject(jsonText);

            JSONObject dataObject = jsonObject.getJSONObject("data");
            String token = dataObject.getString("token");
            String expiration = dataObject.getString("expiration");
            String ak = dataObject.getString("accessKeyId");
            String sk = dataObject.getString("accessKeySecret");

            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");

            // The data object is parsed a second time, with Gson, so that OssServiceManager can
            // compare its expiration with the clock.
            AuthData authData = GsonUtils.fromJson(dataObject.toString(), AuthData.class);
            if (onAuthCallback != null) {
                onAuthCallback.onAuthSuccess(authData);
            }
            // Any nonzero code is thrown here, but the catch below wraps it again. Callers
            // therefore see this message as the cause of the outer exception.
            if (code != 0) {
                LogUtils2.logError("OSSAuthProvider" ,"--------------error--------"+code);
                throw new ClientException("ErrorCode: " + code + "| " + "ErrorMessage: " + message);
            }
            // The expiration is passed on as the exact string from the reply.
            return new OSSFederationToken(ak, sk, token, expiration);
        }catch (Exception e)
        {
            LogUtils2.logError("OSSAuthProvider",e.getMessage());
            throw new ClientException(e);
        }
    }

    /**
     * Replaces any earlier callback. It must be set before the client's first token fetch for that
     * fetch to be reported.
     */
    public void setOnAuthCallback(OnAuthCallback onAuthCallback) {
        this.onAuthCallback = onAuthCallback;
    }
}
