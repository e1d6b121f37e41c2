package w;

import com.badlogic.gdx.math.Vector2;

/** Stands for libGDX's Vector2. */
public class l_2 extends Vector2 {
}
