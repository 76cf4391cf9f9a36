package com.calnera.calcpro.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnera.calcpro.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A quick mental-arithmetic game. A sum, difference or product is shown with four answers; the
 * player taps the right one before the time bar runs out. A right answer scores a point, a wrong
 * one or a timeout costs one of three lives, and with no life left a tap starts a new game. The
 * clock stops while the game is paused.
 */
public class gameView extends View {
    private static final int LIVES = 3;
    private static final long TIME_QUESTION = 10000;
    private static final long TICK = 50;

    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF[] tiles = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
    private final int[] answers = new int[4];
    private String question = "";
    private int correct;
    private int score;
    private int lives;
    /**
     * Time left for the current question, in ms. It only runs down between resume and pause.
     */
    long timeLeft;
    private long lastTick;
    private boolean isPaused = false;
    private boolean isRunning = false;
    /**
     * Words read once through Utils.getText, which falls back to English.
     */
    private final String txtScore = Utils.getText("game_score", "Score");
    private final String txtLives = Utils.getText("game_lives", "Lives");
    private final String txtGameOver = Utils.getText("game_over", "Game over");
    private final String txtPlayAgain = Utils.getText("game_play_again", "Tap to play again");
    private final String txtPaused = Utils.getText("game_paused", "Paused");

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            timeLeft -= now - lastTick;
            lastTick = now;
            if (timeLeft <= 0) {
                loseLife();
            }
            invalidate();
            if (isRunning && !isPaused) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public gameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        newGame();
    }

    private void newGame() {
        score = 0;
        lives = LIVES;
        nextQuestion();
        isRunning = true;
        startClock();
    }

    /**
     * Operands stay small enough to be worked out in the head, and a difference is never negative.
     */
    private void nextQuestion() {
        int a, b;
        switch (random.nextInt(3)) {
            case 0:
                a = 1 + random.nextInt(50);
                b = 1 + random.nextInt(50);
                correct = a + b;
                question = a + " + " + b;
                break;
            case 1:
                a = 1 + random.nextInt(50);
                b = 1 + random.nextInt(a);
                correct = a - b;
                question = a + " \u2212 " + b;
                break;
            default:
                a = 2 + random.nextInt(9);
                b = 2 + random.nextInt(9);
                correct = a * b;
                question = a + " \u00d7 " + b;
                break;
        }
        // Three different wrong answers close to the right one, then the four are shuffled.
        List<Integer> list = new ArrayList<>();
        list.add(correct);
        while (list.size() < 4) {
            int wrong = correct + random.nextInt(21) - 10;
            if (wrong >= 0 && !list.contains(wrong)) list.add(wrong);
        }
        for (int i = 0; i < 4; i++) {
            answers[i] = list.remove(random.nextInt(list.size()));
        }
        timeLeft = TIME_QUESTION;
    }

    private void loseLife() {
        lives--;
        if (lives <= 0) {
            isRunning = false;
            handler.removeCallbacks(tick);
        } else {
            nextQuestion();
        }
    }

    private void answer(int index) {
        if (answers[index] == correct) {
            score++;
            nextQuestion();
        } else {
            loseLife();
        }
        invalidate();
    }

    private void startClock() {
        handler.removeCallbacks(tick);
        lastTick = SystemClock.uptimeMillis();
        if (isRunning && !isPaused) {
            handler.postDelayed(tick, TICK);
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Stops the clock; taps are ignored until resume.
     */
    public void pause() {
        isPaused = true;
        handler.removeCallbacks(tick);
        invalidate();
    }

    /**
     * Restarts the clock from where pause stopped it.
     */
    public void resume() {
        isPaused = false;
        startClock();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The answers fill the lower half as a 2 × 2 grid with a margin of 4 % of the width.
        float margin = w * 0.04f;
        float top = h * 0.5f;
        float tileW = (w - margin * 3) / 2;
        float tileH = (h - top - margin * 3) / 2;
        for (int i = 0; i < 4; i++) {
            float left = margin + (i % 2) * (tileW + margin);
            float tileTop = top + margin + (i / 2) * (tileH + margin);
            tiles[i].set(left, tileTop, left + tileW, tileTop + tileH);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isPaused) {
            if (!isRunning) {
                newGame();
                invalidate();
            } else {
                for (int i = 0; i < 4; i++) {
                    if (tiles[i].contains(event.getX(), event.getY())) {
                        answer(i);
                        break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.parseColor("#263238"));
        paint.setTextAlign(Paint.Align.CENTER);

        // Score on the left, lives on the right, the time bar under them.
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.04f);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(txtScore + ": " + score, w * 0.04f, h * 0.07f, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(txtLives + ": " + lives, w * 0.96f, h * 0.07f, paint);
        paint.setColor(Color.parseColor("#455A64"));
        canvas.drawRect(w * 0.04f, h * 0.1f, w * 0.96f, h * 0.12f, paint);
        paint.setColor(timeLeft > TIME_QUESTION / 4 ? Color.parseColor("#66BB6A") : Color.parseColor("#EF5350"));
        float part = Math.max(0, timeLeft) / (float) TIME_QUESTION;
        canvas.drawRect(w * 0.04f, h * 0.1f, w * 0.04f + w * 0.92f * part, h * 0.12f, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        if (!isRunning) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(h * 0.06f);
            canvas.drawText(txtGameOver, w / 2f, h * 0.35f, paint);
            paint.setTextSize(h * 0.04f);
            canvas.drawText(txtScore + ": " + score + "   " + txtPlayAgain, w / 2f, h * 0.45f, paint);
            return;
        }

        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.09f);
        canvas.drawText(question + " = ?", w / 2f, h * 0.35f, paint);

        paint.setTextSize(h * 0.06f);
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.parseColor("#FFA726"));
            canvas.drawRoundRect(tiles[i], h * 0.02f, h * 0.02f, paint);
            paint.setColor(Color.parseColor("#212121"));
            canvas.drawText(String.valueOf(answers[i]), tiles[i].centerX(),
                    tiles[i].centerY() + paint.getTextSize() / 3, paint);
        }

        if (isPaused) {
            paint.setColor(Color.parseColor("#B3000000"));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(h * 0.08f);
            canvas.drawText(txtPaused, w / 2f, h * 0.5f, paint);
        }
    }
}
