package com.calnera.calcpro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.model.LocalChar;
import com.calnera.calcpro.model.ModelUndo;
import com.calnera.calcpro.task.ChildExecutor;
import com.calnera.calcpro.undo.Undo;

import java.util.List;

import static com.calnera.calcpro.Utils.addZ;
import static com.calnera.calcpro.Utils.removeZ;
import static com.calnera.calcpro.Utils.xoaNhay;
import static com.calnera.calcpro.Utils4.chatAt;
import static com.calnera.calcpro.UtilsNew.isCharLeft;
import static com.calnera.calcpro.UtilsNew.isCharNgoac;
import static com.calnera.calcpro.UtilsNew.isCharRight;
import static com.calnera.calcpro.UtilsNew.isEmpty;
import static com.calnera.calcpro.UtilsNew.isNumber;
import static com.calnera.calcpro.UtilsNew.isRightCh;
import static com.calnera.calcpro.enum_app.Values.valueNut;

public class PaserValues {

    /**
     * Starts as only the caret mark, which is the empty expression with the caret at index 0.
     */
    private String value = "|";
    /**
     * Index of the caret in value; after updateContro the '|' character sits exactly at this
     * index, so charAt(localContro - 1) is the character left of the caret.
     */
    private int localContro = 0;
    /**
     * Prefix put in front of the formatted text when it is stored as mView's tag; it is set
     * together with baoRight through setBao.
     */
    private String baoLeft = "";

    /**
     * updateContro must run first so the caret sits at localContro; updateValues then shifts
     * localContro whenever it inserts or removes characters before that point.
     */
    private void update(){
        updateContro();
        updateValues();
    }

    /**
     * getLocation returns -2 when the tap lies past either end of the drawn characters; in that
     * case getIndextTouch has already set localContro to 0 or value.length(), so only a rebuild is
     * needed. A result of -1 means no character was near and nothing changes. Caret moves use
     * load(false), so they add no undo entries.
     */
    public void tickToPoint(PointF pointF){
        int x = getLocation(pointF);
        if(x == -2){
            update();
            load(false);
        }

        if(x > 0){
            localContro = x;
            update();
            load(false);
        }
    }


    /**
     * When the caret is already at the last index, it wraps around to index 0.
     */
    public void moveRight2() {
        boolean isMove = moveRight();
        if(isMove){
            return;
        }
        localContro = 0;

        update();
        load(false);
    }

    /**
     * Wraps to value.length() - 1. Because value still contains the '|', that index is the end of
     * the content: for "12|", length 3 gives caret 2.
     */
    public void moveLeft2() {
        boolean isMove = moveLeft();
        if(isMove){
            return;
        }
        localContro = value.length() - 1;

        update();
        load(false);
    }

    /**
     * The bound is value.length() - 1 because the '|' counts in the length; for "ab|" the caret at
     * 2 cannot move right. It returns false so moveRight2 can wrap.
     */
    public boolean moveRight() {
        if(localContro < value.length() - 1){

            localContro++;
            update();
            load(false);
            return true;
        }
        return false;


    }

    /**
     * Returns false at index 0, which lets moveLeft2 wrap to the end.
     */
    public boolean moveLeft() {
        if(localContro > 0){
            localContro--;
            update();
            load(false);
            return true;
        }
        return false;


    }



    private final String[] listNgoacL = {"(", "\u21df", "\u21e0", "\u21e1", "\u21e2", "\u21e3", "\u21e4", "\u21e5",
            "\u21e6", "\u21a1", "\u21a4", "\u21a2", "\u21a5", "\u21a3", "\u21a6", "\u2acf", "\u2ad0", "\u21ef",
            "\u21f0", "\u21ee", "\u2950", "\u294e", "\u21eb", "\u2923", "\u2abb", "\u2ab7", "\u2aaa", "\u2aac",
            "\u2ab9", "\u2a79", "\u21e8", "\u2ab1", "\u2ab3", "\u225a", "_", "\u2924", "\u2abc", "\u2aab", "\u2aad",
            "\u2aba", "\u2a7a", "\u2aae", "\u2ab2", "\u2ab4", "\u225c", "\u2ab8", "C", "P", ",", "+", "-", "\u00f7",
            "\u00d7"};


    public String getValue() {
        return value;
    }

    public int getLocalContro() {
        return localContro;
    }

    /**
     * Only resets the fields; nothing is redrawn and no undo entry is recorded until the next call
     * that ends in load.
     */
    public void resetValues() {
        value = "|";
        localContro = 0;
    }

    public PaserValues(Context context, View mView, MyMath myMath) {
        this.mView = mView;
        this.myMath = myMath;

        init(context);

    }


    private Undo mUndo;
    private final View mView;
    private final MyMath myMath;

    public String fixWhenClickBang(boolean update){
        if(update) {
            value = Utils.xoaNhay(value);
        }

        int index = value.indexOf("\u00f7");

        while (index != -1){
            int left = index + 1;
            int right = Utils4.getEndTienFixBang(value, left);
            value = fixClickBang(left, right);
            index = value.indexOf("\u00f7", index + 1);
        }

        index = value.indexOf("P");

        while (index != -1){
            int left = index;
            int right = index + 1;
            left = Utils4.getEndLuiFixBang(value, left - 1);
            right = Utils4.getEndTienFixBang(value, right);
            value = fixClickBang(left, right);
            index = value.indexOf("P", index + 1);
        }

        index = value.indexOf("C");

        while (index != -1){
            int left = index;
            int right = index + 1;
            left = Utils4.getEndLuiFixBang(value, left - 1);
            right = Utils4.getEndTienFixBang(value, right);
            value = fixClickBang(left, right);
            index = value.indexOf("C", index + 1);
        }

        if(!value.contains("\u2244")){
            return value;
        }
        index = value.indexOf("\u2244");

        // Utils4.getEndLuiFixBang and getEndTienFixBang give the span bounds on either side of the
        // marker. After the splice, the search resumes past the old right bound so the same marker
        // is not wrapped twice.
        while (index != -1){
            int right = Utils4.getEndTienFixBang(value, index + 1);
            int left = Utils4.getEndLuiFixBang(value, index - 1);

            String s = value.substring(left, right);
            if(left > 0){
                char at = value.charAt(left - 1);
                if(at != '('){
                    s = "(" + s + ")";
                }
            }


            value = value.substring(0, left) + s  + value.substring(right);
            index = value.indexOf("\u2244", right + 1);
        }
        return value;
    }

