/*
 * A named holder for a list of Group entries, each carrying keyframe tracks.
 */
package model;

import com.badlogic.gdx.utils.Array;

public class Category {
    public String name;
    public Array<Group> nodeAnimations = new Array<>();
}
