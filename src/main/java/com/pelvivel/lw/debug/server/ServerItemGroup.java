package com.pelvivel.lw.debug.server;

import com.pelvivel.lw.debug.util.XmlReader;
import com.pelvivel.lw.util.LogUtils2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The server items of one category of a debug config XML file. groupName is the file's path;
 * ServerXmlHandler fills the fields below while the file is parsed.
 */
public class ServerItemGroup {
    private static final String TAG = "ServerItemGroup";

    protected String groupName;
    String categoryKey;
    String categoryName;
    boolean inCategory;
    ServerItem currentItem;
    final ArrayList<ServerItem> items = new ArrayList<>();
    int itemCount;

    /**
     * Reads the items of the category with the given key from the file groupName. A missing or
     * broken file leaves the group with the items read so far.
     */
    public void loadCategory(String category) {
        // clear() leaves categoryKey and groupName alone; only release() resets them.
        clear();
        categoryKey = category;
        InputStream in = null;
        try {
            in = new FileInputStream(groupName);
            new XmlReader(in, new ServerXmlHandler(this)).parse();
        } catch (Exception e) {
            LogUtils2.logError(TAG, "load category " + category + " from " + groupName + " failed:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public ArrayList<ServerItem> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        itemCount = 0;
        currentItem = null;
        inCategory = false;
        categoryName = null;
    }

    public void release() {
        clear();
        groupName = null;
        categoryKey = null;
    }
}