    // Inserts implicit multiplication markers between adjacent operands in [left, right)
    private String fixClickBang(int left, int right){

        for (int v = left; v < right; v++){
            char c = chatAt(value, v);
            if(c == 'ℯ' || c == 'π' || c == '⇭' || isCharNgoac(c) || isCharLeft(c) || c == '⇇' || c == '⇈' || c == '⇉' || c == '⇊' || c == '⇋' || c == '⇌'
            || c == 'M' || c == 'X' || c == 'Y'){

                // The character '⪵' never gets a marker in front of it, even though it passed the
                // opening test above.
                if(c != '⪵'){
                    char before = chatAt(value, v - 1);
                    if(isNumber(before) || isCharRight(before) || before == ')'){
                        value = value.substring(0, v) + "\u2244" + value.substring(v);
                        right++;
                        v++;
                        // The caret index moves with the text whenever the insertion lands at or
                        // before it, so the caret stays next to the same character.
                        if(localContro >= v - 1){
                            localContro++;
                        }
                    }
                }
            }

            if(c == 'ℯ' || c == 'π' || c == ')' || isCharRight(c) || c == '!' || c == '%' || c == '⦼' || c == '⦽' || c == '⇭' || c == '⇇' || c == '⇈' || c == '⇉' || c == '⇊' || c == '⇋' || c == '⇌'
            || c == 'M' || c == 'X' || c == 'Y'){

                char after = chatAt(value, v + 1);
                if(isCharNgoac(after) || isCharLeft(after)){
                    if(after != '⪵'){
                        value = value.substring(0, v + 1) + "\u2244" + value.substring(v + 1);
                        right++;
                        if(localContro >= v + 1){
                            localContro++;
                        }
                        v++;
                    }
                }

            }
        }
        return value;
    }



    /**
     * The cast throws ClassCastException unless the context is an Activity. mThis is later used
     * for runOnUiThread and for resource lookups in valueNut.
     */
    private void init(Context context) {
        mUndo = new Undo();
        mThis = (Activity) context;
    }



    /**
     * Removes every '|' and clamps localContro into [0, length]. It then re-inserts a single '|'
     * at localContro, or leaves just "|" when the content is empty; in that case the clamp has
     * already set the caret to 0.
     */
    private void updateContro(){
        while (value.contains("|")){
            value = value.replaceAll("\\|", "");
        }

        if(localContro > value.length()){
            localContro = value.length();
        }
        if(value.length() > 0) {
            if (localContro < 0) {
                localContro = 0;
            }
            value = value.substring(0, localContro) + "|" + value.substring(localContro);
        }
        else {
            value = "|";
        }


    }


    /**
     * Both strings are concatenated around the formatted text only in load(String); the raw value
     * and the undo entries never contain them.
     */
    public void setBao(String baoLeft, String baoRight) {
        this.baoLeft = baoLeft;
        this.baoRight = baoRight;
    }

    /**
     * Restores the expression and caret from the snapshot. load(false) keeps this restore from
     * being pushed back onto the undo stack. A null snapshot leaves everything as it is.
     */
    public void clickUndo() {
        ModelUndo structure = mUndo.getUndo();
        if(structure != null){
            value = structure.calculation();
            localContro = structure.position();
            update();
            load(false);
        }

    }



    /**
     * Callback that receives the formatted display string once xuly has finished.
     */
    abstract static class RunnableWithString {
        protected abstract void run(String s);
    }



    /**
     * The formatting runs inside the executor task, not on the caller's thread, and its result
     * goes straight to load(String).
     */
    private void show(){
        xulyString(new RunnableWithString() {
            @Override
            public void run(String displayValue) {

                        load(displayValue);

            }
        });
    }

    private void xulyString(RunnableWithString runnable){
        ChildExecutor.getInstance().execute(() -> {
            runnable.run(xuly());
            return null;
        });
    }

    /**
     * Formats value, including its '|', with thousands separators and then passes it through
     * UtilsDifferent.reapleaseVietTat2 for display.
     */
    private String xuly(){
        return UtilsDifferent.reapleaseVietTat2(format(value));
    }

