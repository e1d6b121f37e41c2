package model;

import graphics.b_2;

public class Emitter {
    public String name;
    public b_2 startColor, endColor, startSpeed, endSpeed, spawnArea;
    public float duration, scale = 1;
    /**
     * Null until assigned; scale alone has a default, 1.
     */
    public d0.b_2<Marker> keyframes;
}
