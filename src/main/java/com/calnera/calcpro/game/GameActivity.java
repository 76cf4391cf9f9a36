package com.calnera.calcpro.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.ui.BaseActivity;

/**
 * The game screen, opened from the bar's More menu. game_layout (the game and its pause button)
 * is shown inside frame; the back button or a swipe from the left edge closes the screen. Leaving
 * the screen pauses the game, and the pause button resumes it.
 */
public class GameActivity extends BaseActivity {
    private gameView mGameView;
    private ImageView pauseButton;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_game);
        findViewById(R.id.ac_back).setOnClickListener(v -> finish());

        FrameLayout frame = findViewById(R.id.frame);
        View gameLayout = LayoutInflater.from(this).inflate(R.layout.game_layout, frame, false);
        frame.addView(gameLayout);
        mGameView = gameLayout.findViewById(R.id.gameView);
        pauseButton = gameLayout.findViewById(R.id.pauseButton);
        pauseButton.setOnClickListener(v -> {
            if (mGameView.isPaused()) {
                mGameView.resume();
            } else {
                mGameView.pause();
            }
            updatePauseButton();
        });
        updatePauseButton();
    }

    /**
     * The button shows what a tap will do: pause while the game runs, play while it is paused.
     */
    private void updatePauseButton() {
        pauseButton.setImageResource(mGameView.isPaused()
                ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGameView.pause();
        updatePauseButton();
    }

    @Override
    protected void swipeScreen(int direction, float percent) {
        if (direction == 5) {
            finish();
        }
    }
}