    /**
     * Walks the text after Utils.addZ and cuts it at every operator, bracket, marker or '|'. Each
     * run between cuts is split at its first '.'; the integer part gets separators from format2,
     * and both parts go through Utils.removeZ. The cut character is then appended unchanged. The
     * final run is handled by the i == length - 1 branch, because it has no cut after it; an empty
     * input yields "".
     */
    private String format(String valueNuts){
        String value = Utils.addZ(valueNuts);

        int length = value.length();
        StringBuilder sr = new StringBuilder();
        int s = 0;
        String phay = Utils.getThousandSacparator();
        for(int i = 0; i < length; i++){
            char at = value.charAt(i);
            if(at == '×' || at == '÷' || at == '+' || at == '-' || at == '√' || at == '(' || at == '^' || at == ')' || at == '%' || at == '|' || at == ',' || at == ';' || at == '=' || at == '?' || at == '>' || at == '≥' || at == '<' || at == '≤'
                    || isCharLeft(at) || isCharNgoac(at) || isCharRight(at) || at == '_'){
                String sub = value.substring(s, i);
                int indx = sub.indexOf(".");
                if(indx >= 0){
                    String intPart = sub.substring(0, indx);
                    String decimalPart = sub.substring(indx + 1);
                    sr.append(format2(Utils.removeZ(intPart), phay)).append(".").append(Utils.removeZ(decimalPart)).append(at);
                }else {
                    sr.append(format2(Utils.removeZ(sub), phay)).append(at);
                }



                s = i + 1;

            }else if(i == length - 1){
                String sub = value.substring(s, i + 1);
                int indx = sub.indexOf(".");

                if(indx >= 0){
                    String intPart = sub.substring(0, indx);
                    String decimalPart = sub.substring(indx + 1);
                    sr.append(format2(Utils.removeZ(intPart), phay)).append(".").append(Utils.removeZ(decimalPart));
                }else {
                    sr.append(format2(Utils.removeZ(sub), phay));
                }
            }




        }

        return sr.toString();
    }
    /**
     * Inserts phay every three digits from the right. Only the part before an 'E' counts, and
     * inputs shorter than four characters are returned unchanged. Example with ",": "1234567"
     * gives length 6 and s 4, so i=4 gives "1234,567" and i=1 gives "1,234,567". "12345E6" starts
     * from the 'E' and gives "12,345E6".
     */
    private static String format2(String value, String phay){
        int length = value.length() - 1;
        if(length < 3){
            return value;
        }
        if(value.contains("E")){
            length = value.indexOf("E") - 1;
        }

        int s = length - 2;
        for(int i = s; i > 0; i -= 3){
            value = value.substring(0, i) + phay + value.substring(i);
        }
        return value;
    }




    /**
     * Every edit that calls this records the current value (with caret) and caret index as an undo
     * snapshot; the display refresh itself happens later, in the executor task.
     */
    private void load(){
        show();
        mUndo.addUndo(value, localContro);
    }

    private void load(boolean loadUndo){
        show();
        if(loadUndo){
            mUndo.addUndo(value, localContro);
        }
    }


    /**
     * The listener receives the raw field value, caret mark included, while the view tag gets the
     * formatted string passed in. The parameter hides the field, so this.value is needed for the
     * listener. The perspective's X translation is reset before the redraw.
     */
    private void load(String value){

        if(changeText != null){
            changeText.changeText(this.value);
        }


        mView.setTag(baoLeft + value + baoRight);

        mThis.runOnUiThread(() -> {

            myMath.getDrawMath().getPerspective().resetTransactionX();
            myMath.invalidate();

        });
    }







    /**
     * Called from load(String) with the raw expression each time the display is refreshed.
     */
    public interface OnTextChange{
        void changeText(String value);
    }
    private OnTextChange changeText;

    public void setOnTextChange(OnTextChange changeText) {
        this.changeText = changeText;
    }







    /**
     * With updateContro false, the caret mark is stripped and updateValues runs on caret-free
     * text; value then holds no '|' until a later update(). Both paths push an undo snapshot
     * through load().
     */
    public void update(boolean updateContro) {



        if(updateContro){
            update();
        }else {
            value = Utils.xoaNhay(value);
            updateValues();
        }

        load();
    }




    /**
     * Looks at the character v places left of the caret. It returns 1 when that index is before
     * the start, or when the character is an operator, a separator, a bracket or a left marker; 2
     * for a right marker; 0 otherwise. setLocation uses this after the inserted text, so v counts
     * back over that text.
     */
    private int checkForMu(int v){
        if(localContro - v >= 0){
            char c = value.charAt(localContro - v);
            if(c == '+' || c == '-' || c == '÷' || c == '×' ||
                    c == '\u22c7' || c == '\u225a' ||
                    c == 'P' || c == 'C' || c == ',' || c == ';' ||
                    c == '=' || c == '?' || c == '>' || c == '≥' ||
                    c == '<' || c == '≤' || c == '_' ||
                    c == '\u2aac' || c == '\u2aaa'
                    || isCharNgoac(c) || isCharLeft(c)){
                return 1;
            }
            if(isCharRight(c)){
                return 2;
            }

        }else {
            return 1;
        }


        return 0;
    }




    private String baoRight = "";




    private Activity mThis;



    /**
     * Converts an index into the list of drawn points into an index into value. It walks value and
     * counts only characters that DrawMath.haveAddPoint accepts, while six arrow characters add 2
     * to the count without being matchable. When the count never reaches the target, the touch
     * index itself is returned. Negative results from getIndextTouch pass through unchanged.
     */
    private int getLocation(PointF pointF){
        int index = getIndextTouch(pointF);
        if(index > 0){
            int lengthExpression = value.length();
            int localIndex = 0;
            int count = 0;
            while (localIndex < lengthExpression){
                char at = value.charAt(localIndex);
                if(DrawMath.haveAddPoint(at)){
                    if(count == index){
                        return localIndex;
                    }
                    count++;
                }else if(at == '⇠' || at == '⇢' || at == '⇤' || at == '↤' || at == '↥' || at == '↦'){
                    count += 2;
                }
                localIndex++;
            }

            return index;
        }
        return index;


    }

