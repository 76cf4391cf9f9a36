/*
 * Wraps an AlertDialog with a custom layout holding a title with logo, a message and up to three
 * text buttons. The setters fill in text and record which parts were given; show then hides every
 * button, and the title with its logo, that was never set, before showing the dialog. Button
 * clicks go to the ClickActionMyDialog callback, and the dialog stays open until dismiss is
 * called.
 */
package com.calnera.calcpro.my_view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnera.calcpro.R;

public class MyDialog implements View.OnClickListener {

    /**
     * Each method matches one button; only buttons given text are visible to be clicked.
     */
    public interface ClickActionMyDialog {
        void clickBtn1();

        void clickBtn2();

        void clickBtn3();
    }

    private final AlertDialog dialog;
    private final TextView btn1, btn2, btn3, tvTitle, tvMessage;
    private final ImageView logo;
    private ClickActionMyDialog clickAction;
    /**
     * Flags read only by show to decide which parts to hide.
     */
    private boolean showBtn1 = false, showBtn2 = false, showBtn3 = false, showTitle = false;

    public MyDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UserDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.mydialog, null);

        tvTitle = v.findViewById(R.id.title_mydialog);
        logo = v.findViewById(R.id.logo_mydialog);
        tvMessage = v.findViewById(R.id.tv_message_mydialog);
        btn1 = v.findViewById(R.id.btn_1);
        btn2 = v.findViewById(R.id.btn_2);
        btn3 = v.findViewById(R.id.btn_3);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);

        builder.setView(v);
        dialog = builder.create();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Clicks are ignored while no callback is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_1 && clickAction != null)
            clickAction.clickBtn1();
        else if (id == R.id.btn_2 && clickAction != null)
            clickAction.clickBtn2();
        else if (id == R.id.btn_3 && clickAction != null)
            clickAction.clickBtn3();
    }

    public void setBtn1(int resId) {
        btn1.setText(resId);
        showBtn1 = true;
    }

    public void setBtn2(int resId) {
        btn2.setText(resId);
        showBtn2 = true;
    }

    public void setBtn3(int resId) {
        btn3.setText(resId);
        showBtn3 = true;
    }

    public void setClickAction(ClickActionMyDialog clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * Setting a message does not affect visibility; the message view is never hidden.
     */
    public void setMessage(int resId) {
        tvMessage.setText(resId);
    }

    public void setMessage(String s) {
        tvMessage.setText(s);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
        showTitle = true;
    }

    public void setTitle(String s) {
        tvTitle.setText(s);
        showTitle = true;
    }

    /**
     * Only ever hides views and never shows them again, so all setters must be called before show.
     */
    public void show() {
        if (!showBtn1) btn1.setVisibility(View.GONE);
        if (!showBtn2) btn2.setVisibility(View.GONE);
        if (!showBtn3) btn3.setVisibility(View.GONE);
        if (!showTitle) {
            tvTitle.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
        }
        dialog.show();
    }
}
