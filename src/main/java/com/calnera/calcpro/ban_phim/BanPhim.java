/*
 * Builds an on-screen calculator keypad inside an existing view tree and turns key presses into
 * calls on a BanPhimManager. Construction inflates one view per Nut into four lower rows of five
 * keys and three upper rows of six keys. Each view is tagged with its Nut so that the shared
 * listeners can read it back. A press resolves to the Nut's first label, or to its second while
 * shift is on, and is forwarded to the manager; shift clears itself after one press through the
 * click listener. The delete key instead uses a touch listener that fires on release and repeats
 * on a worker thread while the key is held.
 */
package com.calnera.calcpro.ban_phim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.model.Nut;
import com.calnera.calcpro.theme.GetColor;
import com.calnera.calcpro.theme.GetNut;
import com.calnera.calcpro.view.MyText;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns the views it inflates and keeps its own shift and long-press state. Because
 * the listeners read this instance's fields, two keyboards never share shift state.
 */
public class BanPhim {
    private final BanPhimManager banPhimManager;
    private LinearLayout layoutBanPhim;
    private final Context context;
    /**
     * Assigned only when the upper rows contain the shift key. updateShift dereferences it, so
     * shift must not be toggled on a keyboard built without that key.
     */
    private MyText nutShift;
    /**
     * Holds the view that received the last ACTION_DOWN. Both the release and the repeat thread
     * compare against it so that they act only on that same key.
     */
    private View viewDown;

    private boolean isShift;
    private enum TypeKeyboard{
        BASE, TABLE
    }
    /**
     * Defaults to BASE; only the private constructor sets TABLE.
     */
    private TypeKeyboard typeKeyboard = TypeKeyboard.BASE;

    public BanPhim(BanPhimManager banPhimManager, View rootView) {
        this.banPhimManager = banPhimManager;
        context = rootView.getContext();
        initNut(rootView);
    }

    /**
     * typeKeyboard is assigned before initNut because getListDataNut1, reached from initNut, reads
     * it to choose a key. In the other order this constructor would build the BASE layout.
     */
    private BanPhim(BanPhimManager banPhimManager, View rootView, TypeKeyboard typeKeyboard) {
        this.typeKeyboard = typeKeyboard;
        this.banPhimManager = banPhimManager;
        context = rootView.getContext();
        initNut(rootView);
    }

    public static BanPhim banPhimTable(BanPhimManager banPhimManager, View rootView){
        return new BanPhim(banPhimManager, rootView, TypeKeyboard.TABLE);
    }

    /**
     * The lower rows are built first. Only the upper build creates the shift key and assigns
     * nutShift.
     */
    private void initNut(View rootView) {
        layoutBanPhim = rootView.findViewById(R.id.banphim);
        setUpLayout(rootView);
        setUpLayoutTren(rootView);
    }

    /**
     * Starts true without reading the layout's actual visibility. It only tracks what clickHide
     * last set, not changes made to the layout by other code.
     */
    private boolean banPhimIsShow = true;
    public boolean banPhimIsShow() {
        return banPhimIsShow;
    }

    public void clickHide(){
        if(banPhimIsShow){
            hideBanPhim();
        }else{
            showBanPhim();
        }
        banPhimIsShow = !banPhimIsShow;
    }

    private void showBanPhim() {
        layoutBanPhim.setVisibility(View.VISIBLE);
    }

    private void hideBanPhim() {
        // GONE rather than INVISIBLE, so the hidden keypad also gives up its space in the parent
        // layout.
        layoutBanPhim.setVisibility(View.GONE);
    }

