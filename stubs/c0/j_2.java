package c0;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Stands for libGDX's TextureRegionDrawable. */
public class j_2 extends TextureRegionDrawable {
    public j_2(Texture texture) { super(texture); }
}
