package app.screen;

import a.q_2;

import d0.i0_2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import app.game.GameData;
import app.game.GameSettings;

/**
 * User interface displaying the player's profile and statistics.
 */

public final class CommunityScreen implements q_2 {
    private final z.h_2 stage;
    private final b0.h_2 moneyLabel, gpgLabel, scoreLabel, prestigeLabel, secondsLabel;
    private final b0.h_2 timeLabel;

    public CommunityScreen() {
        stage = new z.h_2(new g0.b_2(1152, 648));
        a.i_2.d.f(stage);

        z.b_2 backButton = new b0.e_2(GameData.assets.get("button_back.png", Texture.class));
        backButton.a0(64, 64);
        backButton.Z(1152 - (backButton.G() + 16), 648 - (backButton.w() + 16));
        backButton.k(new c0.c_2() {
            public void l(z.f_2 event, float localX, float localY) {
                clearStage();
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        b0.h_2.a_2 labelStyle = new b0.h_2.a_2();
        BitmapFont font = labelStyle.a = GameData.hudFont;
        labelStyle.b = i.b_2.e;
        // hudFont is shared, so the value set here holds for other screens until they set their
        // own.
        font.getData().setScale(1.5f);

        moneyLabel = new b0.h_2(moneyText(), labelStyle);
        moneyLabel.a0(1120, 64);
        // Rows step down 64 at a time: 584, 520, 456, 392, 328, 264.
        moneyLabel.Z(16, 648 - 64);
        moneyLabel.n0(8);

        gpgLabel = new b0.h_2(gpgText(), labelStyle);
        gpgLabel.a0(1120, 64);
        gpgLabel.Z(16, 648 - 64 - 64);
        gpgLabel.n0(8);

        scoreLabel = new b0.h_2(scoreText(), labelStyle);
        scoreLabel.a0(1120, 64);
        scoreLabel.Z(16, 648 - 64 - 64 - 64);
        scoreLabel.n0(8);

        prestigeLabel = new b0.h_2(prestigeText(), labelStyle);
        prestigeLabel.a0(1120, 64);
        prestigeLabel.Z(16, 648 - 64 - 64 -64 -64);
        prestigeLabel.n0(8);

        secondsLabel = new b0.h_2(secondsText(), labelStyle);
        secondsLabel.a0(1120, 64);
        secondsLabel.Z(16, 648 - 64 - 64 -64 -64 -64);
        secondsLabel.n0(8);

        timeLabel = new b0.h_2(timeText(), labelStyle);
        timeLabel.a0(1120, 64);
        timeLabel.Z(16, 648 - 64 - 64 -64 -64 -64 -64);
        timeLabel.n0(8);

        stage.S(moneyLabel);
        stage.S(gpgLabel);
        stage.S(scoreLabel);
        stage.S(prestigeLabel);
        stage.S(secondsLabel);
        stage.S(timeLabel);
        stage.S(backButton);
    }

    private String gpgText() {
        // Unlike the other rows, no value is appended.
        return GameData.getText("community_screen_gpg");
    }

    private String moneyText() {
        return GameData.getText("community_screen_money") + GameSettings.money;
    }

    private String scoreText() {
        return GameData.getText("community_screen_score") + GameSettings.points;
    }

    private String prestigeText() {
        return GameData.getText("community_screen_prestige") + (GameSettings.points / 1000);
    }

    private String secondsText() {
        // GameSettings.seconds is divided by 1000 before display, and timeText divides that by a
        // further 3600 for hours, so 7,200,000 shows 7200 here and 2 there.
        return GameData.getText("community_screen_seconds") + (GameSettings.seconds / 1000L);
    }

    private String timeText() {
        return GameData.getText("community_screen_time") + ((GameSettings.seconds / 1000L) / 3600L) + GameData.getText("community_screen_time_hours");
    }

    public void a(final float arg0) {
        // Labels are refreshed every frame, so values changed elsewhere show without rebuilding
        // the screen.
        moneyLabel.q0(moneyText());
        gpgLabel.q0(gpgText());
        scoreLabel.q0(scoreText());
        prestigeLabel.q0(prestigeText());
        secondsLabel.q0(secondsText());
        timeLabel.q0(timeText());

        stage.P();

        i0_2.b(i.b_2.i);
        stage.a0();
    }

    public void b() {
        
    }

    public void c() {
        
    }

    public void d(int arg0, int arg1) {
        stage.j0().n(arg0, arg1, false);
    }

    public void clearStage() {
        stage.a();
    }

    public void f() {
        
    }

    public void g() {
        
    }

}
