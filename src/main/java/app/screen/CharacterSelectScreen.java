package app.screen;

import a.p_2;
import a.q_2;

import app.game.GameData;
import app.game.GameSettings;

import b0.n_2;

import d0.i0_2;

import com.badlogic.gdx.graphics.Texture;

import java.util.Locale;

public final class CharacterSelectScreen implements q_2
{
	private static final float VIRTUAL_WIDTH = 1152.0f;
	private static final float VIRTUAL_HEIGHT = 648.0f;
	
	private final z.h_2 stage = new z.h_2(new g0.b_2(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
	private final n_2 joystick;
	
	public CharacterSelectScreen()
	{
		a.i_2.d.f(stage);
		
		z.b_2 backButton = new b0.e_2(GameData.assets.get("button_back.png", Texture.class));
		backButton.a0(64.0f, 64.0f);
		backButton.Z(VIRTUAL_WIDTH - backButton.G() - 16.0f, VIRTUAL_HEIGHT - backButton.w() - 16.0f);
		backButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				saveCharacter();
				
				GameData.game.setScreen(new MainMenuScreen());
			}
		});
		
		z.b_2 clothesButton = new b0.e_2(GameData.assets.get("button_clothes.png", Texture.class));
		clothesButton.a0(120.0f, 120.0f);
		clothesButton.Z(VIRTUAL_WIDTH - (clothesButton.G() + 16.0f), 236.0f);
		clothesButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				saveCharacter();
				
				GameData.game.setScreen(new CosmeticScreen());
			}
		});
		
		z.b_2 infoButton = new b0.e_2(GameData.assets.get("button_info.png", Texture.class));
		infoButton.a0(120.0f, 120.0f);
		infoButton.Z(VIRTUAL_WIDTH - (infoButton.G() + 16.0f), clothesButton.I() + 156.0f);
		infoButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				saveCharacter();
				
				GameData.game.setScreen(new PowerInfoScreen());
			}
		});
		
		final b0.b_2 characterGrid = new b0.b_2();
		characterGrid.c(1);
		characterGrid.d(1);
		characterGrid.e(true);
		
		final z.e_2 characterList = new z.e_2();
		
		// Index 0 is skipped; buttons cover 1 to getCharacterCount() - 1.
		for (int i = 1; i < GameData.getCharacterCount(); ++i)
		{
			final String file = String.format(Locale.ENGLISH, "p%d_c%d_idle_1.png", i,
					GameSettings.cosmetics[i]);
			final Texture texture = GameData.assets.get(file, Texture.class);
			final Texture preview = GameData.assets.get("preview_back.png", Texture.class);
			final b0.f_2.a_2 characterButtonStyle = new b0.f_2.a_2();
			characterButtonStyle.p = new c0.j_2(texture);
			characterButtonStyle.f = new c0.j_2(preview);
			final b0.f_2 characterButton = new b0.f_2(characterButtonStyle);
			// The name carries the index so the click handler can parse it back.
			characterButton.W(String.valueOf(i));
			characterButton.a0(260.0f, 280.0f);
			// Four columns of 260 by 280, rows downward from the top: i = 5 gives x 0, y 648 - 2 *
			// 280 = 88.
			characterButton.Z((i - 1) % 4 * 260.0f, VIRTUAL_HEIGHT - (int) ((i - 1) / 4 + 1) * 280.0f);
			characterButton.k(new c0.c_2()
			{
				@Override
				public void l(z.f_2 event, float x, float y)
				{
					GameSettings.character = Integer.parseInt(characterButton.x());
				}
			});
			
			if (GameSettings.character == i)
				characterButton.a1(true);
				
			characterGrid.a(characterButton);
			characterList.h0(characterButton);
		}
		
		final c0.j_2 joystickBack = new c0.j_2(GameData.assets.get("joystick_back.png", Texture.class));
		final c0.j_2 joystickKnob = new c0.j_2(GameData.assets.get("joystick_knob.png", Texture.class));
		final n_2.b_2 joystickStyle = new n_2.b_2(joystickBack, joystickKnob);
		
		// Integer division: 9 characters give (2 - 1) * 280 = 280. Under 8 it is 0, and the
		// initial position below divides by it.
		final float rowOffset = (GameData.getCharacterCount() / 4 - 1) * 280.0f;
		
		joystick = new n_2(0.0f, 1.0f, 0.01f, true, joystickStyle);
		joystick.x0(joystick.p0());
		joystick.a0(64.0f, 196.0f);
		joystick.Z(VIRTUAL_WIDTH - joystick.G() - 40.0f, 8.0f);
		
		joystick.k(new c0.b_2()
		{
			@Override
			public void b(c0.b_2.a_2 event, z.b_2 actor)
			{
				// Each unit of joystick value moves the list by one 280-unit row.
				characterList.e0(w.f_2.c(rowOffset - joystick.s0() * 280.0f, 0.0f, Float.MAX_VALUE));
			}
		});
		
		stage.S(characterList);
		stage.S(backButton);
		stage.S(clothesButton);
		stage.S(infoButton);
		stage.S(joystick);
		
		// Starts with the selected row in view: character 5 with rowOffset 280 gives 1 - 280 / 280
		// = 0.
		joystick.x0(1.0f - ((GameSettings.character - 1) / 4 * 280.0f) / rowOffset);
	}
	
	/**
	 * Disposes the stage, so call it only when leaving; it stores the character only, not
	 * cosmetics.
	 */
	private void saveCharacter()
	{
		disposeStage();
		
		p_2 pref = a.i_2.a.j("krprefs");
		pref.b("character", GameSettings.character);
		pref.flush();
	}
	
	@Override
	public void a(float delta)
	{
		stage.P();
		i0_2.b(i.b_2.h);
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
