/*
 * Bold text view for results that rewrites exponents into HTML superscripts before rendering.
 * setText passes non-empty text to updateKetQuaToMu. Each call converts one exponent, written
 * either after an E or between the two marker characters, then recurses on the new string until
 * none remain. getBacE finds where an E exponent ends.
 */
package com.calnera.calcpro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsNew;

public class MyTextResult extends AppCompatTextView{
    /**
     * Created in each constructor before init runs, because init reads it.
     */
    private final Typeface typeface;

    public MyTextResult(@NonNull Context context) {
        super(context);
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        init();
    }

    public MyTextResult(@NonNull Context context, @Nullable AttributeSet attrs ){
        super(context,attrs);
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        init();
    }

    private void init(){
        try {
            setTypeface(typeface);
        } catch (Exception e){
        }
    }

    // Turns exponents (after "E" or between the two marker characters) into HTML superscripts
    private String updateKetQuaToMu(String ketqua){
        // Text containing "Er" or "er" skips E conversion. For example, given "1.5E+12" and
        // assuming UtilsNew.isNumber accepts digits, mu is "+12" and the plus is dropped, giving
        // 1.5×10<sup><small>12</small></sup>. The inserted markup has no capital E, so the
        // recursion ends.
        if(ketqua.contains("E") && !ketqua.contains("Er") && !ketqua.contains("er")){
            int indexE = ketqua.indexOf("E");
            String before = ketqua.substring(0, indexE);
            String after;
            String mu;
            int indexBegin = indexE + 1;
            int indexEnd = getBacE(ketqua, indexBegin);
            mu = ketqua.substring(indexBegin, indexEnd);
            after = ketqua.substring(indexEnd);
            if(mu.startsWith("+")){
                mu = mu.substring(1);
            }
            String dd = before + "×10<sup><small>" + mu + "</small></sup>" + after;
            return updateKetQuaToMu(dd);
        }

        if(ketqua.contains("\u226a")){
            int indexE = ketqua.indexOf("\u226a");
            int a = indexE + 1;
            // The character at b is left out of the output, so it disappears along with the
            // opening marker.
            int b = Utils4.getEndCharTien('\u226a', '\u226b', ketqua, a);
            String before = ketqua.substring(0, indexE);
            String mu = ketqua.substring(a, b);
            String after = ketqua.substring(b+1);
            if(mu.startsWith("+")){
                mu = mu.substring(1);
            }
            String dd = before + "×10<sup><small>" + mu + "</small></sup>" + after;
            return updateKetQuaToMu(dd);
        }
        // A ⇋ becomes a literal E only after all conversions are done, so it is displayed without
        // being turned into an exponent.
        return ketqua.replaceAll("⇋", "E");
    }

    // Returns the index where the exponent starting at begin ends
    private int getBacE(String donvi, int begin){
        int length = donvi.length();
        for(int i = begin; i < length; i++){
            char ch = Utils4.chatAt(donvi,i);
            // Only the first exponent character may be a sign. If it is neither a sign nor a
            // number, begin is returned and the exponent is empty.
            if(i == begin){
                if(UtilsNew.isNumber(ch) || ch == '-' || ch == '+'){
                }else return i;
            }else{
                if(!UtilsNew.isNumber(ch)){
                    return i;
                }
            }
        }
        return length;
    }


    public void setText(String text){
        if(!UtilsNew.isEmpty(text)){
            // Flag 0 selects legacy HTML parsing.
            super.setText(Html.fromHtml(updateKetQuaToMu(text), 0));
        } else{
            super.setText("");
        }
    }
}
