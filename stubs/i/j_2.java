package i;

/**
 * Stands for libGDX's OrthographicCamera, as graphics.j_2 does: the game screen hands these to
 * GameWorld's graphics.j_2 parameters.
 */
public class j_2 extends graphics.j_2 {
}
