/*
 * Lets the player step through the cosmetics of the selected character, showing a preview, name
 * and description for each. The prev and next arrows change
 * GameSettings.cosmetics[GameSettings.character] within 1 and the character's cosmetic amount,
 * then call refresh. refresh re-reads the text and preview texture and hides an arrow at its
 * limit. The back button frees the stage, saves the cosmetics array as one string in the "krprefs"
 * preferences and returns to CharacterSelectScreen.
 */
package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Locale;

public final class CosmeticScreen implements Screen
{
	private static final float VIRTUAL_WIDTH = 1152.0f;
	private static final float VIRTUAL_HEIGHT = 648.0f;
	
	private final Stage stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
	
	/**
	 * These are kept as fields because refresh changes them after construction: the arrows'
	 * visibility, the two labels' text and the preview sprite's texture.
	 */
	private final Image previewBack;
	private final Image nextButton;
	private final Image prevButton;
	private final Label nameLabel;
	private final Label descLabel;
	private final Sprite previewImage;
	
	public CosmeticScreen()
	{
		Gdx.input.setInputProcessor(stage);
		
		Actor backButton = new Image(GameData.assets.get("button_back.png", Texture.class));
		backButton.setSize(64.0f, 64.0f);
		backButton.setPosition(VIRTUAL_WIDTH - backButton.getWidth() - 16.0f, VIRTUAL_HEIGHT - backButton.getHeight() - 16.0f);
		backButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				disposeStage();
				
				Preferences pref = Gdx.app.getPreferences("krprefs");
				// One semicolon-separated slot per character; slot 0 is always written as 0.
				String cosmetics = "0";
				for (int i = 1; i < GameSettings.cosmetics.length; i++)
					cosmetics += ";" + GameSettings.cosmetics[i];
				// For example, cosmetics {0, 2, 1} is stored as "0;2;1".
				pref.putString("cosmetics", cosmetics);
				pref.flush();
				
				// CharacterSelectScreen builds its button images from GameSettings.cosmetics, so
				// they show the outfits just chosen.
				GameData.game.setScreen(new CharacterSelectScreen());
			}
		});
		
		previewBack = new Image(GameData.assets.get("preview_back.png", Texture.class));
		previewBack.setSize(260.0f, 280.0f);
		// y = 648 - (32 + 292 + 140) = 184, which with the height of 280 puts the box's middle at
		// 324, half of 648.
		previewBack.setPosition(32.0f, VIRTUAL_HEIGHT - (32.0f + 292.0f + previewBack.getHeight() / 2.0f));
		
		prevButton = new Image(GameData.assets.get("button_back.png", Texture.class));
		prevButton.setSize(64.0f, 64.0f);
		prevButton.setPosition(32.0f, 32.0f);
		prevButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameSettings.cosmetics[GameSettings.character]--;
				
				// From 1 the value drops to 0 and goes straight back to 1, so the lowest value
				// stays 1.
				if (GameSettings.cosmetics[GameSettings.character] < 1)
					GameSettings.cosmetics[GameSettings.character] = 1;
				
				refresh();
			}
		});
		
		// the back arrow mirrored horizontally
		final Sprite nextButtonImage = new Sprite(GameData.assets.get("button_back.png", Texture.class));
		nextButtonImage.flip(true, false);
		
		nextButton = new Image(nextButtonImage);
		nextButton.setSize(64.0f, 64.0f);
		nextButton.setPosition(VIRTUAL_WIDTH - 96.0f, 32.0f);
		nextButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The limit is read before the increment; at a limit of, e.g., 3 the value goes to
				// 4 and back to 3.
				final int max = GameData.getSelectedCharacter().getCosmeticAmount();
				GameSettings.cosmetics[GameSettings.character]++;
				
				if (GameSettings.cosmetics[GameSettings.character] > max)
					GameSettings.cosmetics[GameSettings.character] = max;
				
				refresh();
			}
		});
		
		previewImage = new Sprite(GameData.assets.get(previewImageName(), Texture.class));
		previewImage.setSize(144.0f, 144.0f);
		// Offsets the 144-unit image by half of previewBack.getWidth() minus 144, e.g. (260 - 144) / 2 =
		// 58.
		previewImage.setPosition(previewBack.getX() + (previewBack.getWidth() - 144.0f) / 2.0f,
				VIRTUAL_HEIGHT - (previewBack.getY() + (previewBack.getHeight() + 144.0f) / 2.0f));
		// The preview is drawn through an Image built from the sprite; with previewBack at y 184
		// the sprite lands at y = 648 - (184 + 212) = 252, so its middle, 324, matches the box's.
		Actor previewButton = new Image(previewImage);
		previewButton.setSize(previewImage.getWidth(), previewImage.getHeight());
		previewButton.setPosition(previewImage.getX(), previewImage.getY());
		
		final Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = GameData.hudFont;
		// textStyle.font is the GameData.hudFont object itself; DifficultyScreen makes the same call
		// on it with 2.0f.
		textStyle.font.getData().setScale(1.5f);
		textStyle.fontColor = Color.WHITE;
		
		// The title is the screen title text followed by the current character's name, and it is
		// fixed at construction.
		final Label titleLabel = new Label(titleText(), textStyle);
		titleLabel.setPosition(32.0f / 2.0f, VIRTUAL_HEIGHT - 64.0f);
		titleLabel.setSize(VIRTUAL_WIDTH - 32.0f, 32.0f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(false);
		
		nameLabel = new Label("Name", textStyle);
		// x = 32 + 260 + 16 = 308, so the width set below is 1152 - 308 - 16 = 828.
		nameLabel.setPosition(previewBack.getX() + previewBack.getWidth() + 16.0f, 436.0f);
		nameLabel.setSize(VIRTUAL_WIDTH - nameLabel.getX() - 16.0f, 32.0f);
		nameLabel.setAlignment(Align.topLeft);
		nameLabel.setWrap(false);
		
		descLabel = new Label("Desc", textStyle);
		// Placed right under nameLabel, 300 units tall, with nameLabel's x and getWidth() value.
		descLabel.setPosition(nameLabel.getX(), nameLabel.getY() - (nameLabel.getHeight() + 300.0f));
		// With nameLabel at y 436 and 32 units tall, this puts descLabel at y 104.
		descLabel.setSize(nameLabel.getWidth(), 300.0f);
		descLabel.setAlignment(Align.topLeft);
		descLabel.setWrap(true);
		
		stage.addActor(titleLabel);
		stage.addActor(backButton);
		stage.addActor(previewBack);
		stage.addActor(previewButton);
		stage.addActor(prevButton);
		stage.addActor(nextButton);
		stage.addActor(nameLabel);
		stage.addActor(descLabel);
		// Fills the labels and the arrow visibility for the current value before the first frame.
		refresh();
	}
	
	/**
	 * Names the idle frame for the current character and cosmetic; e.g. character 2 with cosmetic
	 * 3 gives p2_c3_idle_1.png, the same pattern CharacterSelectScreen uses for its buttons.
	 */
	private String previewImageName()
	{
		return "p" + GameSettings.character + "_c" + GameSettings.cosmetics[GameSettings.character] +
				"_idle_1.png";
	}
	
	private String titleText()
	{
		return GameData.getText("cosmetic_screen_title") + GameData.getText("p" + GameSettings.character +
				"_name");
	}
	
	private void refresh()
	{
		// At its limit an arrow is hidden rather than disabled: prev at 1, next at
		// getCosmeticAmount().
		prevButton.setVisible(GameSettings.cosmetics[GameSettings.character] > 1);
		nextButton.setVisible(GameSettings.cosmetics[GameSettings.character] <
				GameData.getSelectedCharacter().getCosmeticAmount());
		
		// Cosmetic 1 or lower uses a shared default name and the others use a per-character key
		// such as p2_c3_name, while the description key is always built per cosmetic, even for 1.
		final String name = GameData.getText(GameSettings.cosmetics[GameSettings.character] <= 1 ?
				"cosmetic_default_name" :
				String.format(Locale.ENGLISH, "p%d_c%d_name", GameSettings.character,
						GameSettings.cosmetics[GameSettings.character]));
		final String desc = GameData.getText(String.format(Locale.ENGLISH, "p%d_c%d_desc",
				GameSettings.character, GameSettings.cosmetics[GameSettings.character]));
		
		nameLabel.setText(name);
		descLabel.setText(desc);
		
		// Only the texture is swapped; the sprite keeps the size and position set in the
		// constructor.
		previewImage.setTexture(GameData.assets.get(previewImageName(), Texture.class));
	}
	
	@Override
	public void render(float delta)
	{
		stage.act();
		ScreenUtils.clear(Color.BLACK);
		stage.draw();
	}
	
	@Override
	public void show()
	{
	
	}
	
	@Override
	public void pause()
	{
	
	}
	
	@Override
	public void resize(int width, int height)
	{
		stage.getViewport().update(width, height, false);
	}
	
	@Override
	public void resume()
	{
	
	}
	
	@Override
	public void hide()
	{
	
	}
	
	/**
	 * Game never calls this; the stage is freed before each switch instead.
	 */
	@Override
	public void dispose()
	{
	
	}
	
	public void disposeStage()
	{
		stage.dispose();
	}
}
