package com.pelvivel.lw.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.debug.server.ServerItemGroup;
import com.pelvivel.lw.debug.server.ServerItems;
import com.pelvivel.lw.debug.util.DefaultServerUrls;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

/**
 * Singleton for the debug server switch. The URL fields are static, so getApiUrl, getLoginUrl and
 * getH5Url work before any instance exists and return the defaults.
 */
public class ServerConfig
{
    private static ServerConfig instance;


    private String selectedServerKey;//选中的服务器key
    public static String apiServerUrl;
    public static String loginServerUrl;
    public static String h5ServerUrl;

    private static String defaultApiUrl = DefaultServerUrls.getApiUrl();
    private static String defaultLoginUrl = DefaultServerUrls.getLoginUrl();
    private static String defaultH5Url = DefaultServerUrls.getH5Url();

    /**
     * These hold the defaults until loadSavedUrls overwrites them from the preferences.
     */
    private static String apiUrl = defaultApiUrl;
    private static String loginUrl = defaultLoginUrl;
    private static String h5Url = defaultH5Url;


    /**
     * Synchronized so that concurrent first calls build only one instance. The constructor reads
     * resources and preferences.
     */
    public static synchronized ServerConfig getInstance()
    {
        if(instance == null){
            instance = new ServerConfig();
        }
        return instance;
    }

    public static String getApiUrl(){

        return apiUrl;
    }

    public static String getH5Url(){

        return h5Url;
    }

    public static String getLoginUrl(){

        return loginUrl;
    }




    private Context context;

    private SharedPreferences debugPrefs;

    ServerItemGroup serverGroup = null;
    private String groupName;
    private ServerConfig()
    {
        // LwVideoApp.getInstance() must already be set, or getSharedPreferences below fails.
        this.context = LwVideoApp.getInstance();
        debugPrefs = context.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
        loadResourceUrls();
        loadSavedUrls();
    }

    /**
     * Saves the server chosen for a setting type (2 api, 3 login, 4 h5): its list position (-1 for
     * the custom row) under the type number, and its url under the type's key. The debug tool's save
     * calls this; the start and tests call it (type 2, position -1) before RequestConstants loads
     * to point the app at a server of their own.
     */
    public static void saveServer(int type, int position, String url) {
        SharedPrefUtils.putValue("" + type, position);
        LwVideoApp.getInstance().getSharedPreferences("debug_config", Context.MODE_PRIVATE).edit()
                .putString(keyOf(type), url).commit();
    }

    /**
     * The saved url of a setting type when its custom row is the chosen one, else null. Every base
     * url (RequestConstants, H5Constants, OSSConfig) comes from the api type's one when it is set.
     */
    public static String getCustomUrl(int type) {
        if ((int) SharedPrefUtils.getValue("" + type, 0) != -1) {
            return null;
        }
        String url = LwVideoApp.getInstance().getSharedPreferences("debug_config", Context.MODE_PRIVATE)
                .getString(keyOf(type), "");
        return TextUtils.isEmpty(url) ? null : url;
    }

    private static String keyOf(int type) {
        int key = type == 3 ? R.string.KEY_SERVER_LOGIN : type == 4 ? R.string.KEY_SERVER_H5 : R.string.KEY_SERVER_API;
        return LwVideoApp.getInstance().getString(key);
    }


    private void loadResourceUrls(){
        // These three strings are the SharedPreferences keys that loadSavedUrls reads, so they
        // must be filled before it runs.
        apiServerUrl= context.getResources().getString(R.string.KEY_SERVER_API);
        loginServerUrl= context.getResources().getString(R.string.KEY_SERVER_LOGIN);
        h5ServerUrl= context.getResources().getString(R.string.KEY_SERVER_H5);
    }
    /**
     * 释放引用类型
     */
    public void release() {

        context = null;
        // After this, the next getInstance builds a new instance with a fresh context.
        instance = null;
        if (serverGroup != null) {
            serverGroup.release();
        }
    }

    public void refresh(){
    }


    public ServerItemGroup getServerGroup()
    {
        return serverGroup;
    }

      public void loadSavedUrls(){

        // A key with no saved value falls back to its default.
        apiUrl=debugPrefs.getString(apiServerUrl,defaultApiUrl);
        loginUrl=debugPrefs.getString(loginServerUrl,defaultLoginUrl);
        h5Url=debugPrefs.getString(h5ServerUrl,defaultH5Url);
    }


    public void setGroupName(String name) {
        this.groupName = name;
    }


    /**
     * Only modes 2, 3 and 4 pick a category. Any other mode leaves serverGroup null. setGroupName
     * should be called first, because groupName is passed into the new group.
     */
    public void switchServer(int mode){
        if(serverGroup !=null){
            serverGroup.clear();
            serverGroup = null;
        }
        switch(mode){

            case 2:
                serverGroup = ServerItems.create("api_server", groupName);
                selectedServerKey = context.getResources().getString(R.string.KEY_SERVER_API);
                break;
            case 3:
                serverGroup = ServerItems.create("login_serve", groupName);
                selectedServerKey = context.getResources().getString(R.string.KEY_SERVER_LOGIN);
                break;
            case 4:
                serverGroup = ServerItems.create("h5_server", groupName);
                selectedServerKey = context.getResources().getString(R.string.KEY_SERVER_H5);
                break;
        }
    }
}
