/*
 * Keeps one line of lock state text in a fixed file on external storage. writeState creates the
 * folders and the file if needed, then overwrites it; readState returns only the file's first
 * line. Errors are printed and swallowed, so callers see null, not an exception.
 */
package com.dalrerio.locker.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LockStateFile {

    /**
     * Fixed once when the class loads, from the external storage root at that time.
     */
    private static final String statePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/geek/lock_state.txt";

    public static String readState() {
        return readFile(statePath);
    }

    public static void writeState(String content) {
        writeFile(statePath, content);
    }

    /**
     * 创建文件路径，注意是文件路径，不是目录
     */
    private static String ensureFileExists(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Folders must exist before createNewFile, which fails without them.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
            Log.i("FileUtils", "创建成功");
        }
        return path;
    }

    public static String readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String data = null;
        try {
            File file = new File(path);
            // When the path is a folder or no file is there, data stays null, not an empty string.
            if (file.isFile() && file.exists()) {
                Log.i("FileUtils", "path:" + path);
                InputStreamReader read = new InputStreamReader(
                        new FileInputStream(file), "utf-8");
                BufferedReader bufferedReader = new BufferedReader(read);
                // Only the first line is read; anything after the first line break is dropped.
                data = bufferedReader.readLine();
                Log.i("FileUtils", "文件内容:" + data);
                read.close();
                bufferedReader.close();
            } else {
                Log.e("FileUtils", "file not exists:" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static void writeFile(String path, String data) {
        // An empty string is never written, so writing "" cannot clear the stored state.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            ensureFileExists(path);
            File file = new File(path);
            // Opening without append mode truncates the file, so each write replaces the earlier
            // content.
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
