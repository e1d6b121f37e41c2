/*
 * Shows the player's money, score, prestige and play time on a stage laid out in a fixed 1152x648
 * space. The constructor sets up six left-aligned labels and a back image. On every frame, render
 * rebuilds each label's text from GameSettings and a localized prefix, then acts and draws the
 * stage. The back image frees the stage and then switches to MainMenuScreen.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.game.GameData;
import app.game.GameSettings;

/**
 * User interface displaying the player's profile and statistics.
 */

public final class CommunityScreen implements Screen {
    private final Stage stage;
    private final Label moneyLabel, gpgLabel, scoreLabel, prestigeLabel, secondsLabel;
    private final Label timeLabel;

    public CommunityScreen() {
        // StretchViewport maps the 1152x648 layout onto any window size, so every position below
        // is in those units.
        stage = new Stage(new StretchViewport(1152, 648));
        // Input goes to this stage as soon as the screen is constructed, not when show is called.
        Gdx.input.setInputProcessor(stage);

        Actor backButton = new Image(GameData.assets.get("button_back.png", Texture.class));
        backButton.setSize(64, 64);
        // Puts the button 16 units in from the top-right corner: x = 1152 - 80 = 1072 and y = 648
        // - 80 = 568.
        backButton.setPosition(1152 - (backButton.getWidth() + 16), 648 - (backButton.getHeight() + 16));
        backButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float localX, float localY) {
                // The stage is freed here because dispose() is empty; it must not be drawn or
                // acted on after this call.
                disposeStage();
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameData.hudFont;
        labelStyle.fontColor = Color.WHITE;
        // The scale is set before the labels are created, so their first layout uses 1.5 on this
        // shared font.
        GameData.hudFont.getData().setScale(1.5f);

        moneyLabel = new Label(moneyText(), labelStyle);
        moneyLabel.setSize(1120, 64);
        // Each row sits 64 units below the one before it: money at y 584, then 520, 456, 392, 328,
        // and time at 264.
        moneyLabel.setPosition(16, 648 - 64);
        // A label 1120 wide starting at x 16 leaves a 16-unit margin on both sides.
        moneyLabel.setAlignment(Align.left);

        gpgLabel = new Label(gpgText(), labelStyle);
        gpgLabel.setSize(1120, 64);
        gpgLabel.setPosition(16, 648 - 64 - 64);
        gpgLabel.setAlignment(Align.left);

        scoreLabel = new Label(scoreText(), labelStyle);
        scoreLabel.setSize(1120, 64);
        scoreLabel.setPosition(16, 648 - 64 - 64 - 64);
        scoreLabel.setAlignment(Align.left);

        prestigeLabel = new Label(prestigeText(), labelStyle);
        prestigeLabel.setSize(1120, 64);
        prestigeLabel.setPosition(16, 648 - 64 - 64 -64 -64);
        prestigeLabel.setAlignment(Align.left);

        secondsLabel = new Label(secondsText(), labelStyle);
        secondsLabel.setSize(1120, 64);
        secondsLabel.setPosition(16, 648 - 64 - 64 -64 -64 -64);
        secondsLabel.setAlignment(Align.left);

        timeLabel = new Label(timeText(), labelStyle);
        timeLabel.setSize(1120, 64);
        timeLabel.setPosition(16, 648 - 64 - 64 -64 -64 -64 -64);
        timeLabel.setAlignment(Align.left);

        stage.addActor(moneyLabel);
        stage.addActor(gpgLabel);
        stage.addActor(scoreLabel);
        stage.addActor(prestigeLabel);
        stage.addActor(secondsLabel);
        stage.addActor(timeLabel);
        stage.addActor(backButton);
    }

    private String gpgText() {
        // Unlike the other rows, no GameSettings value is appended here, only the localized text.
        return GameData.getText("community_screen_gpg");
    }

    private String moneyText() {
        // Prefix and value are joined with no separator, so any spacing must come from the
        // localized text.
        return GameData.getText("community_screen_money") + GameSettings.money;
    }

    private String scoreText() {
        return GameData.getText("community_screen_score") + GameSettings.points;
    }

    private String prestigeText() {
        // If points is an integer type, the division truncates: 2500 shows 2.
        return GameData.getText("community_screen_prestige") + (GameSettings.points / 1000);
    }

    private String secondsText() {
        // GameSettings.playTimeMillis is divided by 1000 before display, and timeText divides that by a
        // further 3600 for hours, so 7,200,000 shows 7200 here and 2 there.
        return GameData.getText("community_screen_seconds") + (GameSettings.playTimeMillis / 1000L);
    }

    private String timeText() {
        // Integer division truncates to whole hours: 5,399,000 ms gives 5399 s, then 1.
        return GameData.getText("community_screen_time") + ((GameSettings.playTimeMillis / 1000L) / 3600L) + GameData.getText("community_screen_time_hours");
    }

    public void render(final float delta) {
        // All six texts are rebuilt each frame, so changes to GameSettings show up without any
        // listeners.
        moneyLabel.setText(moneyText());
        gpgLabel.setText(gpgText());
        scoreLabel.setText(scoreText());
        prestigeLabel.setText(prestigeText());
        secondsLabel.setText(secondsText());
        timeLabel.setText(timeText());

        // act() with no argument reads the frame time from Gdx.graphics itself, so the delta
        // parameter is not used.
        stage.act();

        ScreenUtils.clear(Color.BLACK);
        stage.draw();
    }

    public void show() {
        
    }

    public void pause() {
        
    }

    public void resize(int width, int height) {
        // Passing false leaves the camera where the stage first centred it; only the mapping to
        // the window changes.
        stage.getViewport().update(width, height, false);
    }

    public void disposeStage() {
        stage.dispose();
    }

    public void resume() {
        
    }

    public void hide() {
        
    }

    /**
     * Game never calls this; the stage is freed before each switch instead.
     */
    public void dispose() {
        
    }

}