    /**
     * First pass: a tap inside a character's vertical half-height band returns i for its left half
     * and i + 1 for its right half. Example: a box at x=100, width 40, y=50, height 30 gives i at
     * (110,55) and i + 1 at (130,55). Otherwise, the nearest point within 80 px on both axes wins,
     * but it must be closer than point 0. When none is found, a tap beyond the extreme x values
     * moves the caret directly and returns -2; any other miss returns -1.
     */
    private int getIndextTouch(PointF tp) {
        List<LocalChar> listPoint = myMath.getListPoint();


        float distanceScreenY = 80;

        if(listPoint != null && listPoint.size() > 0) {
            int lengthX = listPoint.size();
            float x = tp.x;
            float y = tp.y;


            // Index 0 is skipped in both passes; it only serves as the starting distance in the
            // nearest-point search.
            for (int i = 1; i < lengthX; i++) {
                LocalChar lc = listPoint.get(i);
                float tempX = lc.getX();
                float tempY = lc.getY();

                float tempW = lc.getWidth();
                float tempH = lc.getHeight();
                float limitY = tempH / 2;


                if (y > tempY - limitY && y < tempY + limitY) {

                    if (tempX < x && x < tempX + tempW / 2) {
                        return i;
                    }
                    if (tempX + tempW / 2 < x && x < tempX + tempW) {
                        return i + 1;
                    }
                }
            }
        }

        float maxX = 0;
        float minX = 1000;

        int position = -1;

        if (listPoint != null && listPoint.size() > 0) {
            LocalChar p = listPoint.get(0);
            double minDistance = Math.sqrt(Math.pow(tp.x - p.getX(), 2) + Math.pow(tp.y - p.getY(), 2));
            int lengthX = listPoint.size();
            for (int i = 1; i < lengthX; i++) {
                LocalChar point = listPoint.get(i);
                float x = point.getX();
                float y = point.getY();
                if (Math.abs(y - tp.y) < distanceScreenY) {
                    if (Math.abs(x - tp.x) < distanceScreenY) {
                        double distance = Math.sqrt(Math.pow(tp.x - x, 2) + Math.pow(tp.y - y, 2));
                        if (distance < minDistance) {
                            minDistance = distance;
                            position = i;
                        }
                    }
                }

                if (x > maxX) {
                    maxX = x;
                }
                if (x < minX) {
                    minX = x;
                }
            }
        }

        if (position == -1) {
            if (tp.x > maxX) {
                localContro = value.length();
                return -2;
            } else if (tp.x < minX) {
                localContro = 0;
                return -2;
            }
        }


        return position;


    }









    /**
     * Treats a slot as blank when it is empty, holds only the caret mark, or holds only the filler
     * "□".
     */
    private boolean isRong(String v){
        return isEmpty(v) || v.equals("|") || v.equals("□");
    }

    private void xoaEMu() {
        int indexE = Utils4.getEndCharTien('\u2ab7', '\u2ab8', value, localContro);
        value = value.substring(0, localContro - 1) + value.substring(localContro, indexE) + value.substring(indexE + 1);
        localContro--;
    }

    private void xoaAbs() {
        int indexMu = Utils4.getEndCharTien('\u2923', '\u2924', value, localContro);

        int e = indexMu + 1;
        if(e > value.length()){
            e = value.length();
        }


        value = value.substring(0, localContro - 1) + value.substring(localContro, indexMu) + value.substring(e);
        localContro--;
    }

    private void xoaMu(){
        int indexMu = Utils4.getEndCharTien('\u2ab5', '\u2ab6', value, localContro);

        int e = indexMu + 1;
        if(e > value.length()){
            e = value.length();
        }

        String sub = value.substring(localContro, indexMu);
        if(isRong(sub)){
            value = value.substring(0, localContro - 1) + value.substring(e);
        }

        localContro--;

    }

