/*
 * Bottom-anchored, full-width comment box. onCreate sets the window up for the soft keyboard, sets
 * the layout, and calls initView to wire the edit text and publish button. show focuses the edit
 * text and posts a keyboard-showing runnable 50 ms later. Publishing hands the text to the
 * listener, clears the field, dismisses the dialog and hides the keyboard.
 */
package com.pelvivel.lw.module.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

public class InputCommentDialog extends AlertDialog implements View.OnClickListener {
    private onInputDoneListener onInputDoneListener;
    EditText editText;
    private Handler handler = new Handler();
    TextView sendTextBtn;

    public interface onInputDoneListener {
        void onDone(String text);
    }

    public InputCommentDialog(Context context) {
        super(context, R.style.InputDialog);
    }

    private void initView() {
        editText = findViewById(R.id.input_edit_text);
        sendTextBtn = findViewById(R.id.publish_btn);
        sendTextBtn.setOnClickListener(this);
        // The publish button starts disabled; this class never re-enables it itself, so that is
        // left to the text watcher added next.
        sendTextBtn.setEnabled(false);
        editText.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.publish_btn) {
            // The field is cleared only when a listener is set; without one the typed text stays
            // for the next show, though the dialog still closes.
            String comment = editText.getText().toString();
            if (onInputDoneListener != null) {
                onInputDoneListener.onDone(comment);
                editText.setText("");
            }
            dismiss();
            // The window token is taken from the edit text, so the keyboard attached to this input
            // is the one hidden.
            InputMethodManager inputMethodManager = (InputMethodManager)  getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 允许弹出输入法
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.smallvideo_send_comment_layout);
        initView();
    }

    public void setOnInputDoneListener(onInputDoneListener onInputDoneListener) {
        this.onInputDoneListener = onInputDoneListener;
    }

    @Override
    public void show() {
        super.show();
        // editText is assigned in onCreate, which super.show() runs on the first show, so it is
        // set here except when onCreate never ran.
        if (editText != null) {
            LogUtils2.logDebug("zxf", "small ---- show");
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // The 50 ms delay makes the keyboard request run after show has returned and the focus
            // request has been made.
            handler.postDelayed(new ShowKeyboardRunnable(this), 50L);
        }
    }
}
