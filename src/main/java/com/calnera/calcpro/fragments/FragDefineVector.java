/*
 * Lets the user edit four vectors (vctA to vctD) in one math editor and keeps them between visits.
 * Keyboard presses go through the KeyBoardManager callbacks into a PaserValues editor that draws
 * into a MyMath view. Selecting another row, or pressing next, runs nextHeSo. It stores the editor
 * text in the previously selected VCT, evaluates its ';'-separated components into a Vector, and
 * then refreshes every row through update. onResume rebuilds the four entries from a preference
 * string with continueWorking, and onPause commits the open editor text and writes that string
 * back with saveWorking.
 */
package com.calnera.calcpro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.ban_phim.KeyBoardManager;
import com.calnera.calcpro.ban_phim.KeyboardBase;
import com.calnera.calcpro.ban_phim.KeyboardFull;
import com.calnera.calcpro.ban_phim.KeyboardSmallDevice;
import com.calnera.calcpro.enum_app.CONST;
import com.calnera.calcpro.enum_app.TYPE_PHUONG_TRINH;
import com.calnera.calcpro.grapfic.DrawMath;
import com.calnera.calcpro.grapfic.MyMath;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.grapfic.TouchListenerDrawMath;
import com.calnera.calcpro.model.Vector;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.theme.ResourceBase;
import com.calnera.calcpro.theme.ThemeControl;
import com.calnera.calcpro.ui.MainActivity;
import com.calnera.calcpro.view.MyText;
import com.calnera.calcpro.view.PaserValues;

import java.util.ArrayList;
import java.util.List;

public class FragDefineVector extends AdsBaseFragment implements KeyBoardManager {

    /**
     * Preference key for the four saved vectors. Their strings are joined with ':' in A, B, C, D
     * order.
     */
    private static final String NAME_KEY_SAVE = "save_vector";
    /**
     * Filled only by continueWorking, with the entry of id n at index n. nextHeSo and saveWorking
     * index into it directly, so they need onResume to have run first.
     */
    private final List<VCT> listVCT = new ArrayList<>();
    private PaserValues mPaserVl;
    private MyText vctA, vctB, vctC, vctD;
    private HorizontalScrollView lyVtcA, lyVtcB, lyVtcC, lyVtcD;
    private MyMath myMath;
    private KeyboardBase keyboard;
    private final ResourceBase resourceBase = ThemeControl.getBaseTheme();
    /**
     * Index (0 to 3) of the row currently loaded in the editor. mItemBefor is the row whose text
     * nextHeSo commits, and callers set it before changing mCurrentId.
     */
    private int mCurrentId = 0;
    private int mItemBefor = 0;
    private Perspective2 mPerspective;