    /**
     * Utils4.splitValue divides the group content into its two parts; the group is deleted only
     * when both are blank, otherwise the caret just steps out to the left.
     */
    private void xoaCanN(){
        int end = Utils4.getEndCharTien('\u2ab3', '\u2ab4', value, localContro);

        String sub = value.substring(localContro, end);

        String[] values = Utils4.splitValue(sub);
        String canVal = values[1];
        String nVal = values[0];

        int e = end + 1;

        if(e > value.length()){
            e = value.length();
        }

        if(isRong(canVal) && isRong(nVal)){
            value = value.substring(0, localContro - 1)  + value.substring(e);
        }

        localContro--;
    }
    /**
     * Unlike the multi-part groups, this always unwraps: both group characters go and the content
     * stays.
     */
    private void xoaCan2(){
        int end = Utils4.getEndCharTien('\u2ab1', '\u2ab2', value, localContro);
        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }
        value = value.substring(0, localContro - 1)  + value.substring(localContro, end) + value.substring(e);
        localContro--;
    }


    /**
     * Deleted only when both parts returned by splitValue are blank; otherwise only the caret
     * moves left by one.
     */
    private void xoaDivide(){
        int end = Utils4.getEndCharTien('\u225a', '\u225c', value, localContro);
        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }
        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);

        String mauVal = values[0];
        String tuVal = values[1];
        if(isRong(tuVal) && isRong(mauVal)){
           value = value.substring(0, localContro - 1)  + value.substring(e);
        }

        localContro--;
    }


    /**
     * The content must split into at least three parts, or the indexing throws and deleteNut falls
     * back to a one-character delete. All three must be blank for the group to be removed.
     */
    private void xoaHonSo(){
        int end = Utils4.getEndCharTien('\u2abb', '\u2abc', value, localContro);
        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }
        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);

        String mauVal = values[0];
        String nguyenVal = values[1];
        String haiVal = values[2];

        if(isRong(nguyenVal) && isRong(mauVal) && isRong(haiVal)){
            value = value.substring(0, localContro - 1)  + value.substring(e);
        }

        localContro--;
    }




    /**
     * Always removes the group and keeps only its first part, values[0], in its place; any other
     * parts are discarded.
     */
    private void xoaDaoHam(){

        int end = Utils4.getEndCharTien('\u2a79', '\u2a7a', value, localContro);

        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }

        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);

        String bienVal = values[0];

        value = value.substring(0, localContro - 1) + bienVal + value.substring(e);


        localContro--;
    }
    /**
     * Same rule as the other three-part groups: the text changes only when all parts are blank,
     * and the caret steps left in every case.
     */
    private void xoaSum(){
        int end = Utils4.getEndCharTien('\u2aaa', '\u2aab', value, localContro);

        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }

        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);

        String bienVal = values[0];
        String denVal = values[1];
        String tuVal = values[2];

        if(isRong(bienVal) && isRong(denVal) && isRong(tuVal)){
            value = value.substring(0, localContro - 1)  + value.substring(e);
        }

        localContro--;
    }




    private void xoaTichPhan(){

        int end = Utils4.getEndCharTien('\u2ab9', '\u2aba', value, localContro);

        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }

        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);

        String bienVal = values[0];
        String denVal = values[1];
        String duoiVal = values[2];

        if(isRong(bienVal) && isRong(denVal) && isRong(duoiVal)){
            value = value.substring(0, localContro - 1)  + value.substring(e);
        }

        localContro--;
    }


    private void xoaProduct(){
        int end = Utils4.getEndCharTien('\u2aac', '\u2aad', value, localContro);

        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }

        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);

        String bienVal = values[0];
        String denVal = values[1];
        String tuVal = values[2];

        if(isRong(bienVal) && isRong(denVal) && isRong(tuVal)){
            value = value.substring(0, localContro - 1)  + value.substring(e);
        }
        localContro--;
    }


    private void xoaLogN(){
        int end = Utils4.getEndCharTien('\u21e8', '\u2aae', value, localContro);
        int e = end + 1;
        if(e > value.length()){
            e = value.length();
        }


        String sub = value.substring(localContro, end);
        String[] values = Utils4.splitValue(sub);
        String nVal = values[1];
        String baseVal = values[0];


        if(isRong(nVal) && isRong(baseVal)){
            value = value.substring(0, localContro - 1)  + value.substring(e);
        }
        localContro--;
    }


    /**
     * Removes the character just left of the caret. When the caret index is past the end, the text
     * is cut to localContro - 1 instead. The caller adjusts localContro afterwards.
     */
    private void deleteString(){
        if(value.length() < localContro){
            value = value.substring(0, localContro - 1);
        }else {
            value = value.substring(0, localContro - 1) + value.substring(localContro);
        }

    }










    /**
     * Returns true when the caret was past index 0, so something was deleted or stepped over;
     * false when the caret is at the start.
     */
    public boolean clickDelete() {
        return deleteNut();
    }

    /**
     * Dispatches on the character left of the caret. For '_', a closing character or ']', the
     * caret only steps left into the structure and nothing is deleted. For each listed opening
     * character, the matching structure routine runs. Anything else is a plain one-character
     * delete, and so is any exception raised on the way. After any of these, an undo snapshot is
     * recorded.
     */
    private boolean deleteNut() {
        boolean result = false;
        if (localContro > 0) {
            try {
                // The space default sends a failed charAt to the plain-delete branch.
                char c = ' ';
                try {
                    c = value.charAt(localContro - 1);
                } catch (Exception ignored) {

                }

                if(c == '_' || isRightCh(c) || c == ']'){
                    localContro--;
                }
                else if(c == '\u2923'){
                    xoaAbs();
                }else if(c == '\u2ab1'){
                    xoaCan2();
                }else if(c == '\u2ab3'){
                    xoaCanN();
                }else if(c == '\u2ab5'){
                    xoaMu();
                }else if(c == '\u2ab7'){
                    xoaEMu();
                }else if(c == '\u21e8'){
                    xoaLogN();
                }else if(c == '\u2a79'){
                    xoaDaoHam();
                }else if(c == '\u2aaa'){
                    xoaSum();
                }else if(c == '\u2aac'){
                    xoaProduct();
                }else if(c == '\u2ab9'){
                    xoaTichPhan();
                }else if(c == '\u2abb'){
                    xoaHonSo();
                }else if(c == '\u225a'){
                    xoaDivide();
                }

                else {
                    deleteString();
                    localContro--;
                }
            } catch (Exception e) {
                deleteString();
                localContro--;
            }

            update();

            load();
            result = true;
        }

        return result;
    }

    /**
     * Places the caret at the end of the content. When the text already holds a '|', one is taken
     * off the length, and update() then discards that old mark and re-inserts it at the end.
     */
    public void setText(String baseValue) {
        setText(baseValue, baseValue.contains("|") ? baseValue.length() - 1 : baseValue.length());
    }

    public void setText(String baseValue, int p) {
        setText(baseValue, p, true);
    }

    public void setText(String baseValue, boolean updateMid) {
        setText(baseValue, baseValue.length(), updateMid);
    }

    public void setText(String baseValue, int index, boolean updateMid) {

        if(baseValue == null){
            baseValue = "";
        }
        if(baseValue.contains("\u2244")){
            baseValue = baseValue.replaceAll("\u2244", "");
        }
        if(index < 0){
            index = 0;
        }

        value = baseValue;
        localContro = index;

        if(updateMid){
            update();
        }else {
            if(value.contains("|")){
                value = Utils.xoaNhay(value);
                updateValues();
            }
        }

        load();
    }



    private void clickToCosi() {
        if(localContro > 0){
            char at = value.charAt(localContro - 1);

            if(isNumber(at) || at == ')' || at == '>'){
                value = xoaNhay(value);
                value = value.substring(0, localContro) + "\u00d710\u2ab5\u2ab6" + value.substring(localContro);
                localContro += "\u00d710\u2ab5\u2ab6".length();
                setLocation(R.string.muoi_mu);

                update();

                load();

            }else {
                clickToNut2(R.string.muoi_mu);
            }
        }else {
            clickToNut2(R.string.muoi_mu);
        }


    }

    /**
     * The caret mark is stripped first, so localContro indexes the caret-free text. If the splice
     * fails, the whole expression is replaced by the key's string. setLocation then moves the
     * caret from the end of the inserted text back into its first slot.
     */
    private void clickToNut2(int stringId) {

        value = xoaNhay(value);
        String s = valueNut(mThis, stringId);
        try{
            value = value.substring(0, localContro) + s + value.substring(localContro);
            localContro += s.length();
        } catch (Exception e) {
            value = s;
            localContro = s.length();
        }
        setLocation(stringId);
        update();

        load();


    }

    /**
     * Fraction and mixed-number keys restructure the text around the caret. The power keys attach
     * to the preceding operand. The pol, rec, ranint, gcd and lcm keys may add ",)". All other
     * keys are plain insertions.
     */
    public void clickNut(int stringId) {
        if (stringId == R.string.phanso) {
            clickPhanSo(false);
        }
        else if (stringId == R.string.honso) {
            clickPhanSo(true);
        }else if(stringId == R.string.mu_2 || stringId == R.string.mu_3 || stringId == R.string.mu_n || stringId == R.string.x_tru1){
            clickToMu(stringId);
        }
        else if(stringId == R.string.pol || stringId == R.string.rec || stringId == R.string.ranint || stringId == R.string.gcd || stringId == R.string.lcm){
            clickPolRec(stringId);
        }
        else if(stringId == R.string.muoi_mu){
            clickToCosi();
        }
        else {
            clickToNut2(stringId);
        }

    }

    /**
     * Reads the character just right of the '|'. When nothing follows, or what follows is not a
     * digit, bracket or left marker, ",)" is appended to the inserted string; otherwise the
     * following text is left to become the argument. The caret always advances by one.
     */
    private void clickPolRec(int stringId) {
        String s = valueNut(mThis, stringId);

        if(localContro < value.length() - 1){
            char at = value.charAt(localContro + 1);

            if(!isNumber(at) && !isCharNgoac(at) && !isCharLeft(at)){
                s = s + ",)";
            }
        }else {
            s = s + ",)";
        }

        value = xoaNhay(value);
        value = value.substring(0, localContro) + s + value.substring(localContro);
        localContro++;

        update();

        load();
    }

    private void clickToMu(int stringId) {
        if(localContro < value.length() - 1){
            char at = value.charAt(localContro + 1);
            if(at == '\u2ab5'){
                return;
            }else {
                if(localContro > 1){
                    clickMu2(stringId);
                }else {
                    clickToNut2(stringId);
                }
            }
        }else {
            if(localContro > 1){
                clickMu2(stringId);
            }else {
                clickToNut2(stringId);
            }


        }
    }

    private void clickMu2(int stringId) {
        String s = valueNut(mThis, stringId);

        char before = value.charAt(localContro - 1);
        if(isCharRight(before)){
            if(before != '\u2ab6'){
                int start = Utils4.getEndRToL(value, localContro - 2);
                value = value.substring(0, start) + "(" + value.substring(start, localContro) + ")" + s + value.substring(localContro);
            }else {
                int start = Utils4.getEndRToL(value, localContro - 2);
                int now = start - 1;
                int startMu = Utils4.getHeSoMu(value, now);
                value = value.substring(0, startMu) + "(" + value.substring(startMu, localContro) + ")" + s + value.substring(localContro);
            }

            if(stringId == R.string.mu_n){
                localContro += 3;
            }else {
                localContro += 5;
            }

            update();

            load();
        }else {
            if(before == '\u2ab5'){
                return;
            }
            clickToNut2(stringId);
        }
    }

    private void clickPhanSo(boolean honSo) {

        if(value.contains("\u29c2")){
            value = value.replaceAll("\u29c2", "E");
        }
        if(honSo){
            try {
                // The numerator part is read before getHeSoHonSo runs, because that call moves
                // localContro. A non-integer whole part throws before localContro changes, and the
                // catch swaps the marker back and returns before update().
                String tuSo = removeZ(getTuSoHonSo(addZ(value), localContro));
                value = removeZ(getHeSoHonSo(addZ(value), localContro)) + tuSo;
            } catch (Exception e) {
                if(value.contains("E")){
                    value = value.replaceAll("E", "\u29c2");
                }
                return;
            }
        }else {
            String mauSo = removeZ(getMauSo(addZ(value), localContro));
            value = removeZ(getTuSo(addZ(value), localContro)) + "_" + mauSo;

        }

        if(value.contains("E")){
            value = value.replaceAll("E", "\u29c2");
        }

        update();

        load();
    }



    public void clickConstan(CONST aConstan) {
        addValues(aConstan.getName());
    }



    private void addValues(String v) {
        if(localContro > 0){
            char c = value.charAt(localContro - 1);
            if(c != '0' && c != '1' && c != '2'
                    && c != '3' && c != '4' && c != '5'
                    && c != '6' && c != '7' && c != '8'
                    && c != '9'){
                value = value.substring(0, localContro) + v + value.substring(localContro);
                localContro += 1;
            }else {
                value = value.substring(0, localContro) + "\u00d7" + v + value.substring(localContro);
                localContro += 2;
            }

        }else {
            value = value.substring(0, localContro) + v + value.substring(localContro);
            localContro += 1;
        }


        update();

        load();
    }

    /**
     * With themMoi true, the whole expression is replaced by the constant's name and the caret
     * goes to 1; otherwise the constant is inserted at the caret.
     */
    public void clickConstan(CONST aConstan, boolean themMoi) {
        if(themMoi){
            value = aConstan.getName();
            localContro = 1;

            update();

            load();
        }else {
            clickConstan(aConstan);
        }

    }

    /**
     * The pasted text goes in before the '|' and the caret moves past it. Any '|' inside the
     * pasted text is removed by updateContro during update().
     */
    public void clickPaste(String copy) {
        value = value.substring(0, localContro) + copy + value.substring(localContro);
        localContro += copy.length();

        update();

        load();
    }
    private String getMauSo(String valueSelect, int index){
        int length = valueSelect.length();

        int begin = index + 1;

        for(int i = begin; i < length; i++){
            char at = valueSelect.charAt(i);
            if(isCharNgoac(at)){
                i++;
                i = Utils4.getValuesNgoacTronTien(i, valueSelect);
                // When the skip lands on a character other than ')', i steps back one so that the
                // loop's i++ checks that character as a possible terminator.
                if(i < valueSelect.length() && valueSelect.charAt(i) != ')'){
                    i--;
                }
            }
            else if(isCharLeft(at)){
                i++;
                i = Utils4.getEndLToR(valueSelect, i);
            }
            else if(isDauNganPhanSo(at)){
                return valueSelect.substring(begin, i) + "\u225c" + valueSelect.substring(i);
            }
        }
        return valueSelect.substring(index) + "\u225c";
    }


    private String getHeSoHonSo(String value, int index){

        if(index > 0){
            for(int i = index - 1; i >= 0; i--){
                char at = value.charAt(i);

                if (at == ')') {
                    i = Utils4.getValuesNgoacTronLui(value, i - 1);
                }

                else if(isCharRight(at)){
                    i = Utils4.getEndRToL(value, i - 1);
                }
                else if(stopLeft(at)){
                    int e = i + 1;
                    String sub = value.substring(e, index); // ko lay dau do
                    if(isEmpty(sub)){
                        localContro++;
                    }else {
                        if(BigNumber.isIntValue(sub)){
                            localContro += 2;
                        }else {
                            throw new IllegalStateException("Heso have to int");
                        }
                    }

                    return value.substring(0, e) + "\u2abb" + sub;
                }


            }
        }
        // With no stop character found, the whole prefix up to the caret becomes the whole part,
        // under the same integer rule.
        String sub = value.substring(0, index);
        if(isEmpty(sub)){
            localContro++;
        }else {
            if(BigNumber.isIntValue(sub)){
                localContro += 2;
            }else {
                throw new IllegalStateException("Heso have to int");
            }
        }

        return "\u2abb" + sub;


    }


    private String getTuSo(String value, int index){
        if(index > 0){
            for(int i = index - 1; i >= 0; i--){
                char at = value.charAt(i);

                if (at == ')') {
                    i = Utils4.getValuesNgoacTronLui(value, i - 1);
                }

                else if(isCharRight(at)){
                    i = Utils4.getEndRToL(value, i - 1);
                }
                else if(stopLeft(at)){
                    int e = i + 1;
                    String sub = value.substring(e, index); // ko lay dau do
                    if(isEmpty(sub)){
                        localContro++;
                    }else {
                        localContro += 2;
                    }

                    return value.substring(0, e) + "\u225a" + sub;
                }


            }
        }
        String sub = value.substring(0, index);
        if(isEmpty(sub)){
            localContro++;
        }else {
            localContro += 2;
        }

        return "\u225a" + sub;
    }
    private String getTuSoHonSo(String valueSelect, int index){
        int length = valueSelect.length();

        int begin = index + 1;

        for(int i = begin; i < length; i++){
            char at = valueSelect.charAt(i);
            if(isCharNgoac(at)){
                i++;
                i = Utils4.getValuesNgoacTronTien(i, valueSelect);
                if(i < valueSelect.length() && valueSelect.charAt(i) != ')'){
                    i--;
                }
            }
            else if(isCharLeft(at)){
                i++;
                i = Utils4.getEndLToR(valueSelect, i);
            }
            else if(isDauNganPhanSo(at)){
                return "_" + valueSelect.substring(begin, i) + "_\u2abc" + valueSelect.substring(i);
            }
        }
        return "_" + valueSelect.substring(index) + "_\u2abc";
    }

    /**
     * Terminators for the forward operand scans. They include ')' and closing characters, because
     * those end the enclosing group.
     */
    private boolean isDauNganPhanSo(char at) {
        return at == '+' || at == '-' || at == ':'
                || at == '÷' || at == '×'
                || at == ',' || at == ';'
        || at == '=' || at == '?' || at == '>'
        || at == '≥' || at == '<' || at == '≤' || at == '\u22c7'
                || at == '_' || at == ')' || isCharRight(at) || at == '∠';
    }
    /**
     * Terminators for the backward scans. They include 'P', 'C', brackets and opening characters,
     * because those start the enclosing group.
     */
    private boolean stopLeft(char at){
        return at == '+' || at == '-' || at == ':'
                || at == '÷' || at == '×'
                || at == ',' || at == ';'
                ||at == 'P' || at == 'C'
        || at == '=' || at == '?' || at == '>'
        || at == '≥' || at == '<' || at == '≤' || at == '\u22c7'
        || at == '_' || isCharLeft(at) || isCharNgoac(at) || at == '∠';
    }



    private void updateValues(){

        if(value.contains("\u2244")){
            value = value.replaceAll("\u2244", "");
        }
        if(value.contains("\u00d7\u2244")){
            value = value.replaceAll("\u00d7\u2244", "\u00d7");
        }

        if(value.contains("\u2244\u00d7")){
            value = value.replaceAll("\u2244\u00d7", "\u00d7");
        }

        // A filler touching the caret on either side is removed first; a filler just left of the
        // caret also moves localContro back one. Example: "(□|)" becomes "(|)". Because "()" and
        // the empty pairs below only match when nothing, not even the caret, sits between, the
        // slot holding the caret stays without a filler.
        while (value.contains("|\u25a1")){
            value = value.replace("|\u25a1", "|");
        }

        while (value.contains("\u25a1|")){
            value = value.replace("\u25a1|", "|");
            localContro--;
        }

        int i = value.indexOf("()");
        while (i != -1){
            i++;
            int g = i;
            value = value.substring(0, i) + "\u25a1" + value.substring(i);
            if(g < localContro){
                localContro++;
            }
            i = value.indexOf("()");
        }

        i = value.indexOf("\u2abb\u2abc");
        while (i != -1){
            i++;
            int g = i;
            value = value.substring(0, i) + "\u25a1" + value.substring(i);
            if(g < localContro){
                localContro++;
            }
            i = value.indexOf("\u2abb\u2abc");
        }

        i = value.indexOf("\u2ab1\u2ab2");
        while (i != -1){
            i++;
            int g = i;
            value = value.substring(0, i) + "\u25a1" + value.substring(i);
            if(g < localContro){
                localContro++;
            }
            i = value.indexOf("\u2ab1\u2ab2");
        }

        i = value.indexOf("\u2ab3\u2ab4");
        while (i != -1){
            i++;
            int g = i;
            value = value.substring(0, i) + "\u25a1" + value.substring(i);
            if(g < localContro){
                localContro++;
            }
            i = value.indexOf("\u2ab3\u2ab4");
        }

        i = value.indexOf("\u2ab7\u2ab8");
        while (i != -1){
            i++;
            int g = i;
            value = value.substring(0, i) + "\u25a1" + value.substring(i);
            if(g < localContro){
                localContro++;
            }
            i = value.indexOf("\u2ab7\u2ab8");
        }

        i = value.indexOf("\u2ab5\u2ab6");
        while (i != -1){
            i++;
            int g = i;
            value = value.substring(0, i) + "\u25a1" + value.substring(i);
            if(g < localContro){
                localContro++;
            }
            i = value.indexOf("\u2ab5\u2ab6");
        }

        // Underscore-separated slots and power markers get their own filler passes, after the
        // bracket pairs are filled.
        if(value.contains("_")){
            fixCach();
        }

        if(value.contains("\u2ab5")){
            fixMu();
        }



    }

    /**
     * A power marker at the very start gets a filler in front of it, so it always has a character
     * to its left; the caret shifts by one.
     */
    private void fixMu() {
        if(value.startsWith("\u2ab5")){
            value = "\u25a1" + value;
            localContro++;
        }

        fixMuNew();


    }

    /**
     * Re-searches from the start after each insertion; the loop ends because the inserted filler
     * breaks the matched pair.
     */
    private void fixMuNew(){
        for(String nut: listNgoacL){
            int index = value.indexOf(nut + "\u2ab5");
            while (index != -1){
                index++;
                int g = index;
                value = value.substring(0, index) + "\u25a1" + value.substring(index);
                if(g < localContro){
                    localContro++;
                }
                index = value.indexOf(nut + "\u2ab5");
            }
        }
    }
    /**
     * Fills empty slots in "_"-separated structures: between two adjacent "_", after an opening
     * character directly followed by "_", and before a closing character directly preceded by "_".
     * Each insertion before the caret moves localContro forward by one.
     */
    private void fixCach() {
        int index = value.indexOf("__");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("__");
        }

        index = value.indexOf("\u2aaa_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u2aaa_");
        }
        index = value.indexOf("\u2aac_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u2aac_");
        }
        index = value.indexOf("\u2ab9_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u2ab9_");
        }
        index = value.indexOf("\u2a79_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u2a79_");
        }
        index = value.indexOf("\u21e8_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u21e8_");
        }
        index = value.indexOf("\u225a_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u225a_");
        }
        index = value.indexOf("\u2abb_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u2abb_");
        }
        index = value.indexOf("\u2ab3_");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("\u2ab3_");
        }
        index = value.indexOf("_\u2abc");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2abc");
        }
        index = value.indexOf("_\u225c");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u225c");
        }
        index = value.indexOf("_\u2aad");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2aad");
        }
        index = value.indexOf("_\u2aab");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2aab");
        }

        index = value.indexOf("_\u2aba");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2aba");
        }

        index = value.indexOf("_\u2a7a");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2a7a");
        }
        index = value.indexOf("_\u2aae");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2aae");
        }

        index = value.indexOf("_\u2ab4");
        while (index != -1){
            index++;
            int g = index;
            value = value.substring(0, index) + "\u25a1" + value.substring(index);
            if(g < localContro){
                localContro++;
            }
            index = value.indexOf("_\u2ab4");
        }

    }

    /**
     * Runs on caret-free text right after an insertion, while the caret sits just past the
     * inserted text; it steps the caret back into the first slot by a fixed count per key. For
     * mu_n, mu_2, mu_3 and x_tru1, checkForMu decides: a result of 1 means the key string went in
     * without a base, so the caret steps back further. abs is tested outside the else-if chain.
     */
    private void setLocation(int stringId) {
        if(stringId == R.string.can_n || stringId == R.string.log_n || stringId == R.string.daoham){
            localContro -= 2;
        }else if(stringId == R.string.can || stringId == R.string.can3){
            localContro--;
        }else if(stringId == R.string.mu_n){
            int value = checkForMu(4);
            if(value == 1){
                localContro -= 3;
            }else {
                localContro -= 1;
            }
        }else if(stringId == R.string.mu_2 || stringId == R.string.mu_3){
            int value = checkForMu(4);
            if(value == 1){
                localContro -= 3;
            }
        }else if(stringId == R.string.x_tru1){
            int value = checkForMu(5);
            if(value == 1){
                localContro -= 4;
            }
         }else if(stringId == R.string.phanso || stringId == R.string.honso){
            localContro -= 5;
        }else if(stringId == R.string.muoi_mu || stringId == R.string.e_mu){
            localContro -= 1;
        }
        else if(stringId == R.string.tong_day || stringId == R.string.tich_day || stringId == R.string.tichphan){
            localContro -= 3;
        }
        else if(stringId == R.string.giaithua){
            // For giaithua the caret steps back one only when the character two places back is an
            // operator or opening character, or is before the start.
            int value = checkForMu(2);
            if(value == 1){
                localContro -= 1;
            }
        }
        if(stringId == R.string.abs){
            localContro--;
        }
    }





}
