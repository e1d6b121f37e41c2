package model;

import w.m_2;

public class Node {
    public String name, text;
    public m_2 texture, overlay;
    public w.i_2 region;
    /**
     * Both arrays are null until assigned.
     */
    public Pose[] tracks;
    public Node[] children;
}
