package app.screen;

import a.p_2;
import a.q_2;

import app.game.GameData;
import app.game.GameSettings;

import d0.i0_2;

import com.badlogic.gdx.graphics.Texture;

import java.util.Locale;

public final class CosmeticScreen implements q_2
{
	private static final float VIRTUAL_WIDTH = 1152.0f;
	private static final float VIRTUAL_HEIGHT = 648.0f;
	
	private final z.h_2 stage = new z.h_2(new g0.b_2(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
	
	private final b0.e_2 previewBack;
	private final b0.e_2 nextButton;
	private final b0.e_2 prevButton;
	private final b0.h_2 nameLabel;
	private final b0.h_2 descLabel;
	private final j.j_2 previewImage;
	
	public CosmeticScreen()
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
				// Leaving rebuilds CharacterSelectScreen, whose constructor reads the cosmetics
				// again for its previews.
				disposeStage();
				
				p_2 pref = a.i_2.a.j("krprefs");
				// One semicolon-separated slot per character; slot 0 is always written as 0.
				String cosmetics = "0";
				for (int i = 1; i < GameSettings.cosmetics.length; i++)
					cosmetics += ";" + GameSettings.cosmetics[i];
				pref.d("cosmetics", cosmetics);
				pref.flush();
				
				GameData.game.setScreen(new CharacterSelectScreen());
			}
		});
		
		previewBack = new b0.e_2(GameData.assets.get("preview_back.png", Texture.class));
		previewBack.a0(260.0f, 280.0f);
		previewBack.Z(32.0f, VIRTUAL_HEIGHT - (32.0f + 292.0f + previewBack.w() / 2.0f));
		
		prevButton = new b0.e_2(GameData.assets.get("button_back.png", Texture.class));
		prevButton.a0(64.0f, 64.0f);
		prevButton.Z(32.0f, 32.0f);
		prevButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				// Cosmetic numbers start at 1; the decrement is clamped back to it.
				GameSettings.cosmetics[GameSettings.character]--;
				
				if (GameSettings.cosmetics[GameSettings.character] < 1)
					GameSettings.cosmetics[GameSettings.character] = 1;
				
				refresh();
			}
		});
		
		// the back arrow mirrored horizontally
		final j.j_2 nextButtonImage = new j.j_2(GameData.assets.get("button_back.png", Texture.class));
		nextButtonImage.a(true, false);
		
		nextButton = new b0.e_2(nextButtonImage);
		nextButton.a0(64.0f, 64.0f);
		nextButton.Z(VIRTUAL_WIDTH - 96.0f, 32.0f);
		nextButton.k(new c0.c_2()
		{
			@Override
			public void l(z.f_2 event, float x, float y)
			{
				// The cap is read before incrementing; values past it are clamped back.
				final int max = GameData.getSelectedCharacter().getCosmeticAmount();
				GameSettings.cosmetics[GameSettings.character]++;
				
				if (GameSettings.cosmetics[GameSettings.character] > max)
					GameSettings.cosmetics[GameSettings.character] = max;
				
				refresh();
			}
		});
		
		previewImage = new j.j_2(GameData.assets.get(previewImageName(), Texture.class));
		previewImage.J(144.0f, 144.0f);
		// Offsets the 144-unit image by half of previewBack.G() minus 144, e.g. (260 - 144) / 2 =
		// 58.
		previewImage.G(previewBack.H() + (previewBack.G() - 144.0f) / 2.0f,
				VIRTUAL_HEIGHT - (previewBack.I() + (previewBack.w() + 144.0f) / 2.0f));
		z.b_2 previewButton = new b0.e_2(previewImage);
		previewButton.a0(previewImage.v(), previewImage.r());
		previewButton.Z(previewImage.w(), previewImage.x());
		
		final b0.h_2.a_2 textStyle = new b0.h_2.a_2();
		textStyle.a = GameData.hudFont;
		// textStyle.a is the GameData.hudFont object itself; DifficultyScreen makes the same call
		// on it with 2.0f.
		textStyle.a.getData().setScale(1.5f);
		textStyle.b = i.b_2.e;
		
		final b0.h_2 titleLabel = new b0.h_2(titleText(), textStyle);
		titleLabel.Z(32.0f / 2.0f, VIRTUAL_HEIGHT - 64.0f);
		titleLabel.a0(VIRTUAL_WIDTH - 32.0f, 32.0f);
		titleLabel.n0(1);
		titleLabel.r0(false);
		
		nameLabel = new b0.h_2("Name", textStyle);
		nameLabel.Z(previewBack.H() + previewBack.G() + 16.0f, 436.0f);
		nameLabel.a0(VIRTUAL_WIDTH - nameLabel.H() - 16.0f, 32.0f);
		nameLabel.n0(10);
		nameLabel.r0(false);
		
		descLabel = new b0.h_2("Desc", textStyle);
		// Placed right under nameLabel, 300 units tall, with nameLabel's x and G() value.
		descLabel.Z(nameLabel.H(), nameLabel.I() - (nameLabel.w() + 300.0f));
		descLabel.a0(nameLabel.G(), 300.0f);
		descLabel.n0(10);
		descLabel.r0(true);
		
		stage.S(titleLabel);
		stage.S(backButton);
		stage.S(previewBack);
		stage.S(previewButton);
		stage.S(prevButton);
		stage.S(nextButton);
		stage.S(nameLabel);
		stage.S(descLabel);
		// Replaces the "Name" and "Desc" placeholders with text for the current cosmetic.
		refresh();
	}
	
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
	
	/**
	 * Call after every cosmetic change. For character 2, cosmetic 3 it uses keys p2_c3_name and
	 * p2_c3_desc and image p2_c3_idle_1.png; cosmetic 1 uses cosmetic_default_name.
	 */
	private void refresh()
	{
		// Passes false to prev at 1 and to next at the cap, matching the click clamps.
		prevButton.d0(GameSettings.cosmetics[GameSettings.character] > 1);
		nextButton.d0(GameSettings.cosmetics[GameSettings.character] <
				GameData.getSelectedCharacter().getCosmeticAmount());
		
		final String name = GameData.getText(GameSettings.cosmetics[GameSettings.character] <= 1 ?
				"cosmetic_default_name" :
				String.format(Locale.ENGLISH, "p%d_c%d_name", GameSettings.character,
						GameSettings.cosmetics[GameSettings.character]));
		final String desc = GameData.getText(String.format(Locale.ENGLISH, "p%d_c%d_desc",
				GameSettings.character, GameSettings.cosmetics[GameSettings.character]));
		
		nameLabel.q0(name);
		descLabel.q0(desc);
		
		previewImage.o(GameData.assets.get(previewImageName(), Texture.class));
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
