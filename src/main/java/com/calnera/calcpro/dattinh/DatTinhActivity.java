/*
 * Shows a column arithmetic problem worked step by step, one frame per step, with Next and
 * Previous buttons and a row of progress dots. Two operands are parsed from the intent extras, and
 * typeDetail selects which builder turns them into a list of steps, each step being a list of
 * ItemDetail. The current step is handed to a DrawDetailAdd, which the MyDetailAdd view paints on
 * each invalidate. For typeDetail 4000, a chooser panel picks one of three division layouts; the
 * choice is saved in preferences and the steps are rebuilt. afterOnCreate loads idLanguage before
 * init, because both the default layout and the builders depend on it.
 */
package com.calnera.calcpro.dattinh;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;
import com.calnera.calcpro.model.HeSo2;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;
import com.calnera.calcpro.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DatTinhActivity extends BaseActivity {
    private LinearLayout layoutChose;
    private ImageView btnTypeDivide;
    private MyDetailAdd detailAdd;
    private DrawDetailAdd drawDetailAdd;
    private List<List<ItemDetail>> listDraws;
    /**
     * Selects the builder in getListDraw: 1000, 2000, 3000 to 3011, and 4000. Any other value
     * yields an empty step list.
     */
    private int typeDetail = 0;
    /**
     * num1 and num2 stay at 1 when there are no extras or parsing fails, so a step list is still
     * built.
     */
    private int num1;
    private int num2;
    /**
     * Index into listDraws. The buttons keep it within 0..size-1, and reDraw resets it to 0.
     */
    private int currentStep = 0;
    /**
     * Placeholder until afterOnCreate reads the language_solution preference, which also defaults
     * to 60.
     */
    private int idLanguage = 60;
    /**
     * One dot view per step, in the same order as listDraws, created once in initProgress and
     * restyled in updateProgress.
     */
    private final List<View> viewProgress = new ArrayList<>();
    /**
     * Pixel sizes taken from dp values: a 6dp dot, a 9dp current dot and a 6dp margin. At density
     * 2 these become 12, 18 and 12 px.
     */
    final int s1 = (int)(6 * Utils4.getDensity()), s2 = (int)(9 * Utils4.getDensity()), margin = (int)(6 * Utils4.getDensity());
    /**
     * All dots share these two LayoutParams objects, so the margins set on them in initProgress
     * apply to every dot.
     */
    final LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(s1, s1),llp2 = new LinearLayout.LayoutParams(s2, s2);

    /**
     * Preference key that keeps the chosen division layout from one launch to the next.
     */
    private final String KEY_TYPE = "key_type_divide";
    private int typeDivide = 0;
    /**
     * Mirrors whether layoutChose is visible; clickChosseType flips it each time it toggles the
     * panel.
     */
    private boolean isShowChoseType = false;
    private void init(){
        findViewById(R.id.ac_back).setOnClickListener(view -> onBackPressed());
                // Defaults are set first so the fallback survives a swallowed exception from
                // getParam or intValue below.
                num1 = 1;
        num2 = 1;
        Bundle bundle = getIntent().getExtras();
        String valueCalc = "";
        if (bundle != null) {
            typeDetail = bundle.getInt("typeDetail");
            valueCalc = bundle.getString("valueCalc");
            try {
                // getParam throws when the input has no separator or more than one, and the catch
                // keeps the defaults.
                ModelTypeNum[] modelTypeNums = getParam(valueCalc);
                num1 = modelTypeNums[0].getA().intValue();
                num2 = modelTypeNums[1].getA().intValue();
            } catch (Exception ignored) {

            }
        }
        // Must run before getListDraw, because the division branch reads typeDivide, which is
        // loaded here.
        initChoseType();

        listDraws = getListDraw();
        detailAdd = findViewById(R.id.view_main);
        // The drawer starts on step 0, matching currentStep's initial value.
        drawDetailAdd = new DrawDetailAdd(listDraws.get(0));
        detailAdd.setDrawDetailAdd(drawDetailAdd);

        TextView btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(view -> {
            MainApplication.getInstance().playSounfTouch();
            // Stops at the last step without wrapping. Each move swaps the drawer's list, restyles
            // the dots and forces a redraw.
            if (currentStep < listDraws.size() - 1) {
                currentStep++;
                drawDetailAdd.setListItemDetails(listDraws.get(currentStep));
                updateProgress();
                detailAdd.invalidate();
            }
        });
        TextView btnPrevious = findViewById(R.id.btn_previous);
        btnPrevious.setOnClickListener(view -> {
            MainApplication.getInstance().playSounfTouch();
            if (currentStep > 0) {
                currentStep--;
                drawDetailAdd.setListItemDetails(listDraws.get(currentStep));
                updateProgress();
                detailAdd.invalidate();
            }
        });
        // Dot count equals step count, and the dot at currentStep (0 here) gets the larger style.
        initProgress(listDraws.size());
        ImageView imageView = findViewById(R.id.image_bird);
        // If the background drawable is Animatable, it is started so it plays on its own.
        imageView.setBackgroundResource(R.drawable.ef_ga);
        Drawable mAnimate = imageView.getBackground();
        if (mAnimate instanceof Animatable) {
            ((Animatable) mAnimate).start();
        }
    }

    private void initChoseType(){
        btnTypeDivide = findViewById(R.id.ac_type_divide);
        btnTypeDivide.setOnClickListener(view -> {
            clickChosseType();
        });
        // Uses the saved layout choice if there is one, otherwise the default for the current
        // language.
        typeDivide = PreferenceApp.getInstance().getInteger(KEY_TYPE, getDefaultType(idLanguage));
        // The chooser button is shown only for division, the only path that reads typeDivide.
        if(typeDetail == 4000){
            btnTypeDivide.setVisibility(View.VISIBLE);
            updateBtnChose();
        } else {
            btnTypeDivide.setVisibility(View.GONE);
        }
        layoutChose = findViewById(R.id.layout_chose_type_divide);
        findViewById(R.id.ac_chosse_divide_type1).setOnClickListener(view -> clickChose(0));
        findViewById(R.id.ac_chosse_divide_type2).setOnClickListener(view -> clickChose(1));
        findViewById(R.id.ac_chosse_divide_type3).setOnClickListener(view -> clickChose(2));
        findViewById(R.id.btn_close_chose).setOnClickListener(view -> clickChosseType());



    }

    // Default division layout depends on the solution language id
    private int getDefaultType(int idLanguage) {
        // Languages 191, 242 and 198 map to layout 1, languages 163 and 107 map to layout 2, and
        // everything else maps to 0. For example, the default 60 gives 0.
        if(idLanguage == 191 || idLanguage == 242 || idLanguage == 198){
            return 1;
        } else if(idLanguage == 163 || idLanguage == 107){
            return 2;
        } else return 0;
    }

    /**
     * Saves the pick, closes the panel, swaps the button icon and rebuilds the steps from the
     * first one.
     */
    private void clickChose(int typeDivide){
        this.typeDivide = typeDivide;
        PreferenceApp.getInstance().putValue(KEY_TYPE, typeDivide);
        // This toggle closes the panel, since the choice buttons can only be tapped while the
        // panel is open.
        clickChosseType();
        updateBtnChose();
        reDraw();
    }

    private void clickChosseType(){
        if(isShowChoseType){
            layoutChose.setVisibility(View.GONE);
        } else {
            layoutChose.setVisibility(View.VISIBLE);
        }
        isShowChoseType = !isShowChoseType;
    }

    /**
     * The list is rebuilt because the division layout changes the steps. currentStep returns to 0,
     * since the new list may have a different length.
     */
    private void reDraw(){
        currentStep = 0;
        listDraws = getListDraw();
        drawDetailAdd.setListItemDetails(listDraws.get(currentStep));
        updateProgress();
        detailAdd.invalidate();
    }

    private void updateBtnChose(){
        if(typeDivide == 1){
            btnTypeDivide.setImageResource(R.drawable.ic_divide_2);
        } else if(typeDivide == 2){
            btnTypeDivide.setImageResource(R.drawable.ic_divide_3);
        } else {
            btnTypeDivide.setImageResource(R.drawable.ic_divide_1);
        }
    }

    /**
     * a is the step count. The dot at currentStep is given llp2 and the current-step background,
     * and every other dot gets llp1.
     */
    private void initProgress(int a){
        llp1.setMargins(margin, margin, margin, margin);
        llp2.setMargins(margin, margin, margin, margin);
        LinearLayout layoutProgress = findViewById(R.id.layout_progress);
        for(int i = 0; i < a; i ++){
            View viewStep = new View(this);
            if(i == currentStep){
                viewStep.setLayoutParams(llp2);
                viewStep.setBackgroundResource(R.drawable.bg_step_current);
            } else {
                viewStep.setLayoutParams(llp1);
                viewStep.setBackgroundResource(R.drawable.bg_step);
            }
            viewProgress.add(viewStep);
            layoutProgress.addView(viewStep);
        }
    }

    /**
     * Restyles every dot so that only the one at currentStep is enlarged. Setting new LayoutParams
     * triggers a relayout.
     */
    private void updateProgress(){
        int size = viewProgress.size();
        for(int i = 0 ; i < size; i ++){
            View viewStep = viewProgress.get(i);
            if(i == currentStep){
                viewStep.setLayoutParams(llp2);
                viewStep.setBackgroundResource(R.drawable.bg_step_current);
            } else {
                viewStep.setLayoutParams(llp1);
                viewStep.setBackgroundResource(R.drawable.bg_step);
            }
        }
    }

    /**
     * Each builder receives the screen width and height from Utils and returns the full ordered
     * list of steps for num1 and num2.
     */
    private List<List<ItemDetail>> getListDraw(){
        switch (typeDetail){
            case 1000:
                return new PhepCong(com.calnera.calcpro.Utils.width(), com.calnera.calcpro.Utils.height()).draw1000(idLanguage, num1, num2);
            case 2000:
                return new PhepTru(com.calnera.calcpro.Utils.width(), com.calnera.calcpro.Utils.height()).draw2000(idLanguage, num1, num2);
            case 3000:
            case 3001:
            case 3010:
            case 3011:
                return new PhepNhan(com.calnera.calcpro.Utils.width(), com.calnera.calcpro.Utils.height()).draw3000(idLanguage, num1, num2);
            case 4000:
                PhepChia phepChia = new PhepChia(com.calnera.calcpro.Utils.width(), com.calnera.calcpro.Utils.height());
                // typeDivide 0 and 1 pick their own methods, and every other value falls through
                // to draw4000_2.
                if(typeDivide == 0){
                    return phepChia.draw4000_0(idLanguage, num1, num2);
                } else if(typeDivide == 1){
                    return phepChia.draw4000_1(idLanguage, num1, num2);
                } else {
                    return phepChia.draw4000_2(idLanguage, num1, num2);
                }
            default:
                return new ArrayList<>();
        }
    }

    /**
     * True when either half still contains the separator, which means the input had more than one.
     */
    private boolean checkError(HeSo2 heSo2) {
        return heSo2.getNum1().contains("\u2a58") || heSo2.getNum2().contains("\u2a58");
    }

    // Splits the input at the separator into two operands
    private HeSo2 getHeSo2(String valueInput) {
        // For the input 12, separator, 3, the split gives "12" and "3". If a second separator is
        // present, the second half keeps it and the method returns null.
        int indexOf = valueInput.indexOf("\u2a58");
        if (indexOf != -1) {
            String first = valueInput.substring(0, indexOf);
            // indexOf + 1 skips exactly one char, since the separator is a single UTF-16 unit.
            String second = valueInput.substring(indexOf + 1);
            HeSo2 heSo2 = new HeSo2(first, second);
            if (checkError(heSo2)) {
                return null;
            }
            return heSo2;
        }
        // Input without the separator also yields null.
        return null;
    }

    private ModelTypeNum[] getParam(String valueInput) throws NumberException, MyExceptionState {
        HeSo2 heSo2 = getHeSo2(valueInput);
        if (heSo2 == null) {
            // A missing or repeated separator is turned into an exception here, which init's catch
            // absorbs.
            throw new ArithmeticException("sinh(x) too big");
        }
        // Each half is parsed on its own. instanceByValue may throw the declared NumberException
        // or MyExceptionState.
        return new ModelTypeNum[]{ModelTypeNum.instanceByValue(heSo2.getNum1()), ModelTypeNum.instanceByValue(heSo2.getNum2())};
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dattinh_activity);
        // Read before init so getDefaultType and the step builders see the saved language.
        idLanguage = PreferenceApp.getInstance().getInteger("language_solution", 60);
        init();
    }


    @Override
    protected void swipeScreen(int direction, float percent) {
        // Only direction 5 closes the screen; any other direction and the percent value are
        // ignored.
        if(direction == 5){
            finish();
        }
    }
}
