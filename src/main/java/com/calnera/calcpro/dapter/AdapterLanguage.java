/*
 * Builds a fixed in-memory list of selectable languages from one delimited string literal and
 * shows each language as a row with a flag and a name in an Android list view. The constructor
 * parses the list first. It then marks the entry whose code matches the language reported by
 * LocaleManager, so at most one row is highlighted. tickItem later moves that highlight by id, and
 * getDefault returns the highlighted entry or falls back to the first one. Each Language object's
 * status flag holds all the selection state, and getView reads it on every bind.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnera.calcpro.LocaleManager;
import com.calnera.calcpro.R;
import com.calnera.calcpro.model.Language;

import java.util.ArrayList;
import java.util.List;

public class AdapterLanguage extends BaseAdapter {
    /**
     * Filled once by setupList in the literal's order and never resized afterwards; every other
     * member reads it, so the constructor has to run setupList before setDefault.
     */
    private List<Language> list;
    public AdapterLanguage() {
        setupList();
        setDefault();
    }
    /**
     * Compares each entry's code with the current locale code and turns every other entry off; if
     * no code matches, no entry is on and getDefault falls back to the first entry.
     */
    private void setDefault() {
        String code = LocaleManager.getLanguage();
        for (Language language: list){
            language.setStatus(language.getCode().equals(code));
        }
    }
    /**
     * The order of entries in the literal sets the row order and the orderId each Language gets,
     * counting from 0. Example: the first entry "af⩙🇦🇫⩙Afghanistan⩙110" splits into code "af", its
     * flag, name "Afghanistan" and menu index 110, and it gets orderId 0.
     */
    private void setupList() {
        // Entries separated by "⊻", fields by "⩙": code, flag, name, menu index
        String nameLanguage = "af⩙🇦🇫⩙Afghanistan⩙110⊻az⩙🇦🇿⩙Azerbaijan⩙112⊻ar⩙🇦🇪⩙Arabic⩙1⊻ca⩙🇦🇩⩙Andorra⩙6⊻hy⩙🇦🇲⩙Armenia⩙111⊻sq⩙🇦🇱⩙Albania⩙3⊻bg⩙🇧🇬⩙Bulgaria⩙115⊻be⩙🇧🇾⩙Belarus⩙22⊻bn⩙🇧🇩⩙Bangladesh⩙101⊻eu⩙ ⩙Basque⩙139⊻cs⩙🇨🇿⩙Czech Republic⩙58⊻zh⩙🇨🇳⩙Chinese⩙45⊻da⩙🇩🇰⩙Denmark⩙59⊻en⩙🇬🇧⩙England⩙60⊻et⩙🇪🇪⩙Estonia⩙68⊻fi⩙🇫🇮⩙Finland⩙73⊻fr⩙🇫🇷⩙France⩙72⊻de⩙🇩🇪⩙Germany⩙163⊻gl⩙ ⩙Galicia⩙117⊻ka⩙🇬🇪 ⩙Georgia⩙119⊻gu⩙ ⩙Gujarati⩙120⊻el⩙🇬🇷 ⩙Greece⩙84⊻hi⩙🇮🇳 ⩙Hindi⩙100⊻hu⩙🇭🇺 ⩙Hungary⩙97⊻iw⩙🇮🇱 ⩙Hebrew⩙116⊻is⩙🇮🇸 ⩙Iceland⩙99⊻id⩙🇮🇩 ⩙Indonesia⩙98⊻it⩙🇮🇹 ⩙Italy⩙107⊻ja⩙🇯🇵 ⩙Japanese⩙108⊻kn⩙ ⩙Kannada⩙121⊻kk⩙🇰🇿 ⩙Kazakh⩙122⊻ky⩙🇰🇬 ⩙Kyrgyzstan⩙124⊻ko⩙🇰🇷 ⩙Korean⩙114⊻lt⩙🇱🇹 ⩙Litva⩙125⊻lv⩙🇱🇻 ⩙Latvia⩙118⊻ml⩙ ⩙Malayalam⩙128⊻mn⩙🇲🇳 ⩙Mongol⩙130⊻ms⩙🇲🇾 ⩙Malay⩙154⊻mt⩙🇲🇹 ⩙Malta⩙133⊻mr⩙🇮🇳 ⩙Marathi⩙102⊻ne⩙🇳🇵 ⩙Nepal⩙131⊻nl⩙🇳🇱 ⩙Netherlands⩙151⊻mk⩙🇲🇰 ⩙North Macedonia⩙127⊻no⩙🇳🇴 ⩙Norway⩙61⊻pl⩙🇵🇱 ⩙Polish⩙172⊻pt⩙🇵🇹 ⩙Portugal⩙191⊻fil⩙🇵🇭 ⩙Philippines⩙132⊻fa⩙ ⩙Persia⩙113⊻ro⩙🇷🇴 ⩙Romania⩙134⊻ru⩙🇷🇺 ⩙Russia⩙198⊻si⩙ ⩙Sinhala⩙136⊻sr⩙🇷🇸 ⩙Serbia⩙190⊻sk⩙🇸🇰 ⩙Slovakia⩙194⊻sl⩙🇸🇮 ⩙Slovenia⩙195⊻es⩙🇪🇸 ⩙Spain⩙62⊻sw⩙🇹🇿 ⩙Swahili⩙105⊻sv⩙🇸🇪 ⩙Sweden⩙206⊻ta⩙🇮🇳 ⩙Tamil⩙104⊻te⩙🇮🇳 ⩙Telugu⩙103⊻th⩙🇹🇭 ⩙Thailand⩙212⊻tr⩙🇹🇷 ⩙Turkish⩙219⊻ur⩙ ⩙Urdu⩙137⊻uk⩙🇺🇦 ⩙Ukraine⩙224⊻vi⩙🇻🇳 ⩙VietNam⩙242⊻zu⩙ ⩙Zulu⩙138";
        String[] listName = nameLanguage.split("⊻");
        int length = listName.length;
        list = new ArrayList<>();
        String[] fields;
        String keyCode;
        String keyFrag;
        String keyName;
        if (length > 0) {
            int orderId = 0;
            for (int i = 0; i < length; i++) {
                // Some entries have a blank or space-padded flag field; it is kept as is and
                // passed straight to the row's flag text.
                fields = listName[i].split("⩙");
                keyCode = fields[0];
                // 60 is used when the fourth field is missing or is not an integer; a missing
                // field raises ArrayIndexOutOfBoundsException, which the catch below also
                // swallows. Fields 1 and 2 are read outside the try, so an entry with fewer than
                // three fields would throw from the constructor.
                int indexMenu = 60;
                try {
                    indexMenu = Integer.parseInt(fields[3]);
                } catch (Exception e) {
                    // keep the default menu index
                }
                keyFrag = fields[1];
                keyName = fields[2];
                list.add(new Language(orderId, indexMenu, keyCode, keyFrag, keyName, false));
                orderId++;
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the first entry whose status is on; setupList always produces a non-empty list, so
     * the fallback to index 0 never meets an empty list.
     */
    public Language getDefault() {
        for(Language language: list){
            if(language.statusOn()){
                return language;
            }
        }
        return list.get(0);
    }

    @Override
    public Language getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context;
        ViewHolder viewHolder;
        // Inflates the row and caches its two TextViews only when the row is new; a recycled row
        // gets its holder back from the tag stored under id_send_view.
        if(convertView == null){
            context = parent.getContext();
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.sigle_language, parent, false);

            viewHolder.tvFrag = convertView.findViewById(R.id.tv_frag);
            viewHolder.tvName = convertView.findViewById(R.id.tv_language);

            convertView.setTag(R.id.id_send_view, viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag(R.id.id_send_view);
        }
        Language language = getItem(position);
        // Each branch sets both the text colour and the background, so a recycled row never keeps
        // the highlight of the language it showed before.
        if(language.statusOn()) {
            viewHolder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
            convertView.setBackgroundResource(R.drawable.bg_current_language);
        }
        else{
            viewHolder.tvName.setTextColor(Color.parseColor("#A9ADB2"));
            convertView.setBackgroundResource(R.drawable.bg_item_note);
        }
        viewHolder.tvFrag.setText(language.getFrag());
        viewHolder.tvName.setText(language.getName());

        // The bound Language is stored on the row under id_send_object, so code that holds the row
        // view can read which entry it shows.
        convertView.setTag(R.id.id_send_object, language);
        return convertView;
    }

    /**
     * Turns on only the entry whose getId() equals id and turns all others off; an id that matches
     * nothing clears every entry. It does not call notifyDataSetChanged, so visible rows keep
     * their old colours until the list is redrawn.
     */
    public void tickItem(int id) {
        for (Language language: list) {
            language.setStatus(language.getId() == id);
        }
    }

    /**
     * Caches the flag and name views of one inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    private static class ViewHolder{
        private TextView tvFrag;
        private TextView tvName;
    }
}
