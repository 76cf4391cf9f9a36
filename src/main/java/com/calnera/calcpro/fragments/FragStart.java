/*
 * Shows the start screen: a list of languages and a start button. Tapping a language row marks it
 * in the adapter. If its code differs from the current locale, the new locale is applied and the
 * host activity is recreated. The start button hands control to MainActivity, which opens the
 * calculator in NORMAL mode. Each resume also queues a theme image task on the shared executor.
 */
package com.calnera.calcpro.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.dapter.AdapterLanguage;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.model.Language;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetImageTheme;
import com.calnera.calcpro.ui.MainActivity;

public class FragStart extends AdsBaseFragment implements View.OnClickListener {
    public static FragStart newIntansce() {
        return new FragStart();
    }

    private RelativeLayout lyStart1;
    @Override
    protected void processCreateView(View view) {
        init(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the task is queued again each time the fragment returns to the
        // foreground.
        MainExecutor.getInstance().execute(new TaskGetImageTheme());
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frag_start, container, false);
    }


    @Override
    public void reDrawMath() {

    }

    private void init(View view) {
        lyStart1 = view.findViewById(R.id.parent_view);
        initStart1(view);
        showStart1();
        view.findViewById(R.id.btn_start_start).setOnClickListener(this);
    }

    private AdapterLanguage adapter;

    private void initStart1(View view) {
        ListView lv = view.findViewById(R.id.lv_language);
        lv.setAdapter(adapter = new AdapterLanguage());
        // Uses the default language's stt value as the list position, so that row is scrolled into
        // view.
        lv.setSelection(adapter.getDefault().getStt());

        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // The Language object is read from the row view's tag under id_send_object; a row with
            // no tag is ignored.
            Language language = (Language) view1.getTag(R.id.id_send_object);
            if (language != null) {
                adapter.tickItem(language.getStt());
                updateLanguage();
            }
        });
    }

    private void updateLanguage() {
        Activity activity = getActivity();
        if (activity != null) {
            String language = LocaleManager.getLanguage();
            // The comparison ignores case, and the locale only changes when the code differs, so
            // tapping the active language neither resets the locale nor recreates the activity.
            if (!adapter.getDefault().getCode().equalsIgnoreCase(language)) {
                LocaleManager.setNewLocale(MainApplication.getInstance().getContext(), adapter.getDefault().getCode());
                activity.recreate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_start_start) {
            clickSart();
        }
    }


    private void clickSart() {
        FragmentActivity activity = getActivity();
        // The cast requires the host to be MainActivity; any other FragmentActivity would throw
        // ClassCastException here.
        if (activity != null) {
            ((MainActivity) activity).openCalculatorAfterStart(TYPE_PHUONG_TRINH.NORMAL);
        }
    }

    private void showStart1() {
        lyStart1.setVisibility(View.VISIBLE);
    }
}
