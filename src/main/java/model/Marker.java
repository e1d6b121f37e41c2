package model;

import w.l_2;

public class Marker {
    public String name, path;
    /**
     * Defaults to 0 until set.
     */
    public int count;
    public l_2 from, to;
}
