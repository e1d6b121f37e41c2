package model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class Emitter {
    public String name;
    public Color startColor, endColor, startSpeed, endSpeed, spawnArea;
    public float duration, scale = 1;
    /**
     * Null until assigned; scale alone has a default, 1.
     */
    public Array<Marker> keyframes;
}
