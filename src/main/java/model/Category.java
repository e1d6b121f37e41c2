package model;

public class Category {
    public String name;
    /**
     * Starts as an empty list rather than null.
     */
    public d0.b_2<Group> groups = new d0.b_2<>();
}