    /**
     * Stores TYPE_PHUONG_TRINH.KEYBOARD's id under "key_type" in the fragment arguments.
     */
    public static FragDefineVector newInstance(){
        FragDefineVector fragment = new FragDefineVector();
        Bundle args = new Bundle();
        args.putInt("key_type", TYPE_PHUONG_TRINH.KEYBOARD.get_id());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.define_vector, container, false);
    }

    /**
     * Both keyboard variants receive this fragment as their KeyBoardManager, so their keys come
     * back to the click* methods below. Only the layout size differs.
     */
    @Override
    protected void processCreateView(View view) {
        init(view);
        initDrawMath(view);
        if(UtilsNew.isSmallDevice()){
            keyboard = KeyboardSmallDevice.keyboardVector(getActivity(), this, parentView);
        }else {
            keyboard = KeyboardFull.keyboardVector(getActivity(), this, parentView);
        }
    }
    private void init(View view){

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.face1);
        scrollView.setBackgroundResource(resourceBase.bgFac1Define());

        LinearLayout lyManHinh = view.findViewById(R.id.ly_manhinh);
        lyManHinh.setBackgroundResource(resourceBase.bgManHinh());
        // Colours are resolved against the application context instead of the fragment's context.
        Context context1 = MainApplication.getInstance().getContext();

        lyVtcA = (HorizontalScrollView) view.findViewById(R.id.ly_vtc_a);
        lyVtcB = view.findViewById(R.id.ly_vtc_b);
        lyVtcC = view.findViewById(R.id.ly_vtc_c);
        lyVtcD = view.findViewById(R.id.ly_vtc_d);

        vctA = view.findViewById(R.id.vct_a);
        vctB = view.findViewById(R.id.vct_b);
        vctC = view.findViewById(R.id.vct_c);
        vctD = view.findViewById(R.id.vct_d);

        vctA.setOnClickListener(clickItem);
        vctB.setOnClickListener(clickItem);
        vctC.setOnClickListener(clickItem);
        vctD.setOnClickListener(clickItem);


        int c5 = resourceBase.getColor5(context1);

        vctA.setTextColor(c5);
        vctB.setTextColor(c5);
        vctC.setTextColor(c5);
        vctD.setTextColor(c5);

    }
    /**
     * Links the editor and the drawing. One off-screen View tagged "|" is shared by DrawMath and
     * PaserValues, and Perspective2 wraps the MyMath surface holder. A touch only redraws the
     * view. A tap passes its position to the editor and then resets the perspective's X
     * translation.
     */
    private void initDrawMath(View view){
        FragmentActivity activity = getActivity();

        View viewListennerKeyboard = new View(activity);
        viewListennerKeyboard.setTag("|");
        DrawMath mDrawMath = new DrawMath(viewListennerKeyboard);

        int colorCalculation = resourceBase.ofTextCalculation(activity);
        mDrawMath.setColorOfText(colorCalculation);

        myMath = view.findViewById(R.id.draw_define_vector);

        myMath.setDrawMath(mDrawMath);
        mPaserVl = new PaserValues(activity, viewListennerKeyboard, myMath);

        mPerspective = new Perspective2(myMath.getHolder());

        mDrawMath.setPerspective(mPerspective);

        TouchListenerDrawMath touchView = new TouchListenerDrawMath(mPerspective);

        touchView.setTouchViewListener(() -> myMath.invalidate());
        touchView.setTickListener((f) -> {
            mPaserVl.tickToPoint(f);
            mPerspective.resetTransactionX();
        });
        myMath.setOnTouchListener(touchView);

    }
    /**
     * Finds the VCT that owns the tapped text view and switches to it. Tapping the row that is
     * already selected still commits and reloads its text, because mItemBefor and mCurrentId are
     * then equal.
     */
    private final View.OnClickListener clickItem = (view) -> {
        for(VCT item: listVCT){
            if(item.getMyText() == view){
                mItemBefor = mCurrentId;
                mCurrentId  = item.id();
                nextHeSo();
            }

        }
    };

    @Override
    public void reDrawMath() {

    }

    @Override
    public void clickBack() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.onBackPress();
    }

    @Override
    public void clickToNut(int value) {
        mPaserVl.clickNut(value);
    }

    @Override
    public void clickDelete() {
        mPaserVl.clickDelete();
    }

    /**
     * Clears the editor by replacing its whole content with "|".
     */
    @Override
    public void clickAc() {
        mPaserVl.setText("|", 1);
    }


    @Override
    public void clickLeft() {

        mPaserVl.moveLeft2();

    }

    @Override
    public void clickRight() {
        mPaserVl.moveRight2();
    }

    @Override
    public void clickConst(CONST v) {

        mPaserVl.clickConstan(v);
    }

    @Override
    public void listenerKeyboard(boolean isclile) {

    }

    /**
     * Moves the selection forward and wraps after the last row, for example 3 goes to 0 and 1 goes
     * to 2.
     */
    @Override
    public void clickNext() {
        mItemBefor = mCurrentId;
        if(mCurrentId < 3) mCurrentId = mCurrentId + 1;
        else mCurrentId = 0;
        nextHeSo();
    }

    @Override
    public void clickPrevious() {

    }
    /**
     * Stores the raw editor text in the VCT at mItemBefor and then evaluates it. With "1+2;3" the
     * split gives two parts, so the stored vector has components roundNum(3) and roundNum(3).
     * Three parts give a 3D vector. Any other count, such as a single value, gives an empty 2D
     * vector. If one component fails to evaluate, the whole vector becomes empty at that size. A
     * failure outside those inner handlers stores "Error" in both components.
     */
    private void nextHeSo(){
        VCT item = listVCT.get(mItemBefor);
        String v = mPaserVl.fixWhenClickBang(false);
        item.valuesTinh(v);
        try {
            String[] linhTinhs = Utils4.splitValue(v, ';');
            if(linhTinhs.length == 2){
                try {
                    String soX = Utils.roundNum(UtilsCalc.calcResult(linhTinhs[0], 0).calculate());
                    String soY = Utils.roundNum(UtilsCalc.calcResult(linhTinhs[1], 0).calculate());
                    item.setVector(new Vector(soX, soY));
                } catch (Exception ex) {
                    item.setVector(new Vector("", ""));
                }
            }
            else if(linhTinhs.length == 3) {
                try {
                    String soX = Utils.roundNum(UtilsCalc.calcResult(linhTinhs[0], 0).calculate());
                    String soY = Utils.roundNum(UtilsCalc.calcResult(linhTinhs[1], 0).calculate());
                    String soZ = Utils.roundNum(UtilsCalc.calcResult(linhTinhs[2], 0).calculate());
                    item.setVector(new Vector(soX, soY, soZ));
                } catch (Exception ex) {
                    item.setVector(new Vector("", "", ""));
                }
            }
            else {
                item.setVector(new Vector("", ""));
            }
        } catch (Exception ex) {
            item.setVector(new Vector("Error", "Error"));
        }
        // Runs after the commit so the newly selected row's text is loaded into the editor.
        update();
    }


    /**
     * Rebuilds all four entries from preferences. Any ',' in the saved text is turned into ';'
     * before the string is split on ':'. The default value gives four ';' entries. Each entry's
     * raw text starts as its vector's string, so the expressions typed earlier are not restored.
     * Only their evaluated components are.
     */
    private void continueWorking(){
        listVCT.clear();

        String save = PreferenceApp.getInstance().getString(NAME_KEY_SAVE, ";:;:;:;");

        if(save.contains(",")){
            save = save.replaceAll(",", ";");
        }
        String[] vc =  Utils4.splitValue(save, ':');

        Vector vectorA = Vector.newInstance(vc[0]);
        Vector vectorB = Vector.newInstance(vc[1]);
        Vector vectorC = Vector.newInstance(vc[2]);
        Vector vectorD = Vector.newInstance(vc[3]);

        listVCT.add(new VCT(0, vectorA, vctA, getString(vectorA), "vctA = [", lyVtcA));
        listVCT.add(new VCT(1, vectorB, vctB, getString(vectorB), "vctB = [", lyVtcB));
        listVCT.add(new VCT(2, vectorC, vctC, getString(vectorC), "vctC = [", lyVtcC));
        listVCT.add(new VCT(3, vectorD, vctD, getString(vectorD), "vctD = [", lyVtcD));

        vctA.setText("vctA = [" + getString(vectorA) + "]");
        vctB.setText("vctB = [" + getString(vectorB) + "]");
        vctC.setText("vctC = [" + getString(vectorC) + "]");
        vctD.setText("vctD = [" + getString(vectorD) + "]");

        // The editor always reopens on vctA, whatever row was selected before the pause.
        mCurrentId = 0;

        setTextWv(getString(vectorA), 0);

        int[] c2 = resourceBase.bgCurrentBase2(MainApplication.getInstance().getContext());
        vctA.setTextColor(c2[1]);
        lyVtcA.setBackgroundResource(c2[0]);
        update();
    }
    /**
     * The order must match the vc[0] to vc[3] parsing in continueWorking, or the vectors would
     * load into the wrong rows.
     */
    private void saveWorking(){
        String s1 = listVCT.get(0).getVector().getString()
                + ":" + listVCT.get(1).getVector().getString()
                + ":" + listVCT.get(2).getVector().getString()
                + ":" + listVCT.get(3).getVector().getString();
        PreferenceApp.getInstance().putValue(NAME_KEY_SAVE, s1);
    }
    private String getString(Vector vector){
        if(vector != null) return vector.getString();
        else return "";

    }

    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();

        // setBackPree(false) here undoes the setBackPree(true) call in onResume.
        if (activity != null){
            ((MainActivity)activity).setBackPree(false);

            // Saving only happens while attached, and onResume reloads, so edits persist across
            // pauses. The editor text is committed to the selected vector first.
            mItemBefor = mCurrentId;
            nextHeSo();
            saveWorking();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if(activity != null){
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setmFragBase(this);
            mainActivity.setBackPree(true);

            continueWorking();

        }
    }
    /**
     * The selected row gets the background and text colour from bgCurrentBase2 (index 0 and index
     * 1) and its raw text is loaded into the editor. Every other row gets the default colour and a
     * transparent background. All rows show label + components + "]".
     */
    private void update(){

        Context context = MainApplication.getInstance().getContext();
        int colorDef = resourceBase.getColor5(context);

        for(VCT item: listVCT ){
            TextView title = item.getMyText();
            HorizontalScrollView layoutHsc = item.getLayoutText();

            if(mCurrentId == item.id()){
                int[] c = resourceBase.bgCurrentBase2(context);
                title.setText(item.label + item.vector.getString() + "]");
                setTextWv(item.valuesTinh(), mCurrentId);
                title.setTextColor(c[1]);
                layoutHsc.setBackgroundResource(c[0]);
            }
            else {
                title.setTextColor(colorDef);
                layoutHsc.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                title.setText(item.label+item.vector.getString() +"]");
            }
        }
    }
    /**
     * The editor is framed with the row's label prefix and "]". The texts ";", "|;" and ";|" go
     * through the two-argument setText with 0, and all other text uses the one-argument overload.
     */
    private void setTextWv(String values, int id){

        String bao = getBaoLeft(id);

        mPaserVl.setBao(bao, "]");
        if(values.equals(";") || values.equals("|;") || values.equals(";|")){
            mPaserVl.setText(values, 0);
        }
        else {
            mPaserVl.setText(values);
        }
    }
    /**
     * An id outside 0 to 3 falls back to the vctA prefix.
     */
    private String getBaoLeft(int id){
        String Vector1 = "vctA = [";
        switch (id) {
            case 0:
                break;
            case 1:
                Vector1 = "vctB = [";
                break;
            case 2:
                Vector1 = "vctC = [";
                break;
            case 3:
                Vector1 = "vctD = [";
                break;
        }
        return  Vector1;
    }
    /**
     * Per-row state: the fixed id and label, the row's views, the raw editor text (valuesTinh) and
     * the last evaluated Vector. valuesTinh is overloaded: with an argument it sets the text,
     * without one it returns it.
     */
    private static class VCT{
        final int id;
        private final String label;
        private final TextView myText;
        private final HorizontalScrollView layoutText;
        private String valuesTinh;
        private Vector vector;
        VCT(int id, Vector vector, TextView myText, String valuesTinh, String label, HorizontalScrollView layoutText){
            this.vector = vector;

            this.myText = myText;
            this.id = id;
            this.valuesTinh = valuesTinh;
            this.label = label;
            this.layoutText = layoutText;
        }

        public HorizontalScrollView getLayoutText() {
            return layoutText;
        }

        TextView getMyText(){
            return myText;
        }
        int id(){return id;}
        Vector getVector(){return vector;}
        void setVector(Vector v){this.vector = v;}
        void valuesTinh(String value){this.valuesTinh = value;}
        String valuesTinh(){return this.valuesTinh;}
    }
}
