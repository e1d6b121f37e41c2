package app.screen;

import a.q_2;

import app.game.GameData;
import app.game.GameSettings;

import d0.i0_2;

import com.badlogic.gdx.graphics.Texture;

public final class DifficultyScreen implements q_2
{
	private static final float VIRTUAL_WIDTH = 1152.0f;
	private static final float VIRTUAL_HEIGHT = 648.0f;
	
	private final z.h_2 stage = new z.h_2(new g0.b_2(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
	
	public DifficultyScreen()
	{
		a.i_2.d.f(stage);
		
		final z.b_2 backButton = new b0.e_2(GameData.assets.get("button_back.png", Texture.class));
		backButton.a0(64.0f, 64.0f);
		backButton.Z(VIRTUAL_WIDTH - backButton.G() - 16.0f, VIRTUAL_HEIGHT - backButton.w() - 16.0f);
		backButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				// Going back leaves GameSettings.highScore as it was.
				disposeStage();
				
				GameData.game.setScreen(new MapScreen());
			}
		});
		
		final b0.h_2.a_2 textStyle = new b0.h_2.a_2();
		textStyle.a = GameData.hudFont;
		textStyle.b = i.b_2.e;
		// textStyle.a and buttonStyle.p both are GameData.hudFont, the object CosmeticScreen calls
		// with 1.5f.
		textStyle.a.getData().setScale(2.0f);
		
		final b0.h_2 settingsLabel = new b0.h_2(GameData.getText("difficulty_screen_select"), textStyle);
		settingsLabel.a0(VIRTUAL_WIDTH - 128.0f, 64.0f);
		settingsLabel.Z(64.0f, VIRTUAL_HEIGHT - (settingsLabel.w() + 8.0f));
		settingsLabel.n0(1);
		settingsLabel.r0(true);
		
		final b0.q_2.a_2 buttonStyle = new b0.q_2.a_2();
		buttonStyle.p = GameData.hudFont;
		buttonStyle.q = i.b_2.i;
		buttonStyle.p.getData().setScale(2.0f);
		buttonStyle.a = new c0.j_2(GameData.assets.get("joystick_back.png", Texture.class));
		
		// Each button stores a mode in GameSettings.highScore: classic 0, normal 1, increased 2,
		// hardcore 3, kill rush 4.
		final z.b_2 classicButton = new b0.q_2(GameData.getText("difficulty_screen_classic"), buttonStyle);
		classicButton.a0(VIRTUAL_WIDTH - 32.0f, 64.0f);
		// Rows step down 80 units (64 plus a 16 gap) per button below an 80-unit inset: offsets
		// 80, 160, 240, 320, 400 are added to w().
		classicButton.Z(16.0f, VIRTUAL_HEIGHT - (classicButton.w() + 32.0f + 48.0f));
		classicButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				// The mode is set before the stage is disposed and GameScreen is created.
				GameSettings.highScore = 0;
				
				// Every exit disposes this screen's stage before switching.
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final z.b_2 normalButton = new b0.q_2(GameData.getText("difficulty_screen_normal"), buttonStyle);
		normalButton.a0(VIRTUAL_WIDTH - 32.0f, 64.0f);
		normalButton.Z(16.0f, VIRTUAL_HEIGHT - (normalButton.w() + 32.0f + 48.0f + 64.0f + 16.0f));
		normalButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				GameSettings.highScore = 1;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final z.b_2 incButton = new b0.q_2(GameData.getText("difficulty_screen_increased"), buttonStyle);
		incButton.a0(VIRTUAL_WIDTH - 32.0f, 64.0f);
		incButton.Z(16.0f, VIRTUAL_HEIGHT - (incButton.w() + 32.0f + 48.0f + (64.0f + 16.0f) * 2));
		incButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				GameSettings.highScore = 2;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final z.b_2 hardButton = new b0.q_2(GameData.getText("difficulty_screen_hardcore"), buttonStyle);
		hardButton.a0(VIRTUAL_WIDTH - 32.0f, 64.0f);
		// Same step as the rows above, written with int literals; (64 + 16) * 3 is 240.
		hardButton.Z(16.0f, VIRTUAL_HEIGHT - (hardButton.w() + 32.0f + 48.0f + (64 + 16) * 3));
		hardButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				GameSettings.highScore = 3;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		final z.b_2 killRushButton = new b0.q_2(GameData.getText("difficulty_screen_killrush"), buttonStyle);
		killRushButton.a0(VIRTUAL_WIDTH - 32.0f, 64.0f);
		killRushButton.Z(16.0f, VIRTUAL_HEIGHT - (killRushButton.w() + 32.0f + 48.0f + (64 + 16) * 4));
		killRushButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				GameSettings.highScore = 4;
				
				disposeStage();
				GameData.game.setScreen(new GameScreen());
			}
		});
		
		stage.S(backButton);
		stage.S(settingsLabel);
		stage.S(classicButton);
		stage.S(normalButton);
		stage.S(incButton);
		stage.S(hardButton);
		stage.S(killRushButton);
	}
	
	@Override
	public void a(float delta)
	{
		stage.P();
		
		i0_2.b(i.b_2.i);
		
		stage.a0();
	}
	
	@Override
	public void b()
	{
	
	}
	
	@Override
	public void c()
	{
	
	}
	
	@Override
	public void d(int width, int height)
	{
		stage.j0().n(width, height, false);
	}
	
	@Override
	public void f()
	{
	
	}
	
	@Override
	public void g()
	{
	
	}
	
	public void disposeStage()
	{
		stage.a();
	}
}
