/*
 * A calculator keypad bound to an existing layout. The constructor runs initNut, which finds the
 * key container, lets the subclass build the keys through setupNut, and wires the back and hide
 * buttons. Key presses go through clickNut. It reads the Nut stored in the view tag and picks its
 * label by shift state. Then it either handles cursor, navigation and popup keys itself or
 * forwards the label to KeyBoardManager. The HYP, RCL and CONST popups use PopupHelper adapters
 * whose item tags carry the chosen value. The class also supplies default key rows and a
 * title-based text size rule.
 */
package com.calnera.calcpro.ban_phim;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.dapter.AdapterConst;
import com.calnera.calcpro.dapter.AdapterHyp;
import com.calnera.calcpro.dapter.AdapterListRCL;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.Values;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.HypModel;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.my_view.PopupHelper;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyboardBase implements View.OnClickListener {
    /**
     * Fixed at construction. TABLE hides the back and hide buttons in initNut, and TABLE and
     * VECTOR swap the fourth key of the first digit row.
     */
    enum TypeKeyboard {
        BASE, TABLE, VECTOR, MATRIX
    }
    /**
     * When true, getLabel returns title2 instead of title1. clickNut clears it on every press with
     * a non-negative label, so shift lasts for one key.
     */
    boolean isShift;
    protected Typeface typefaceNut;
    protected final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    private LinearLayout keyboard;
    private ImageView btnHideKeayboard;
    /**
     * Starts true, and initNut calls showKeyboard2 so the flag and the container visibility agree
     * from the start.
     */
    private boolean keyboardIsShow = true;
    /**
     * The public constructor keeps BASE. Field initializers run before the constructor body, so
     * the other constructor can overwrite this before initNut.
     */
    TypeKeyboard typeKeyboard = TypeKeyboard.BASE;
    final Context context;
    final Activity activity;
    final ViewGroup parentView;
    final KeyBoardManager keyBoardManager;
    /**
     * parentView must contain the keyboard, back_keyboard and btn_hide_keyboard views, since
     * initNut calls methods on all three. The Context comes from parentView, not from act.
     */
    public KeyboardBase(Activity act, KeyBoardManager keyBoardManager, ViewGroup parentView){
        this.keyBoardManager = keyBoardManager;
        this.context = parentView.getContext();
        this.activity = act;
        this.parentView = parentView;
        initNut(parentView);
    }
    /**
     * typeKeyboard is set before initNut because setupNut may build rows with getDataForNut, which
     * reads it. Subclass field initializers have not run yet while setupNut is called from here.
     */
    KeyboardBase(Activity act, KeyBoardManager keyBoardManager, TypeKeyboard typeKeyboard, ViewGroup parentView){
        this.typeKeyboard = typeKeyboard;
        this.keyBoardManager = keyBoardManager;
        this.context = parentView.getContext();
        this.activity = act;
        this.parentView = parentView;
        initNut(parentView);
    }
    /**
     * Shared listener for key views. Each key view must carry its Nut under R.id.id_send_object,
     * or the cast and getLabel fail.
     */
    final View.OnClickListener clickNut = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Nut nut = (Nut) v.getTag(R.id.id_send_object);
            int label = getLabel(nut);
            // A negative label means the key has no title on the current layer. For example,
            // Nut(R.string.khong, -1, -1) pressed with shift on gives -1 and returns early, so
            // shift stays on.
            if(label < 0) return;

            // The label is already read, so clearing shift here does not change this press. For
            // example, with shift on, key 7 yields const_bay, shift goes off, and the const popup
            // opens.
            if(isShift) clickShift();
            if(label == R.string.left){
                keyBoardManager.clickLeft();
            }else if(label == R.string.right){
                keyBoardManager.clickRight();
            }else if(label == R.string.previous2){
                clickPrevious();
            }else if(label == R.string.next2){
                clickNext();
            }else if(label == R.string.del){
                keyBoardManager.clickDelete();
            }else if(label == R.string.ac){
                keyBoardManager.clickAc();
            }else if(label == R.string.hyp){
                clickHyp(v);
            }else if(label == R.string.rcl){
                clickRCL(v);
            }else if(label == R.string.const_bay){
                clickConst(v);
            }else{
                // Any label not matched above, including the shift key's own label, is passed to
                // the manager as plain input after the touch feedback.
                MainApplication.getInstance().touchNut();
                keyBoardManager.clickToNut(label);
            }
        }
    };
    private void clickConst(View view) {
        if(view == null) return;
        // The popup is 70% of Utils.width() wide. A CONST whose label is -1 is shown but does
        // nothing when picked.
        PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterConst(CONST.getListConst()), (int) (Utils.width()*0.7), v -> {
            CONST co = (CONST) v.getTag(R.id.id_send_object);
            if(co.getLabel() != -1) keyBoardManager.clickConst(co);
        });
    }
    private void clickRCL(View view){
        List<String> rs;
        // If reading any stored variable throws, no popup is shown at all and the press has no
        // visible effect.
        try {
            rs = listBiens();
        } catch (Exception ex) {
            return;
        }

        PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterListRCL(rs), (int) (Utils.width()*0.4), v -> {
            // RCL items carry an Integer key label, which is replayed as a normal key press.
            int label = (Integer) v.getTag(R.id.id_send_object);
            if(label != -1) keyBoardManager.clickToNut(label);
        });
    }

    /**
     * Nine lines in fixed order: X, Y, A, B, C, D, E, F, M. The E name comes from a string
     * resource, and every value is read with the same false argument.
     */
    private List<String> listBiens() throws MyExceptionState, NumberException {
        List<String> rs = new ArrayList<>();
        rs.add("X = " + Values.X(false).getDisplay());
        rs.add("Y = " + Values.Y(false).getDisplay());
        rs.add("A = " + Values.A(false).getDisplay());
        rs.add("B = " + Values.B(false).getDisplay());
        rs.add("C = " + Values.C(false).getDisplay());
        rs.add("D = " + Values.D(false).getDisplay());
        rs.add(context.getString(R.string.e_hoa) + " = " + Values.E(false).getDisplay());
        rs.add("F = " + Values.F(false).getDisplay());
        rs.add("M = " + Values.M(false).getDisplay());
        return rs;
    }

    /**
     * No-op here; clickShift calls it after each shift toggle.
     */
    void updateNut() {

    }
    void clickHyp(View view) {
        if(view == null) return;
        // The popup is 30% of screen width. The picked HypModel label is sent as an ordinary key
        // press.
        PopupHelper.showDropDownAutoFit(activity, view, parentView, new AdapterHyp(getHyps()), (int) (Utils.width()*0.3), v -> {
            HypModel hyp = (HypModel) v.getTag(R.id.id_send_object);
            if(hyp.getLabel() != -1) keyBoardManager.clickToNut(hyp.getLabel());
        });
    }
    /**
     * Six entries: the three hyperbolic functions and their inverses. Each pairs a label resource
     * with its display string.
     */
    private List<HypModel> getHyps() {
        List<HypModel> hyps = new ArrayList<>();
        hyps.add(new HypModel(R.string.sinh, "↡)"));
        hyps.add(new HypModel(R.string.cosh, "↢)"));
        hyps.add(new HypModel(R.string.tanh, "↣)"));
        hyps.add(new HypModel(R.string.sinh_tru, "↤)"));
        hyps.add(new HypModel(R.string.cosh_tru, "↥)"));
        hyps.add(new HypModel(R.string.tanh_tru, "↦)"));
        return hyps;
    }
    private void clickNext(){
        keyBoardManager.clickNext();
    }
    private void clickPrevious(){
        keyBoardManager.clickPrevious();
    }
    /**
     * Flips the flag and tells the manager first, then applies the new state to the views.
     */
    private void clickHideKeyboard(){
        keyboardIsShow = !keyboardIsShow;
        keyBoardManager.listenerKeyboard(keyboardIsShow);
        setShowAndHideKeyboard();
    }
    private void setShowAndHideKeyboard(){
        if(keyboardIsShow) showKeyboard2();
        else hideKeyboard2();
    }
    /**
     * Sets the flag itself so initNut and hideKeyboard stay consistent without going through
     * clickHideKeyboard.
     */
    private void hideKeyboard2(){
        keyboardIsShow = false;
        keyboard.setVisibility(View.GONE);
        btnHideKeayboard.setImageResource(resourceBase.showKeyboard());
    }
    private void showKeyboard2(){
        keyboardIsShow = true;
        keyboard.setVisibility(View.VISIBLE);
        btnHideKeayboard.setImageResource(resourceBase.hideKeyboard());
    }

    /**
     * If setting bgId throws, a themed background chosen from find1 and find2 is used instead.
     */
    void setBackgroundNut(View view, int bgId, int find1, int find2){
        try {
            view.setBackgroundResource(bgId);
        }catch (Exception ex){
            view.setBackgroundResource(resourceBase.getBgNut2(find1, find2));
        }
    }

    void updateShift() {

    }
    /**
     * Toggles shift, then calls the two hooks, updateShift before updateNut.
     */
    public void clickShift(){
        isShift = !isShift;
        updateShift();
        updateNut();
    }

    /**
     * Example: on key 8 (Nut(tam, giaithua, -1)), this returns tam without shift and giaithua with
     * it.
     */
    int getLabel(Nut nut){
        return isShift ? nut.getTitle2() : nut.getTitle1();
    }

    /**
     * Acts only on a state change, so repeated calls are harmless and the manager is not notified.
     */
    public void hideKeyboard() {
        if(keyboardIsShow) hideKeyboard2();
    }

    public void showKeyboard() {
        if(!keyboardIsShow) showKeyboard2();
    }

    /**
     * Order matters: keyboard must be found before setupNut, and btnHideKeayboard must be assigned
     * before showKeyboard2 sets its image.
     */
    void initNut(View r){
        typefaceNut = Utils.getTypeNut();
        keyboard = r.findViewById(R.id.keyboard);
        setupNut(keyboard);

        ImageView btnBack = r.findViewById(R.id.back_keyboard);
        btnBack.setImageResource(resourceBase.backBar());
        btnBack.setOnClickListener(this);

        btnHideKeayboard = r.findViewById(R.id.btn_hide_keyboard);
        showKeyboard2();
        btnHideKeayboard.setOnClickListener(this);

        if(typeKeyboard == TypeKeyboard.TABLE){
            btnBack.setVisibility(View.GONE);
            btnHideKeayboard.setVisibility(View.GONE);
        }else{
            btnBack.setVisibility(View.VISIBLE);
            btnHideKeayboard.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void setupNut(LinearLayout keyboard);

    /**
     * Handles only the back and hide buttons; key views use clickNut instead.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.back_keyboard){
            keyBoardManager.clickBack();
        }else if(id == R.id.btn_hide_keyboard){
            clickHideKeyboard();
        }
    }

    /**
     * Groups are tested top to bottom with substring checks, so the first match wins. "Ans" has no
     * DEL or AC but contains "A", so it gets getTextSizeS_S, not the S size its later "Ans" check
     * suggests. "sin" misses the first two groups and gets getTextSizeS. "7" matches nothing and
     * gets getTextSizeL.
     */
    int getTextSizeForNut(String title){
        int cover;
        if(title.contains("DEL") || title.contains("AC")){
            cover = Utils4.getTextSizeM();
        }else if(title.contains("CAL") || title.contains("SOL") || title.contains("DEC")
                || title.contains("HEX") || title.contains("BIN") || title.contains("OCT")
                || title.contains("Y") || title.contains("STO") || title.contains("A")
                || title.contains("B") || title.contains("C") || title.contains("D")
                || title.contains("E") || title.contains("F") || title.contains("÷R")
                || title.contains("M") || title.contains("Set") || title.contains("Undo")
                || title.contains("Shif") || title.contains("Alp") || title.contains("b\u2100\u21d4\u2100")
                || title.contains("FACT")){
            cover = Utils4.getTextSizeS_S();
        }else if(title.contains("hy") || title.contains("sin") || title.contains("cos")
                || title.contains("tan") || title.contains("Rnd") || title.contains("Ran")
                || title.contains("Ans") || title.contains("Drg") || title.contains("Abs")
                || title.contains("⎕") || title.contains("His") || title.contains("RCL")
                || title.contains("S") || title.contains("/") || title.contains("CON")
                || title.contains("CLR") || title.contains("Copy") || title.contains("Paste")
                || title.contains("Save") || title.contains("nPr") || title.contains("nCr")
                || title.contains("Pol") || title.contains("Rec") || title.contains("GCD")
                || title.contains("LCM") || title.contains("int") || title.contains("Intg")
                || title.contains("◼") || title.contains("■") || title.contains("□")
                || title.contains("log") || title.contains("ln") || title.contains("(")
                || title.contains(")") || title.contains("∑") || title.contains("∏")
                || title.contains("×10") || title.contains("%") || title.contains("Next")
                || title.contains("b\u2100") || title.contains("\u2100") || title.contains("∠")
                || title.contains("dx")){
            cover = Utils4.getTextSizeS();
        }else{
            cover = Utils4.getTextSizeL();
        }
        return cover;
    }
    /**
     * The four lower rows in this order: 0 . EXP row, 1-3 with + and -, 4-6 with × and ÷, then 7-9
     * with DEL and AC. Each call builds new lists.
     */
    List<List<Nut>> getDataForNut(){
        List<List<Nut>> kt = new ArrayList<>();
        kt.add(getListDataNut1());
        kt.add(getListDataNut2());
        kt.add(getListDataNut3());
        kt.add(getListDataNut4());
        return kt;
    }
    /**
     * The three upper function rows. HYP/RCL and the shift key are in the first and last rows.
     */
    List<List<Nut>> getDataForNutUp(){
        List<List<Nut>> kt = new ArrayList<>();
        kt.add(getListDataNutUp1());
        kt.add(getListDataNutUp2());
        kt.add(getListDataNutUp3());
        return kt;
    }
    /**
     * The fourth key depends on typeKeyboard: X for TABLE, a separator for VECTOR, otherwise
     * previous.
     */
    private List<Nut> getListDataNut1(){
        List<Nut> nuts = new ArrayList<>();
        nuts.add(new Nut(R.string.khong, -1, -1));
        nuts.add(new Nut(R.string.cham, -1, -1));
        nuts.add(new Nut(R.string.exp, -1, -1));
        if(typeKeyboard == TypeKeyboard.TABLE) nuts.add(new Nut(R.string.x_hoa, -1, -1));
        else if(typeKeyboard == TypeKeyboard.VECTOR) nuts.add(new Nut(R.string.cham_phay, -1, -1));
        else nuts.add(new Nut(R.string.previous2, -1, -1));
        nuts.add(new Nut(R.string.next2, -1, -1));
        return nuts;
    }
    private List<Nut> getListDataNut2(){
        List<Nut> nuts = new ArrayList<>();
        nuts.add(new Nut(R.string.mot, -1, -1));
        nuts.add(new Nut(R.string.hai, -1, -1));
        nuts.add(new Nut(R.string.ba, -1, -1));
        nuts.add(new Nut(R.string.cong, -1, -1));
        nuts.add(new Nut(R.string.tru, -1, -1));
        return nuts;
    }
    private List<Nut> getListDataNut3(){
        List<Nut> nuts = new ArrayList<>();
        nuts.add(new Nut(R.string.bon, -1, -1));
        nuts.add(new Nut(R.string.nam, -1, -1));
        nuts.add(new Nut(R.string.sau, -1, -1));
        nuts.add(new Nut(R.string.nhan, -1, -1));
        nuts.add(new Nut(R.string.chia, -1, -1));
        return nuts;
    }
    private List<Nut> getListDataNut4(){
        List<Nut> nuts = new ArrayList<>();
        // Shifted 7 opens the constant popup instead of sending input. Shifted 8 and 9 send their
        // labels as input.
        nuts.add(new Nut(R.string.bay, R.string.const_bay, -1));
        nuts.add(new Nut(R.string.tam, R.string.giaithua, -1));
        nuts.add(new Nut(R.string.chin, R.string.tong_day, -1));
        nuts.add(new Nut(R.string.del, -1, -1));
        nuts.add(new Nut(R.string.ac, -1, -1));
        return nuts;
    }
    private List<Nut> getListDataNutUp1(){
        List<Nut> nuts = new ArrayList<>();
        // Both layers of this key open a popup: HYP without shift and RCL with shift.
        nuts.add(new Nut(R.string.hyp, R.string.rcl, -1));
        nuts.add(new Nut(R.string.ngoac_left, R.string.abs, -1));
        nuts.add(new Nut(R.string.ngoac_phai, R.string.pi, -1));
        nuts.add(new Nut(R.string.sin, R.string.sin_tru, -1));
        nuts.add(new Nut(R.string.cos, R.string.cos_tru, -1));
        nuts.add(new Nut(R.string.tan, R.string.tan_tru, -1));
        return nuts;
    }
    private List<Nut> getListDataNutUp2(){
        List<Nut> nuts = new ArrayList<>();
        nuts.add(new Nut(R.string.phanso, R.string.honso, -1));
        nuts.add(new Nut(R.string.can, R.string.can3, -1));
        nuts.add(new Nut(R.string.mu_2, R.string.mu_3, -1));
        nuts.add(new Nut(R.string.mu_n, R.string.can_n, -1));
        nuts.add(new Nut(R.string.log, R.string.muoi_mu, -1));
        nuts.add(new Nut(R.string.ln, R.string.e_lama, -1));
        return nuts;
    }
    private List<Nut> getListDataNutUp3(){
        List<Nut> nuts = new ArrayList<>();
        // Only title1 is set on every key in this row, so with shift on each of them yields -1 and
        // is ignored.
        nuts.add(new Nut(R.string.shift, -1, -1));
        nuts.add(new Nut(R.string.tichphan, -1, -1));
        nuts.add(new Nut(R.string.left, -1, -1));
        nuts.add(new Nut(R.string.right, -1, -1));
        nuts.add(new Nut(R.string.x_tru1, -1, -1));
        nuts.add(new Nut(R.string.log_n, -1, -1));
        return nuts;
    }

    /**
     * No-op in this class.
     */
    public void convertTable() {

    }

    /**
     * No-op in this class.
     */
    public void convertToAddChiSo() {
    }
}
