/*
 * Builds the character picker: a grid of character buttons, four per row, with exactly one
 * checked, plus a vertical slider that scrolls the grid and three buttons that lead to other
 * screens. Clicking a character writes its index to GameSettings.character. Each of the three
 * navigation buttons first runs saveCharacter, which frees the stage and stores that index in the
 * "krprefs" preferences. Each character button shows the idle image of the cosmetic chosen for
 * that character in GameSettings.cosmetics.
 */
package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Locale;

public final class CharacterSelectScreen implements Screen
{
	private static final float VIRTUAL_WIDTH = 1152.0f;
	private static final float VIRTUAL_HEIGHT = 648.0f;
	
	/**
	 * All positions below are in this 1152 by 648 virtual space, which StretchViewport stretches
	 * to fill the window whatever its aspect ratio.
	 */
	private final Stage stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
	private final Slider joystick;
	
	public CharacterSelectScreen()
	{
		// Input goes to this stage from construction on, since show() does nothing.
		Gdx.input.setInputProcessor(stage);
		
		Actor backButton = new Image(GameData.assets.get("button_back.png", Texture.class));
		backButton.setSize(64.0f, 64.0f);
		backButton.setPosition(VIRTUAL_WIDTH - backButton.getWidth() - 16.0f, VIRTUAL_HEIGHT - backButton.getHeight() - 16.0f);
		backButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				saveCharacter();
				
				GameData.game.setScreen(new MainMenuScreen());
			}
		});
		
		Actor clothesButton = new Image(GameData.assets.get("button_clothes.png", Texture.class));
		clothesButton.setSize(120.0f, 120.0f);
		clothesButton.setPosition(VIRTUAL_WIDTH - (clothesButton.getWidth() + 16.0f), 236.0f);
		clothesButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				saveCharacter();
				
				GameData.game.setScreen(new CosmeticScreen());
			}
		});
		
		Actor infoButton = new Image(GameData.assets.get("button_info.png", Texture.class));
		infoButton.setSize(120.0f, 120.0f);
		infoButton.setPosition(VIRTUAL_WIDTH - (infoButton.getWidth() + 16.0f), clothesButton.getY() + 156.0f);
		infoButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				saveCharacter();
				
				GameData.game.setScreen(new PowerInfoScreen());
			}
		});
		
		// A max and min of 1 keep exactly one character checked; with uncheckLast, checking
		// another button unchecks the previous one instead of refusing the click.
		final ButtonGroup characterButtonGroup = new ButtonGroup();
		characterButtonGroup.setMaxCheckCount(1);
		characterButtonGroup.setMinCheckCount(1);
		characterButtonGroup.setUncheckLast(true);
		
		final Group characterList = new Group();
		
		// Characters are numbered from 1, so slot 0 gets no button and the loop covers 1 to
		// getCharacterCount() - 1.
		for (int i = 1; i < GameData.getCharacterCount(); ++i)
		{
			final String file = String.format(Locale.ENGLISH, "p%d_c%d_idle_1.png", i,
					GameSettings.cosmetics[i]);
			final Texture texture = GameData.assets.get(file, Texture.class);
			final Texture preview = GameData.assets.get("preview_back.png", Texture.class);
			final ImageButton.ImageButtonStyle characterButtonStyle = new ImageButton.ImageButtonStyle();
			characterButtonStyle.imageUp = new TextureRegionDrawable(texture);
			// A checked button draws preview_back.png as its background behind the character
			// image, which marks the current pick.
			characterButtonStyle.checked = new TextureRegionDrawable(preview);
			final ImageButton characterButton = new ImageButton(characterButtonStyle);
			// The index is kept as the actor name so the click listener can read it back with
			// Integer.parseInt.
			characterButton.setName(String.valueOf(i));
			characterButton.setSize(260.0f, 280.0f);
			// The column is (i - 1) % 4 and the row, counted from the top, is (i - 1) / 4; e.g. i
			// = 6 gives x = 260 and y = 648 - 2 * 280 = 88.
			characterButton.setPosition((i - 1) % 4 * 260.0f, VIRTUAL_HEIGHT - ((i - 1) / 4 + 1) * 280.0f);
			characterButton.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					GameSettings.character = Integer.parseInt(characterButton.getName());
				}
			});
			
			if (GameSettings.character == i)
				characterButton.setChecked(true);
				
			characterButtonGroup.add(characterButton);
			characterList.addActor(characterButton);
		}
		
		final TextureRegionDrawable joystickBack = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));
		final TextureRegionDrawable joystickKnob = new TextureRegionDrawable(GameData.assets.get("joystick_knob.png", Texture.class));
		final Slider.SliderStyle joystickStyle = new Slider.SliderStyle(joystickBack, joystickKnob);
		
		// This is how far the grid must rise to bring its last row into view, in whole 280-unit
		// rows; e.g. getCharacterCount() 9 gives (2 - 1) * 280 = 280.
		final float rowOffset = (GameData.getCharacterCount() / 4 - 1) * 280.0f;
		
		joystick = new Slider(0.0f, 1.0f, 0.01f, true, joystickStyle);
		// The slider starts at the top value before the listener exists, so no scroll is applied
		// yet.
		joystick.setValue(joystick.getMaxValue());
		joystick.setSize(64.0f, 196.0f);
		joystick.setPosition(VIRTUAL_WIDTH - joystick.getWidth() - 40.0f, 8.0f);
		
		joystick.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeEvent event, Actor actor)
			{
				// Value 1 puts the list at rowOffset - 280 and value 0 puts it at rowOffset, never
				// below 0; with rowOffset 280 that is y 0 and y 280.
				characterList.setY(MathUtils.clamp(rowOffset - joystick.getValue() * 280.0f, 0.0f, Float.MAX_VALUE));
			}
		});
		
		stage.addActor(characterList);
		stage.addActor(backButton);
		stage.addActor(clothesButton);
		stage.addActor(infoButton);
		stage.addActor(joystick);
		
		// Scrolls to the saved character's row; e.g. character 5 with rowOffset 280 gives 1 - 280
		// / 280 = 0, so the listener moves the list up 280, while a first-row pick leaves the
		// value at 1 and the list at y 0.
		joystick.setValue(1.0f - ((GameSettings.character - 1) / 4 * 280.0f) / rowOffset);
	}
	
	private void saveCharacter()
	{
		// This disposes the stage, so it must be this screen's last use of it; each caller
		// switches screens right after, and the flush below writes the pick out to storage.
		disposeStage();
		
		Preferences pref = Gdx.app.getPreferences("krprefs");
		pref.putInteger("character", GameSettings.character);
		pref.flush();
	}
	
	@Override
	public void render(float delta)
	{
		stage.act();
		ScreenUtils.clear(Color.DARK_GRAY);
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
		// false leaves the camera unmoved rather than centering it; the stretch viewport still
		// maps all 1152 by 648 units onto the new size.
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
