/*
 * Shows a language picker inside the start flow. AdapterLanguage fills the list, and the list
 * scrolls to the current default entry. Tapping an item ticks it and then compares the adapter's
 * default code with LocaleManager's active language. Only when they differ does it store the new
 * locale and recreate the activity, so the new language takes effect.
 */
package com.calnera.calcpro.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.dapter.AdapterLanguage;
import com.calnera.calcpro.model.Language;
import com.calnera.calcpro.task.MainExecutor;
import com.calnera.calcpro.task.TaskGetImageTheme;

public class FragStart1 extends Fragment {

    private AdapterLanguage adapter;

    private void init(View view){
        initStart1(view);
    }

    private void initStart1(View view){
        ListView lv_language = view.findViewById(R.id.lv_language);
        adapter = new AdapterLanguage();
        lv_language.setAdapter(adapter);
        // getStt of the default language serves as its list position for the initial scroll.
        int pos_def = adapter.getDefault().getStt();
        lv_language.setSelection(pos_def);
        lv_language.setOnItemClickListener((adapterView, v, i, l) -> {
            // Each row carries its Language as a tag under R.id.id_send_object; rows without one
            // are ignored.
            Language language = (Language) v.getTag(R.id.id_send_object);
            if(language != null){
                // updateLanguage then takes the new code from adapter.getDefault().
                adapter.tickItem(language.getId());
                updateLanguage();
            }
        });
    }

    private void updateLanguage() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String lan_cur = LocaleManager.getLanguage();
        // The comparison ignores case, and picking the already active language skips the recreate.
        if (!adapter.getDefault().getCode().equalsIgnoreCase(lan_cur)) {
            LocaleManager.setNewLocale(MainApplication.getInstance().getContext(), adapter.getDefault().getCode());
            // Recreating rebuilds the activity so its resources load under the new locale.
            activity.recreate();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_start1, container, false);
        init(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainExecutor.getInstance().execute(new TaskGetImageTheme());
    }
}
