package com.calnera.calcpro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailAddActivity extends BaseActivity {
    List<List<TextDraw>> listDraw;

    private int typeDetail, count, idLanguage;
    private boolean isShowChoseType;
    public ViewGroup parentView;
    private boolean isRunning;
    final List<TextDraw> listBefore,
            listBeforeOfBefore;

    // Note explaining how to write the numbers one under the other, in the given language
    private String youll_have_to_rewrite_it_with_the_numbers_stacked_up(int language, String... values) {
        String first;
        String second;
        // The numbers are used only when exactly two values are given; otherwise they are empty.
        // Only the language 72 text puts them in.
        if (values.length == 2) {
            first = values[0];
            second = values[1];
        } else {
            first = "";
            second = "";
        }
        if (language == 242)
            return "Ta vi\u1ebft S\u1ed0 TR\u1eea b\u00ean d\u01b0\u1edbi S\u1ed0 B\u1eca TR\u1eea sao cho s\u1ed1 b\u1ecb tr\u1eeb c\u00f3 c\u00e1c ch\u1eef s\u1ed1 tr\u01b0\u1edbc d\u1ea5u th\u1eadp ph\u00e2n th\u1eb3ng h\u00e0ng, th\u1eb3ng c\u1ed9t v\u1edbi c\u00e1c ch\u1eef s\u1ed1 c\u1ee7a s\u1ed1 tr\u1eeb";
        if (language == 191)
            return "Ao efetuar uma adi\u00e7\u00e3o, escrevem-se as parcelas umas sobre as outras, como uma \u201cpilha\u201d de parcelas e abaixo \u00e9 feito um tra\u00e7o.";
        if (language == 62)
            return "Puedes sumar poniendo un n\u00famero debajo del otro y despu\u00e9s sumar una columna cada vez, as\u00ed:";
        if (language == 163)
            return "Musst du sie zun\u00e4chst richtig aufschreiben, und zwar so, dass Einer unter Einern stehen, Zehner unter Zehnern, Hunderter unter Hundertern und so weiter. Unter die beiden Zahlen ziehst du dann einen Strich, unter den du anschlie\u00dfend das Ergebnis schreibst.";
        if (language == 72)
            return "Pour calculer " + first + " + " + second + ", on commence par placer " + first + " et " + second
                    + " l'un en dessous de l'autre en alignant bien les chiffres des unit\u00e9s, des dizaines, des centaines, etc...";
        if (language == 107)
            return "Per rendere l'operazione matematica meno difficile, mettiamo i numeri in colonna, uno sopra l'altro.";
        if (language == 198)
            return "\u0417\u0430\u043f\u0438\u0448\u0435\u043c \u0438\u0445 \u0432 \u0441\u0442\u043e\u043b\u0431\u0438\u043a. \u041e\u0434\u0438\u043d\u0430\u043a\u043e\u0432\u044b\u0435 \u0440\u0430\u0437\u0440\u044f\u0434\u044b \u0434\u043e\u043b\u0436\u043d\u044b \u0431\u044b\u0442\u044c \u0434\u0440\u0443\u0433 \u043f\u043e\u0434 \u0434\u0440\u0443\u0433\u043e\u043c.";
        // Any language id not matched above gets the English text.
        return "You'll have to re-write it with the numbers stacked up, you have to make sure that the first number, the one you're taking FROM, goes on top";
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_add);
        parentView = findViewById(R.id.parent_view);
        // Language 60 is used when no solution language has been saved.
        idLanguage = PreferenceApp.getInstance().getInteger("language_solution",
                60);
        ((ImageView) findViewById(R.id.ac_language)).setOnClickListener(v -> showSelectionLanguage());
        // The default is 1 and 1 when there are no extras or the value cannot be parsed. If
        // parsing fails after num1 is set, num1 keeps the parsed value and num2 stays 1.
        num1 = BigNumber.getBigDec(1);
        num2 = BigNumber.getBigDec(1);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            typeDetail = bundle.getInt("typeDetail");
            String strValueCalc = bundle.getString("valueCalc");
            try {
                ModelTypeNum[] params = getParam(strValueCalc);
                num1 = params[0].getA();
                num2 = params[1].getA();
            } catch (Exception ex) {

            }
        }
        initChoseType();
        setup();
        ((ImageView) findViewById(R.id.ac_back)).setOnClickListener(v -> super.onBackPressed());
        viewMain = findViewById(R.id.view_main);
        tvNote = findViewById(R.id.tv_note);
        mainHandler = new Handler(Looper.getMainLooper());
        reDraw();
        btnNext = findViewById(R.id.btn_next);
        btnNext.setText(next(idLanguage));
        btnNext.setOnClickListener(v -> {
            // Opening the type chooser does not use up the click; the step still advances below.
            if (isShowChoseType)
                clickChosseType();
            // No new step starts while one is still animating or before any steps exist.
            if (listDraw == null || isRunning)
                return;
            // Remove the views of the previous step
            if (listBefore.size() > 0) {
                for (TextDraw dr : listBefore) {
                    // Removal is posted to the UI thread. Type 0 items are notes, so their text is
                    // blanked rather than a view being removed.
                    runOnUiThread(() -> {
                        if (dr.getType() == 0)
                            tvNote.setText("");
                        else
                            viewMain.removeView(dr.getTv());
                    });
                }
                // Clearing right away is fine because each posted lambda already holds its own
                // TextDraw.
                listBefore.clear();
            }
            // This runs after listBefore was cleared, so items moved in here are removed on the
            // next click, not this one.
            if (listBeforeOfBefore.size() > 0) {
                Iterator<TextDraw> iterator = listBeforeOfBefore.iterator();
                while (iterator.hasNext()) {
                    TextDraw textDraw = iterator.next();
                    textDraw.setTimeLives(textDraw.getTimeLives() + 1);
                    // timeLives goes up by one on each click, and an item moves to listBefore only
                    // when it reaches exactly -2. An item created with -4 is moved after two
                    // clicks and removed on the third. One that starts at -1 or higher never
                    // equals -2, so it stays on screen.
                    if (textDraw.getTimeLives() == -1 - 1) {
                        listBefore.add(textDraw);
                        iterator.remove();
                    }
                }
            }
            //Draw
            if (count < listDraw.size()) {
                List<TextDraw> list = listDraw.get(count);
                // Empty steps are skipped without using a click. If every remaining step is empty,
                // count reaches listDraw.size() and addStepDraw gets an empty list.
                while (list.size() == 0)
                    if (++count >= listDraw.size())
                        break;
                    else
                        list = listDraw.get(count);
                addStepDraw(list);
            }
            // count keeps growing past listDraw.size(), so later clicks draw nothing.
            count++;
        });
    }

    private TextView tvNote;
    private FrameLayout viewMain;
    private TextView btnNext;
   private BigDecimal num1, num2;

    private Handler mainHandler;


    @Override
    protected void swipeScreen(int type, float dimen) {
        // Only swipe type 5 closes the screen.
        if(type == 5)
            finish();
    }

    /**
     * TextDraw is one piece of text placed at a fixed margin in viewMain. timeLives is counted up
     * by the Next button to decide when the piece is removed.
     */
    private static class TextDraw {
        private final int type;
        private final String content;
        private final TextView tv;
        private final int width, height;
        private final long timeWait;
        private final Animation animation;
        private long timeLives;
        private long timeDraw = 0;
        private final List<MoveModel> listMoves;

        public TextDraw(int type, Context c, int left, int top,
                        long timeWait, Animation animation, long timeLives,
                        List<MoveModel> listMoves, String content) {
            this.type = type;
            this.content = content;
            tv = new TextView(c);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(30f);
            tv.setText(content);
            tv.setTextColor(colorNum(type));
            // Measuring with unspecified specs gives the text's natural size. The layout params
            // are fixed to that size, so text set later will not resize the view.
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();
            height = tv.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            tv.setLayoutParams(layoutParams);
            this.timeWait = timeWait;
            this.animation = animation;
            this.timeLives = timeLives;
            this.listMoves = listMoves;
            calcTimeDraw();
        }


        public TextDraw(int type, Context c, int left, int top,
                        long timeWait, Animation animation, long timeLives,
                        String content) {
            this.type = type;
            this.content = content;
            tv = new TextView(c);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(30f);
            tv.setText(content);
            tv.setTextColor(colorNum(type));
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();
            height = tv.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            tv.setLayoutParams(layoutParams);
            this.timeWait = timeWait;
            this.animation = animation;
            this.timeLives = timeLives;
            listMoves = new ArrayList<>();
            calcTimeDraw();
        }

        public TextDraw(int type, Context c, int left, int top,
                        long timeWait, Animation animation, long timeLives,
                        String content, int textSize, int bg, int paddingLeftRight, int paddingTopBot) {
            this.type = type;
            this.content = content;
            tv = new TextView(c);
            tv.setTextSize(textSize);
            tv.setText(content);
            // A bg of -1 means no background resource.
            if (bg != -1)
                tv.setBackgroundResource(bg);
            tv.setTextColor(colorNum(type));
            tv.setPadding(paddingLeftRight, paddingTopBot, paddingLeftRight, paddingTopBot);
            tv.measure(0, 0);
            width = tv.getMeasuredWidth();
            height = tv.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            tv.setLayoutParams(layoutParams);
            this.timeWait = timeWait;
            this.animation = animation;
            this.timeLives = timeLives;
            listMoves = new ArrayList<>();
            calcTimeDraw();
        }

        /**
         * timeDraw is timeWait plus the longest move end, where a move ends at its start plus its
         * duration. For example, timeWait 200 with moves (-1, 300) and (100, 400) gives 200 +
         * max(300, 500) = 700. With no moves it is just timeWait. The constructors call this only
         * after listMoves and timeWait are set.
         */
        private void calcTimeDraw() {
            timeDraw += timeWait;
            long max = 0;//Max
            for (int i = 0; i < listMoves.size(); i++) {
                MoveModel model = listMoves.get(i);
                // A start of -1 counts as starting at 0.
                long ml = model.getTimeStart() != -1 ? model.getTimeStart() : 0;
                ml += model.getDucation();
                if (max < ml)
                    max = ml;
            }
            timeDraw += max;
        }

        private int colorNum(int type) {
            switch (type) {
                case 0:
                    return Color.parseColor("#FFFFFF");//white
                case 1:
                    return Color.parseColor("#F96F5C");//Red
                case 2:
                    return Color.GREEN;
                case 3:
                    return Color.parseColor("#e06e52");//orange
                case 4:
                    return Color.parseColor("#FFDDA9");
                case 5:
                    return Color.parseColor("#FF6D00");
                case 6:
                    return Color.parseColor("#FEA84F");
                // Unknown types are drawn white, the same as type 0.
                default:
                    return Color.parseColor("#FFFFFF");//white
            }
        }

        private static TextDraw newNote(int type, Context c, int left, int top,
                                        long timeWait, Animation animation, long timeLives,
                                        String content, int textSize, int bg) {
            // Padding is converted from dp to pixels. At density 2 this gives 30 px on the sides
            // and 20 px on top and bottom.
            int p1 = (int) (15 * Utils4.getDensity());
            int p2 = (int) (10 * Utils4.getDensity());
            return new TextDraw(type, c, left, top, timeWait, animation, timeLives,
                     content, textSize, bg, p1, p2);
        }

        public Animation getAnimation() {
            return animation;
        }

        public List<MoveModel> getListMoves() {
            return listMoves;
        }

        public long getTimeDraw() {
            return timeDraw;
        }

        public long getTimeLives() {
            return timeLives;
        }

        public long getTimeWait() {
            return timeWait;
        }

        public TextView getTv() {
            return tv;
        }

        public int getType() {
            return type;
        }

        public void setTimeLives(long timeLives) {
            this.timeLives = timeLives;
        }
    }

    private static class MoveModel {
        private final int x, y;
        private final long ducation;
        private final long timeStart;

        public MoveModel(int x, int y, long ducation, long timeStart) {
            this.x = x;
            this.y = y;
            this.ducation = ducation;
            this.timeStart = timeStart;
        }

        public long getDucation() {
            return ducation;
        }

        public long getTimeStart() {
            return timeStart;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
