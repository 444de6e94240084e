// Stand-in for the Pangle (TT) SDK's base of app-made dislike dialogs.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

/**
 * A dialog whose layout the app gives; the SDK sets it as the content when the dialog is
 * created. The ad it is bound to hands it its dislike reasons.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {

    private List<FilterWord> filterWords;

    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    /**
     * Never called here; the SDK fills the lists with these ids with the reasons.
     */
    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(getLayoutInflater().inflate(getLayoutId(), null), params);
        }
    }

    void setFilterWords(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    /**
     * The reasons of the ad this dialog is bound to, or null before it is bound.
     */
    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
