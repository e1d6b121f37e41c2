package b0;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Stands for libGDX's Image. */
public class e_2 extends Image implements z.b_2 {
    public e_2(Texture texture) { super(texture); }
    public e_2(TextureRegion region) { super(region); }
}
