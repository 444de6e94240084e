package com.pelvivel.lw.module.base;

import android.os.Bundle;

/**
 * Secondary screen that can be closed by swiping from the left edge; a subclass may turn this
 * off with setSwipeBackEnable(false) once created.
 */
public class BaseBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so a subclass must turn it off after this call.
        setSwipeBackEnable(true);
    }
}
