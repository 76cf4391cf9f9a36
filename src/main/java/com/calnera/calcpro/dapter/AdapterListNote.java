/*
 * Shows short note summaries in a list and keeps a multi-select state for them. The selection
 * lives in two parallel lists, one of ids and one of NoteShort objects, which are added to and
 * removed from at the same index so their positions stay aligned. In selection mode, getView swaps
 * each row's more button for a check icon whose image shows whether the note's id is selected.
 * Outside that mode, the more button forwards taps to the registered iClickNoteListener.
 * deleteSelected passes the chosen ids to StandHistoryDB, and update replaces the shown notes and
 * refreshes the list.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.csdl.StandHistoryDB;
import com.calnera.calcpro.model.NoteShort;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.MyText2;

import java.util.ArrayList;
import java.util.List;

public class AdapterListNote extends BaseAdapter implements View.OnClickListener{
    /**
     * Ids of selected notes in selection order; index i here always matches index i in
     * listNoteChoose.
     */
    private final List<Integer> listIdNoteChosen = new ArrayList<>();
    private final List<NoteShort> listNoteChoose = new ArrayList<>();

    private iClickNoteListener iClickNoteListener;

    public void setiClickNoteListener(AdapterListNote.iClickNoteListener iClickNoteListener) {
        this.iClickNoteListener = iClickNoteListener;
    }

    /**
     * Holds the same list object the caller passed in, not a copy, so setList and update also
     * change the caller's list.
     */
    private final List<NoteShort> mList;
    private boolean isShowSelected = false;

    public AdapterListNote(List<NoteShort> list) {
        mList = list;
    }
    /**
     * Unlike update, this does not call notifyDataSetChanged, so the visible rows change only when
     * the list is next redrawn.
     */
    public void setList(List<NoteShort> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Toggles selection by id. If the note's id is already chosen, it is removed from both lists
     * and the method returns; otherwise it is appended to both. Example: with chosen ids [4, 9],
     * tapping note 9 removes index 1 and leaves [4]; tapping it again appends it and gives [4, 9].
     */
    public void selectedNote(NoteShort item) {
        int length = listIdNoteChosen.size();

        for (int i = 0; i < length; i++) {
            int id = listIdNoteChosen.get(i);
            if (item.getId() == id) {
                // i is an int, so this calls List.remove(int index) and removes by position, not
                // an Integer equal to i.
                listIdNoteChosen.remove(i);
                listNoteChoose.remove(i);
                return;
            }
        }
        listIdNoteChosen.add(item.getId());
        listNoteChoose.add(item);

    }

    public void resetSelected(){
        listIdNoteChosen.clear();
        listNoteChoose.clear();
    }


    public void selectedAll() {
        // Clearing first keeps an id from being listed twice when some notes were already
        // selected.
        resetSelected();
        for (NoteShort item : mList) {
            listIdNoteChosen.add(item.getId());
            listNoteChoose.add(item);
        }

    }

    /**
     * Only deletes from the database; the selection lists and mList are left as they are, so the
     * caller has to reset them and reload the notes.
     */
    public void deleteSelected() {
        if (listIdNoteChosen.size() > 0) {
            StandHistoryDB.getInstances().deleteNotes(listIdNoteChosen);
        }
    }

    public void update(List<NoteShort> listChanged) {
        mList.clear();
        mList.addAll(listChanged);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public NoteShort getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewPt;
        ViewHolder viewHolder;
        Context context = parent.getContext();
        // Both branches set the visibility of the more button and the check icon, because a
        // recycled row may have been inflated while the other mode was active.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewPt = LayoutInflater.from(parent.getContext()).inflate(R.layout.sigle_note, parent, false);
            viewHolder.title = viewPt.findViewById(R.id.title_note);
            viewHolder.shortContent = viewPt.findViewById(R.id.short_content_note);
            viewHolder.timeCreateNote = viewPt.findViewById(R.id.time_create_note);
            viewHolder.more = viewPt.findViewById(R.id.more_item_note);
            viewHolder.imgChoseSelected = viewPt.findViewById(R.id.img_chose_selected);

            if (isShowSelected) {
                viewHolder.more.setVisibility(View.GONE);
                viewHolder.imgChoseSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.more.setVisibility(View.VISIBLE);
                viewHolder.imgChoseSelected.setVisibility(View.GONE);
            }

            viewHolder.more.setBackgroundResource(R.drawable.bg_selected_theme3);
            viewHolder.more.setOnClickListener(this);

            viewPt.setTag(R.id.id_send_view, viewHolder);
        } else {
            viewPt = convertView;
            viewHolder = (ViewHolder) viewPt.getTag(R.id.id_send_view);

            if (isShowSelected) {
                viewHolder.more.setVisibility(View.GONE);
                viewHolder.imgChoseSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.more.setVisibility(View.VISIBLE);
                viewHolder.imgChoseSelected.setVisibility(View.GONE);
            }
        }
        NoteShort item = getItem(position);

        // The check image is updated only in selection mode; outside it the icon is hidden, so a
        // stale image there is never seen.
        if (isShowSelected) {
            if (listIdNoteChosen.contains(item.getId())) {
                viewHolder.imgChoseSelected.setImageResource(R.drawable.ic_check_circle);
            }
            else
                viewHolder.imgChoseSelected.setImageResource(R.drawable.ic_check_circle_gray);
        }

        viewHolder.title.setText(item.getTitle());
        viewHolder.shortContent.setText(item.getShortContent());
        // The stored creation time is a string parsed as a long; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        viewHolder.timeCreateNote.setText(Utils.getDate(context, Long.parseLong(item.getTimeCreate())));
        // Tagging the more button with its note lets clickMore, which receives only the view, read
        // the note from the tag.
        viewHolder.more.setTag(R.id.id_send_object, item);

        viewPt.setTag(R.id.id_send_object, item);

        return viewPt;
    }

    /**
     * Does not refresh the list itself; rows switch mode the next time they are bound.
     */
    public void setSelected(boolean isShowSelected) {
        this.isShowSelected = isShowSelected;
    }

    /**
     * Compares counts only, so an empty list with nothing selected also counts as all selected.
     */
    public boolean isAllSelected() {
        return listIdNoteChosen.size() == mList.size();
    }

    public int getCountSelected() {
        return listIdNoteChosen.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_item_note:
                if (iClickNoteListener != null)
                    iClickNoteListener.clickMore(view);
                break;
        }
    }

    private static class ViewHolder{
        private TextView title;
        private MyText2 shortContent;
        private MyText timeCreateNote;
        private ImageView more;
        private ImageView imgChoseSelected;
    }

    public interface iClickNoteListener {
        void clickMore(View view);
    }
}
