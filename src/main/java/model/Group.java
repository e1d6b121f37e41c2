package model;

import w.m_2;

public class Group {
    public String name;
    /**
     * All three lists are null until assigned.
     */
    public d0.b_2<Keyframe<m_2>> textures;
    public d0.b_2<Keyframe<w.i_2>> regions;
    public d0.b_2<Keyframe<m_2>> overlays;
}
