/*
 * Shows saved favourite expressions as rendered math rows beneath a header row that has a help
 * button. The adapter keeps a header entry with id -1 at index 0, inserted by the constructor and
 * again by update. getItemViewType uses that id to pick the header layout (type 1) over the item
 * layout (type 0). Item rows draw the expression with a DrawMath of their own, after special
 * markers are turned into words. Taps, delete clicks and help clicks go to a
 * ClickItemFavoriteListener, which must be set before a row is clicked.
 */
package com.calnera.calcpro.dapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMathWrap;
import com.calnera.calcpro.model.Favorite;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.List;

public class AdapterFavorite extends BaseAdapter {
    /**
     * The list is the caller's own list, so the header the constructor inserts also shows up in
     * the caller's list.
     */
    private final List<Favorite> mList;
    private ClickItemFavoriteListener clickItemListener;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();

    public AdapterFavorite(List<Favorite> mList) {
        this.mList = mList;
        // Header entry; getItemViewType keys on its id -1, so position 0 becomes the header row.
        this.mList.add(0, new Favorite(-1, "", "", "", 1));
    }

    /**
     * Picks the help button background from the app mode: modes 0, 3, 8 and 9 get bg_circular2,
     * and every other mode gets theme2_bg_circular. For example, mode 5 gives theme2_bg_circular.
     */
    private int bgCircularIconHis() {
        int mode = Utils.getMode();
        if (mode != 0 && mode != 3 && mode != 8 && mode != 9){
            return R.drawable.theme2_bg_circular;
        }
        return R.drawable.bg_circular2;
    }



    /**
     * Concatenating with "" turns a null into the text "null" instead of failing. The ⇞ and ⊕
     * markers then become Ans and PreAns before UtilsDifferent.reapleaseVietTat2 runs. For
     * example, "⇞+2" becomes "Ans+2" before that last step.
     */
    private String handling(String string){
        String value = "" + string;
        if (value.contains("⇞")){
            value = value.replaceAll("⇞", "Ans");
        }
        if (value.contains("⊕")){
            value = value.replaceAll("⊕", "PreAns");
        }
        return UtilsDifferent.reapleaseVietTat2(value);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Favorite getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        Favorite item = getItem(position);
        //type = 0 : item
        //type = 1 : header
        if (item.id() == -1){
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        ViewHolder viewHolder;
        // Item rows and the header use different layouts. Because getViewTypeCount reports two
        // types, a recycled view always matches the layout of its position.
        if (getItemViewType(position) == 0){
            if (view == null){
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.sigle_favorite, viewGroup, false);
                viewHolder.mTvMath = (MyMathWrap) view.findViewById(R.id.my_math_fav1);
                // Each item row gets its own DrawMath, set up once here with the theme colour, a
                // fixed text size and zoom off. Recycled rows reuse it and only change its text.
                viewHolder.drawMath = new DrawMath();
                viewHolder.drawMath.setColorOfText(resourceBase.ofTitleMenu(context));
                viewHolder.drawMath.setAllowsZoom(false);
                viewHolder.drawMath.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_16));
                viewHolder.mTvMath.setDrawMath(viewHolder.drawMath);

                viewHolder.btnDelete = (ImageView) view.findViewById(R.id.delete_fav);
                viewHolder.btnDelete.setImageResource(R.drawable.delete_theme2);

                // The listener field is read at click time, so it may be set after rows exist, but
                // it must be set before the first click.
                viewHolder.btnDelete.setOnClickListener(view1 -> {
                    clickItemListener.clickDelete(view1);
                });

                // Only ACTION_UP triggers the callback. Returning true consumes the whole gesture,
                // so the math view does no touch handling of its own.
                viewHolder.mTvMath.setOnTouchListener((view1, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                        clickItemListener.clickItemListener(view1);
                    }
                    return true;
                });

                view.setTag(R.id.id_send_view, viewHolder);
            }
            else {
                viewHolder = (ViewHolder) view.getTag(R.id.id_send_view);
            }

            Favorite favorite = getItem(position);
            // Entries with id -2 have no delete button. Visibility is set in both branches because
            // a recycled row may still hold the previous entry's state.
            if (favorite.id() == -2){
                viewHolder.btnDelete.setVisibility(View.GONE);
            }
            else {
                viewHolder.btnDelete.setVisibility(View.VISIBLE);
            }
            // The math view, the delete button and the row all carry the same Favorite, so each
            // callback can read it from the view it receives.
            viewHolder.mTvMath.setTag(R.id.id_send_object, favorite);
            viewHolder.drawMath.setText(handling(favorite.values()));
            // The expression has just changed, so the math view is asked to lay out again for it.
            viewHolder.mTvMath.requestLayout();
            viewHolder.btnDelete.setTag(R.id.id_send_object, favorite);
            view.setTag(R.id.id_send_object, favorite);
        }
        else { // item head
            // The header holds no per-position data, so it is built once per inflated view and a
            // recycled header is returned unchanged.
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.head_popup_favorite, viewGroup, false);
                TextView textView = view.findViewById(R.id.title_popup_favorite);
                textView.setTextColor(resourceBase.ofTitleMenu(context));
                TextView mHelpFav = view.findViewById(R.id.help_fav);
                mHelpFav.setTextColor(resourceBase.helpFavColor(context));
                mHelpFav.setBackgroundResource(bgCircularIconHis());

                // The header row carries its own Favorite with id -1 and a fixed expression as its
                // tag, so code reading R.id.id_send_object from any row gets a Favorite.
                view.setTag(R.id.id_send_object, new Favorite(-1, "\u225a\u25a1\u2ab52\u2ab6+\u2ab1\u25a1\u2ab2_\u25a1\u225c", "", "", 2));

                mHelpFav.setOnClickListener(view1 -> {
                    clickItemListener.clickHelp();
                });
            }
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setClickItemListener(ClickItemFavoriteListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    /**
     * Replaces the contents in place, then re-adds the header at index 0 because clear removed it.
     * The incoming list must not hold its own header entry, or two headers will appear.
     */
    public void update(List<Favorite> list){
        mList.clear();
        mList.addAll(list);
        mList.add(0, new Favorite(-1, "", "", "", 1));
        notifyDataSetChanged();
    }


    /**
     * Each callback receives the clicked view; the Favorite is found on that view's
     * R.id.id_send_object tag.
     */
    public interface ClickItemFavoriteListener{
        void clickItemListener(View view);
        void clickDelete(View view);
        void clickHelp();
    }

    private static class ViewHolder{
        //item
        private MyMathWrap mTvMath;
        private DrawMath drawMath;
        private ImageView btnDelete;
    }
}
