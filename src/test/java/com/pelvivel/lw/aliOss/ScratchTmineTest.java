package com.pelvivel.lw.aliOss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.mine.MineSteps;
import org.junit.Test;
import java.util.concurrent.atomic.AtomicReference;

public class ScratchTmineTest extends AppTestCase {
    @Test
    public void scratch() throws Exception {
        AtomicReference<String> r = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { e.printStackTrace(); r.set("uncaught " + e); });
        OSSUploadCallback cb = new OSSUploadCallback() {
            public void onSuccess(PutObjectRequest request, String objectKey) { r.set("ok " + objectKey); }
            public void onProgress(int progress, long totalSize) { }
            public void onFailed(String code, String errorMessage) { r.set("fail " + code + " " + errorMessage); }
        };
        OssServiceManager.getInstance().asyncUploadLocalFile("jpg", "", cb);
        System.out.println("EMPTY -> " + r.get());
        r.set(null);
        OssServiceManager.getInstance().asyncUploadLocalFile("jpg", MineSteps.image("x.jpg").getPath(), cb);
        long end = System.currentTimeMillis() + 15000;
        while (r.get() == null && System.currentTimeMillis() < end) Thread.sleep(100);
        System.out.println("UPLOAD -> " + r.get());
    }
}
