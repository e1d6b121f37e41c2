/*
 * Shows a title, a back button and five nearly full-width buttons, one per game mode. Choosing a
 * mode stores its number in GameSettings.difficulty, frees this screen's stage and switches to a
 * new GameScreen. The back button frees the stage and returns to MapScreen. The stage is freed
 * inside each click handler just before setScreen, because dispose() itself does nothing.
 */
package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class DifficultyScreen implements Screen
{
	private static final float VIRTUAL_WIDTH = 1152.0f;
	private static final float VIRTUAL_HEIGHT = 648.0f;
	
	/**
	 * All layout below uses this 1152 by 648 virtual space, stretched to fit the window.
	 */
	private final Stage stage = new Stage(new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
	
	public DifficultyScreen()
	{
		// Input is routed to this stage as soon as the stage is built; show() is empty.
		Gdx.input.setInputProcessor(stage);
		
		final Actor backButton = new Image(GameData.assets.get("button_back.png", Texture.class));
		backButton.setSize(64.0f, 64.0f);
		backButton.setPosition(VIRTUAL_WIDTH - backButton.getWidth() - 16.0f, VIRTUAL_HEIGHT - backButton.getHeight() - 16.0f);
		backButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Going back leaves GameSettings.difficulty as it was.
				disposeStage();
				
				GameData.game.setScreen(new MapScreen());
			}
		});
		
		final Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = GameData.hudFont;
		textStyle.fontColor = Color.WHITE;
		// textStyle.font and buttonStyle.font both are GameData.hudFont, the object CosmeticScreen calls
		// with 1.5f.
		textStyle.font.getData().setScale(2.0f);
		
		// The title sits 64 units in from each side and is 1024 wide, at y = 648 - (64 + 8) = 576;
		// it wraps onto more lines if its text is wider than that.
		final Label titleLabel = new Label(GameData.getText("difficulty_screen_select"), textStyle);
		titleLabel.setSize(VIRTUAL_WIDTH - 128.0f, 64.0f);
		titleLabel.setPosition(64.0f, VIRTUAL_HEIGHT - (titleLabel.getHeight() + 8.0f));
		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(true);
		
		final TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.font = GameData.hudFont;
		buttonStyle.fontColor = Color.BLACK;
		// This is the same call on the same font object as above, so the scale stays 2.0.
		buttonStyle.font.getData().setScale(2.0f);
		// Each button draws joystick_back.png as its background, with black text.
		buttonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));
		
		// Each button stores a mode in GameSettings.difficulty: classic 0, normal 1, increased 2,
		// hardcore 3, kill rush 4.
		final Actor classicButton = new TextButton(GameData.getText("difficulty_screen_classic"), buttonStyle);
		classicButton.setSize(VIRTUAL_WIDTH - 32.0f, 64.0f);
		// Rows step down 80 units (64 plus a 16 gap) per button below an 80-unit inset: offsets
		// 80, 160, 240, 320, 400 are added to getHeight().
		classicButton.setPosition(16.0f, VIRTUAL_HEIGHT - (classicButton.getHeight() + 32.0f + 48.0f));
		classicButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// The value is set before the stage is freed and GameScreen is constructed, so it
				// is already in place when that screen is built.
				GameSettings.difficulty = 0;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final Actor normalButton = new TextButton(GameData.getText("difficulty_screen_normal"), buttonStyle);
		normalButton.setSize(VIRTUAL_WIDTH - 32.0f, 64.0f);
		// For example, 648 - (64 + 160) = 424; classic above sits at 504, and the rows below sit
		// at 344, 264 and 184.
		normalButton.setPosition(16.0f, VIRTUAL_HEIGHT - (normalButton.getHeight() + 32.0f + 48.0f + 64.0f + 16.0f));
		normalButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameSettings.difficulty = 1;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final Actor incButton = new TextButton(GameData.getText("difficulty_screen_increased"), buttonStyle);
		incButton.setSize(VIRTUAL_WIDTH - 32.0f, 64.0f);
		incButton.setPosition(16.0f, VIRTUAL_HEIGHT - (incButton.getHeight() + 32.0f + 48.0f + (64.0f + 16.0f) * 2));
		incButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameSettings.difficulty = 2;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final Actor hardButton = new TextButton(GameData.getText("difficulty_screen_hardcore"), buttonStyle);
		hardButton.setSize(VIRTUAL_WIDTH - 32.0f, 64.0f);
		// This mixes int and float terms: (64 + 16) * 3 is the int 240, widened to 240.0f, giving
		// y 264.
		hardButton.setPosition(16.0f, VIRTUAL_HEIGHT - (hardButton.getHeight() + 32.0f + 48.0f + (64 + 16) * 3));
		hardButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameSettings.difficulty = 3;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final Actor killRushButton = new TextButton(GameData.getText("difficulty_screen_killrush"), buttonStyle);
		killRushButton.setSize(VIRTUAL_WIDTH - 32.0f, 64.0f);
		// Lowest row: y = 648 - (64 + 80 + 320) = 184.
		killRushButton.setPosition(16.0f, VIRTUAL_HEIGHT - (killRushButton.getHeight() + 32.0f + 48.0f + (64 + 16) * 4));
		killRushButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameSettings.difficulty = 4;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		stage.addActor(backButton);
		stage.addActor(titleLabel);
		stage.addActor(classicButton);
		stage.addActor(normalButton);
		stage.addActor(incButton);
		stage.addActor(hardButton);
		stage.addActor(killRushButton);
	}
	
	@Override
	public void render(float delta)
	{
		// act() with no argument steps the actors by the frame's delta time taken from
		// Gdx.graphics.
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
		// false keeps the camera unmoved rather than centering it on resize.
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
		// Called from every click handler right before a screen switch; this screen is not used
		// after that.
		stage.dispose();
	}
}
