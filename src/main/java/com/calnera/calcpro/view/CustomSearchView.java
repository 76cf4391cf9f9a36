package com.calnera.calcpro.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnera.calcpro.R;

/**
 * Search box of the formula, document and chemistry screens (layout view_custom_search). Every
 * change of the text is reported through onSearch; the callers debounce it. The x clears the text,
 * and Cancel also hides the keyboard and reports onCancel.
 */
public class CustomSearchView extends LinearLayout {
    private EditText edtSearch;
    private OnSearchListener onSearchListener;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_search, this, true);
        edtSearch = findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onSearchListener != null) onSearchListener.onSearch(s.toString());
            }
        });
        findViewById(R.id.btn_x).setOnClickListener(v -> edtSearch.setText(""));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            edtSearch.setText("");
            edtSearch.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            if (onSearchListener != null) onSearchListener.onCancel();
        });
    }

    public void setHint(int resId) {
        edtSearch.setHint(resId);
    }

    /**
     * A drawable resource for the box behind the text.
     */
    public void setBackground(int drawableRes) {
        findViewById(R.id.layout_search).setBackgroundResource(drawableRes);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onCancel();

        void onSearch(String text);
    }
}