    /**
     * Shared by every key except delete and shift. The label is read with the current shift state
     * before shift is cleared, so a shifted press sends the second function and then turns shift
     * off. A key whose second title is -1 yields -1 while shifted; the early return then drops the
     * press and leaves shift on. For example, with shift on, pressing the key built from
     * R.string.mot gives -1 and nothing happens.
     */
    private final View.OnClickListener clickNut = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            Nut nut = (Nut) view.getTag(R.id.id_send_object);
            int label = getLabel(nut);
            if(label < 0) return;
            if(isShift) clickShift();
            switch (label){

                case R.string.next2:
                    clickBang();
                    break;
                case R.string.s_to_d:
                    clickStod();
                    break;
                // These four cases reach the manager without the MainApplication touchNut call
                // that the default case makes.
                case R.string.left: banPhimManager.clickLeft(); break;
                case R.string.right: banPhimManager.clickRight(); break;
                case R.string.ac: banPhimManager.clickAc(); break;
                case R.string.del: banPhimManager.clickDelete(); break;
                default:
                    MainApplication.getInstance().touchNut();
                    banPhimManager.clickToNut(label);
                    break;
            }
        }
    };

    /**
     * Needs nutShift to be set. It uses the color_shift resource while shift is on and the theme's
     * upper-key text colour otherwise.
     */
    private void updateShift() {
        if(isShift){
            nutShift.setTextColor(context.getResources().getColor(R.color.color_shift));
        }else{
            nutShift.setTextColor(GetColor.ofTextNutTren());
        }
    }

    /**
     * Callers treat a negative result as "no function for this key in the current shift state".
     */
    private int getLabel(Nut nut) {
        if(isShift){
            return nut.getTitle2();
        }
        return nut.getTitle1();
    }

    private void clickShift() {
        isShift = !isShift;
        updateShift();
    }

    private void clickStod() {
        banPhimManager.clickStod();
    }

    private void clickBang() {
        banPhimManager.clickNext();
    }

    private void setUpLayout(View parent) {
        // Each key is a fifth of the width minus 4, and the 2-pixel left and right margins add
        // those 4 back, so five keys span the width. If Utils.width() is 1080, a key is 212 wide
        // plus 4 of margin, 216 in all, and 5 × 216 = 1080. Integer division drops any remainder
        // at the right edge.
        int widthNut = Utils.width()/5 - 4;
        // One LayoutParams instance is set on every key built in this call, so changing it later
        // would affect all of those keys at once.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthNut, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(2,0,2,0);
        List<LinearLayout> listLayout = new ArrayList<>();

        listLayout.add(parent.findViewById(R.id.row1_banphim));
        listLayout.add(parent.findViewById(R.id.row2_banphim));
        listLayout.add(parent.findViewById(R.id.row3_banphim));
        listLayout.add(parent.findViewById(R.id.row4_banphim));
        int stt = 0;
        List<List<Nut>> listContent = getDataForNut();
        for(LinearLayout layout : listLayout){
            // Stops early only if there are more row layouts than data lists. With four of each,
            // every row is filled.
            if(stt >= listContent.size()){
                break;
            }
            for(Nut nut : listContent.get(stt)){
                // State 1 marks a lower-row key for the colour lookup; the upper rows pass 2.
                View viewNut = getNutNormal(nut, layoutParams, 1);
                layout.addView(viewNut);
            }
            stt++;
        }
    }

    private void setUpLayoutTren(View parent){
        // Same scheme with six keys per row: at a width of 1080, each key is 1080/6 − 4 = 176 wide
        // plus 4 of margin, 180 in all.
        int widthNut = Utils.width()/6 - 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthNut, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(2,0,2,0);
        List<LinearLayout> listLayout = new ArrayList<>();

        listLayout.add(parent.findViewById(R.id.row5_banphim));
        listLayout.add(parent.findViewById(R.id.row6_banphim));
        listLayout.add(parent.findViewById(R.id.row7_banphim));
        int stt = 0;
        List<List<Nut>> listContent = getDataForNutTren();
        for(LinearLayout layout : listLayout){
            if(stt >= listContent.size()){
                break;
            }
            for(Nut nut : listContent.get(stt)){
                View viewNut = getViewForNutTren(nut, layoutParams);
                layout.addView(viewNut);
            }
            stt++;
        }
    }

    private List<List<Nut>> getDataForNut() {
        List<List<Nut>> listNut = new ArrayList<>();
        listNut.add(getListDataNut1());
        listNut.add(getListDataNut2());
        listNut.add(getListDataNut3());
        listNut.add(getListDataNut4());
        return listNut;
    }

    private List<List<Nut>> getDataForNutTren(){
        List<List<Nut>> listNut = new ArrayList<>();
        listNut.add(getListDataNutTren1());
        listNut.add(getListDataNutTren2());
        listNut.add(getListDataNutTren3());
        return listNut;
    }

    private View getViewForNutTren(Nut nut, LinearLayout.LayoutParams layoutParams) {
        // The shift key is recognised by its first title and built separately. That gives it its
        // own listener and no Nut tag.
        if(nut.getTitle1() == R.string.shift){
            return getNutShift(nut, layoutParams);
        }else{
            return getNutNormal(nut, layoutParams, 2);
        }
    }

    private View getNutNormal(Nut nut, LinearLayout.LayoutParams layoutParams, int state) {
        // Inflating with a null parent drops any root layout params from the XML. The
        // setLayoutParams call below is what sizes the key.
        View root = LayoutInflater.from(context).inflate(R.layout.sigle_nut, null);
        // Only delete gets the touch listener, which is what lets it repeat while held; every
        // other key gets the click listener. A view built here never has both.
        if(nut.getTitle1() == R.string.del){
            root.setOnTouchListener(touchNut);
        }else{
            root.setOnClickListener(clickNut);
        }
        root.setLayoutParams(layoutParams);
        MyText tv1st = root.findViewById(R.id.tv_1st);
        MyText tv2nd = root.findViewById(R.id.tv_2nd);

        // Index 0 of the returned pair is a background resource id and index 1 is a text colour.
        int[] color = GetNut.getBgNut(nut.getTitle1(), state);

        tv1st.setTextColor(color[1]);
        tv1st.setTS(nut.getTextSize());
        tv1st.setBackgroundResource(color[0]);
        tv1st.setGravity(Gravity.CENTER);

        tv1st.setText(nut.getTitle1());
        tv2nd.setText(nut.getTitle2HaveEmpty());

        // This tag is how both listeners learn which key fired. A view without it would give them
        // a null Nut.
        root.setTag(R.id.id_send_object, nut);
        return root;
    }

    private View getNutShift(Nut nut, LinearLayout.LayoutParams layoutParams) {
        View root = LayoutInflater.from(context).inflate(R.layout.sigle_nut, null);
        root.setLayoutParams(layoutParams);
        nutShift = root.findViewById(R.id.tv_1st);
        MyText tv2nd = root.findViewById(R.id.tv_2nd);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickShift();
            }
        });

        int[] color = GetNut.getBgNut(nut.getTitle1(), 2);

        nutShift.setTextColor(color[1]);
        nutShift.setBackgroundResource(color[0]);
        nutShift.setGravity(Gravity.CENTER);

        nutShift.setText(nut.getTitle1());
        // Unlike the other keys, the shift key takes its text size from getTextSizeForNut applied
        // to its rendered text, not from the Nut.
        int size = getTextSizeForNut(nutShift.getText().toString());
        nutShift.setTS(size);

        tv2nd.setText(nut.getTitle2HaveEmpty());

        return root;
    }

    private List<Nut> getListDataNut1() {
        List<Nut> listNut = new ArrayList<>();
        // A second title of -1 means the key has no shifted function. getLabel returns it while
        // shift is on, and the click listener drops the press.
        listNut.add(new Nut(R.string.khong, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.cham, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.exp, R.string.pi, -1, Utils4.textSizeM));

        // This is the only point where the TABLE and BASE keyboards differ.
        if(typeKeyboard == TypeKeyboard.TABLE){
            listNut.add(new Nut(R.string.x_hoa, -1, -1, Utils4.textSizeM));
        }else{
            listNut.add(new Nut(R.string.s_to_d, -1, -1, Utils4.textSizeS));
        }

        listNut.add(new Nut(R.string.next2, -1, -1, Utils4.textSizeS));
        return listNut;
    }

    private List<Nut> getListDataNut2() {
        List<Nut> listNut = new ArrayList<>();
        listNut.add(new Nut(R.string.mot, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.hai, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.ba, -1, -1, Utils4.textSizeM));
        listNut.add(new Nut(R.string.cong, -1, -1, Utils4.textSizeM));
        listNut.add(new Nut(R.string.tru, -1, -1, Utils4.textSizeL));
        return listNut;
    }

    private List<Nut> getListDataNut3() {
        List<Nut> listNut = new ArrayList<>();
        listNut.add(new Nut(R.string.bon, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.nam, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.sau, -1, -1, Utils4.textSizeM));
        listNut.add(new Nut(R.string.nhan, R.string.npr, -1, Utils4.textSizeM));
        listNut.add(new Nut(R.string.chia, R.string.ncr, -1, Utils4.textSizeM));
        return listNut;
    }

    private List<Nut> getListDataNut4() {
        List<Nut> listNut = new ArrayList<>();
        listNut.add(new Nut(R.string.bay, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.tam, -1, -1, Utils4.textSizeL));
        listNut.add(new Nut(R.string.chin, -1, -1, Utils4.textSizeM));
        listNut.add(new Nut(R.string.del, -1, -1, Utils4.textSizeM));
        listNut.add(new Nut(R.string.ac, -1, -1, Utils4.textSizeL));
        return listNut;
    }

    private List<Nut> getListDataNutTren1() {
        List<Nut> listNut = new ArrayList<>();
        listNut.add(new Nut(R.string.hyp, R.string.abs, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.ngoac_left, -1, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.ngoac_phai, -1, -1, Utils4.textSizeS));

        listNut.add(new Nut(R.string.sin, R.string.sin_tru, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.cos, R.string.cos_tru, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.tan, R.string.tan_tru, -1, Utils4.textSizeS));

        return listNut;
    }

    private List<Nut> getListDataNutTren2() {
        List<Nut> listNut = new ArrayList<>();
        listNut.add(new Nut(R.string.phanso, R.string.honso, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.can, R.string.can3, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.mu_2, R.string.mu_3, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.mu_n, R.string.can_n, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.log, R.string.muoi_mu, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.ln, R.string.e_mu, -1, Utils4.textSizeS));
        return listNut;
    }

    private List<Nut> getListDataNutTren3() {
        List<Nut> listNut = new ArrayList<>();
        // This key must stay in the upper rows for nutShift to be assigned.
        listNut.add(new Nut(R.string.shift, -1, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.tichphan, -1, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.left, -1, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.right, -1, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.x_tru1, R.string.giaithua, -1, Utils4.textSizeS));
        listNut.add(new Nut(R.string.log_n, R.string.tong_day, -1, Utils4.textSizeS));
        return listNut;
    }

    /**
     * The groups are checked in order and the first match wins. contains is case-sensitive, and a
     * single capital letter such as A or D is enough for the smallest size. For example, "Shift"
     * matches "Shif" in the first group and gets textSizeS_S, while "sin" first matches in the
     * second group and gets textSizeS. A title that matches nothing falls through to textSizeL.
     */
    private int getTextSizeForNut(String title){
        if(title.contains("CAL") || title.contains("SOL") || title.contains("DEC")
                || title.contains("HEX") || title.contains("BIN") || title.contains("OCT")
                || title.contains("X") || title.contains("Y") || title.contains("STO") || title.contains("A")
                || title.contains("B") || title.contains("C") || title.contains("D") || title.contains("E")
                || title.contains("F") || title.contains("÷R") || title.contains("M") || title.contains("Set")
                || title.contains("Undo") || title.contains("Shif") || title.contains("Alp") || title.contains("b\u2100\u21d4\u2100")
        || title.contains("FACT")){
            return Utils4.textSizeS_S;
        }else if(title.contains("hy") || title.contains("sin") || title.contains("cos") || title.contains("tan")
                || title.contains("Rnd") || title.contains("Ran") || title.contains("Ans") || title.contains("Drg")
        || title.contains("Abs") || title.contains("⎕") || title.contains("His") || title.contains("RCL")
        || title.contains("S") || title.contains("/") || title.contains("CON") || title.contains("CLR")
        || title.contains("Copy") || title.contains("Paste") || title.contains("Save")
        || title.contains("nPr") || title.contains("nCr") || title.contains("Pol") || title.contains("Rec") || title.contains("GCD")
        || title.contains("LCM")|| title.contains("int")|| title.contains("Intg")|| title.contains("◼")|| title.contains("■")||
                title.contains("□") || title.contains("log") || title.contains("ln") || title.contains("(") || title.contains(")") || title.contains("∑")
                || title.contains("∏") || title.contains("×10") || title.contains("%") || title.contains("Next") || title.contains("b\u2100")
        || title.contains("\u2100") || title.contains("∠") || title.contains("dx")){
            return Utils4.textSizeS;
        }else if(title.contains("DEL") || title.contains("AC")){
            return Utils4.textSizeM;
        }else{
            return Utils4.textSizeL;
        }

    }


    /**
     * isUp is cleared on every event, including moves. Returning true on ACTION_DOWN tells Android
     * that this view wants the gesture, which is what makes the later ACTION_UP or ACTION_CANCEL
     * arrive here. Other actions return false.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchNut = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            isUp = false;
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                downView(view);
                return true;
            }
            if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL
                    || motionEvent.getAction() == MotionEvent.ACTION_UP){
                upView(view);
                return true;
            }
            return false;
        }
    };

    // Repeats the key every 200 ms while it is held down
    private void downView(final View view) {
        // Each press takes a fresh downId, so an older repeat thread sees that its id is stale and
        // stops, and a quick second press never leaves two threads repeating. The first repeat
        // fires about 400 ms after the press (the initial sleep plus one loop sleep), then one
        // every 200 ms. clickNut runs on this worker thread, so during repeats the manager is
        // called off the UI thread.
        viewDown = view;
        final int id = ++downId;
        new Thread(){
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    while(!isUp && id == downId){
                        try {
                            Thread.sleep(200);
                            if(view == viewDown && id == downId){
                                clickNut(view);
                            }
                        }catch (Exception e){
                            Utils.LOG("Error: " + e.getMessage());
                        }

                    }
                }catch (Exception e){
                    Utils.LOG("Error: " + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Both flags are volatile so that the repeat thread sees writes made on the UI thread.
     */
    private volatile boolean isUp = false;
    private volatile int downId;
    /**
     * Release sends one more press for the key that was pressed down. A tap shorter than about 400
     * ms therefore deletes exactly once, on release, and a long hold deletes once per repeat plus
     * once more on release.
     */
    private void upView(View view) {
        isUp = true;
        if(viewDown == view){
            clickNut(view);
        }
    }

    /**
     * Unlike the click listener, this path never clears shift. It uses whatever shift state is
     * current at the moment it runs, including from the repeat thread.
     */
    private void clickNut(View view) {
        Nut nut = (Nut) view.getTag(R.id.id_send_object);
        int label = getLabel(nut);
        if(label == R.string.del){
            banPhimManager.clickDelete();
        }else{
            banPhimManager.clickToNut(label);
        }
    }
}
