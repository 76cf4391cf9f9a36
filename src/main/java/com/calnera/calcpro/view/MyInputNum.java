/*
 * A horizontal row with a text view that takes the spare width and a small clear icon at its right
 * end. focus and unFocus swap the themed background and show or hide the icon. Tapping the icon
 * sets the text to "|" and then notifies the ListenerClickClose, if one is set.
 */
package com.calnera.calcpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

public class MyInputNum extends LinearLayout {

    private ImageView icClose;
    private TextView tvNum;
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    public MyInputNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyInputNum(Context context) {
        super(context);
        init(context);
    }



    /**
     * Both child views are built in code, so the layout needs no XML children. The icon is a
     * square dimen_20 pixels wide with dimen_1 padding, centred vertically.
     */
    private void init(Context context){
        tvNum = new TextView(context);
        icClose = new ImageView(context);
        float sz = context.getResources().getDimension(R.dimen.dimen_16);
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
        LayoutParams lp0 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the text take all the remaining width, which keeps the icon at the right
        // end.
        lp0.weight = 1;
        tvNum.setLayoutParams(lp0);
        tvNum.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        int w_h = context.getResources().getDimensionPixelSize(R.dimen.dimen_20);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_1);
        LayoutParams lp1 = new LayoutParams(w_h, w_h);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        icClose.setPadding(padding,padding, padding, padding);
        icClose.setLayoutParams(lp1);
        // The text is reset before the listener runs, so the listener already sees the cleared
        // value.
        icClose.setOnClickListener((v) ->{
            tvNum.setText("|");
            if (listenerClickClose != null){
                listenerClickClose.clickClose();
            }
        });
        addView(tvNum);
        addView(icClose);
    }

    private void hideClose() {
        icClose.setVisibility(GONE);
    }
    private void showClose(){
        icClose.setVisibility(VISIBLE);
    }

    public void focus() {
        setBackgroundResource(resourceBase.bgItemSelected());
        showClose();
    }

    public void setImageResource(int i){
        icClose.setImageResource(i);
    }
    public void setImgBackgroundResource(int i){
        icClose.setBackgroundResource(i);
    }

    public void setListenerClickClose(ListenerClickClose listenerClickClose) {
        this.listenerClickClose = listenerClickClose;
    }

    /**
     * The one-argument form always hides the icon; use the two-argument form to keep it visible.
     */
    public void setText(String s){
        hideClose();
        tvNum.setText(s);
    }
    public void setText(String s, boolean isShowClose){
        tvNum.setText(s);
        if (isShowClose){
            showClose();
        } else {
            hideClose();
        }
    }
    public void setTextColor(int color){
        tvNum.setTextColor(color);
    }
    public void unFocus() {
        setBackgroundResource(resourceBase.bgUnitConvert());
        hideClose();
    }

    /**
     * Stays null until setListenerClickClose is called, which is why the click handler checks it
     * first.
     */
    private ListenerClickClose listenerClickClose;
    public interface ListenerClickClose{
        void clickClose();
    }
}
