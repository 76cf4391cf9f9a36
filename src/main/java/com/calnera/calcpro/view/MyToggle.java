/*
 * Image view that switches between an on and an off drawable on each tap and passes the new state
 * to an optional listener. Both drawables are read from the MyToggle styleable attributes. Its
 * only constructor takes an attribute set, so it is built from XML layouts.
 */
package com.calnera.calcpro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.calnera.calcpro.R;

public class MyToggle extends AppCompatImageView implements View.OnClickListener{

    /**
     * Starts off, so the off image is shown first.
     */
    private boolean isOn = false;

    private int mImageOff;
    private int mImageOn;

    public interface iClickChange{
        void changeToggle(MyToggle view, boolean ison);
    }

    private iClickChange mClick;

    public void setClickChange(iClickChange click) {
        mClick = click;
    }

    public MyToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // The view registers itself as its own click listener. A later setOnClickListener call
        // would replace it and stop the toggling.
        setOnClickListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyToggle, 0, 0);

        try {
            mImageOn = a.getResourceId(1, 0);
            mImageOff = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }

        setImageToggle();
    }

    private void setImageToggle(){
        if(isOn){
            setImageResource(mImageOn);
        }else{
            setImageResource(mImageOff);
        }
    }

    @Override
    public void onClick(View v) {
        // The state flips and the image updates before the listener is called, so the callback
        // sees the new state.
        isOn = !isOn;
        setImageToggle();
        if(mClick != null){
            mClick.changeToggle(this, isOn);
        }
    }
}
